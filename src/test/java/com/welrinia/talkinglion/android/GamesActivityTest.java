/*
 * Builds the games grid and checks, cell by cell, the label, the drawable and the intent that a
 * tap starts.
 */
package com.welrinia.talkinglion.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesActivityTest {

	@Test
	public void gridShowsTheNineGamesAndATapStartsTheGameWithItsKey() {
		GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
		GridView grid = games.findViewById(R.id.gridview);
		int[] names = { R.string.windows, R.string.flappy, R.string.pianoTiles, R.string.ballGame, R.string.jumpGame,
				R.string.fallGame, R.string.pianoForteGame, R.string.colorsGame, R.string.cakeGame };
		int[] images = { R.drawable.button_finestra, R.drawable.button_flapy, R.drawable.button_pianotiles, R.drawable.button_ball,
				R.drawable.button_jump, R.drawable.button_fall, R.drawable.button_pianoforte, R.drawable.button_colors, R.drawable.button_cake };
		assertEquals(9, grid.getAdapter().getCount());
		// Cell p shows names[p] and images[p], and tapping it starts gdxLauncher with key p + 1 as
		// a string, so position 0 sends "1" and position 8 sends "9".
		for (int p = 0; p < 9; p++) {
			View cell = grid.getAdapter().getView(p, null, grid);
			assertEquals(games.getString(names[p]), ((TextView) cell.findViewById(R.id.textview_book_name)).getText().toString());
			ImageView image = cell.findViewById(R.id.imageview_cover_art);
			assertEquals(images[p], shadowOf(image.getDrawable()).getCreatedFromResId());
			grid.performItemClick(cell, p, p);
			// getNextStartedActivity consumes each click's intent, so the next pass sees only its
			// own.
			Intent started = shadowOf(games).getNextStartedActivity();
			assertEquals(gdxLauncher.class.getName(), started.getComponent().getClassName());
			assertEquals(String.valueOf(p + 1), started.getStringExtra("key"));
		}
	}
}
