/*
 * Supplies an Android adapter view with one cell per GamesIcon in a fixed array. Count, item and
 * id all come straight from the array index, and getView fills each cell's image and text from
 * that icon's resources.
 */
package com.welrinia.talkinglion.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The games grid's adapter: one cell per icon, in the order given.
 */
public class IconsAdapter extends BaseAdapter {

	private final Context context;
	private final GamesIcon[] icons;

	public IconsAdapter(Context context, GamesIcon[] icons) {
		this.context = context;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when no recycled view comes in, so an old cell's image and
		// name are always overwritten before reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.linearlayout_icon, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.imageview_cover_art)).setImageResource(icons[position].imageRes);
		((TextView) convertView.findViewById(R.id.textview_book_name)).setText(icons[position].nameRes);
		return convertView;
	}
}
