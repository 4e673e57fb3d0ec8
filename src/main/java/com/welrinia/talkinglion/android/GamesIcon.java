package com.welrinia.talkinglion.android;

/**
 * One cell of the games grid: the game's name string and its image.
 */
public class GamesIcon {

	final int nameRes;
	final int imageRes;

	public GamesIcon(int nameRes, int imageRes) {
		this.nameRes = nameRes;
		this.imageRes = imageRes;
	}
}
