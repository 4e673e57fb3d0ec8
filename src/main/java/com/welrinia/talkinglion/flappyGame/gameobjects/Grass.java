package com.welrinia.talkinglion.flappyGame.gameobjects;

/**
 * One 600-wide strip of ground; two of them take turns so the ground never ends.
 */
public class Grass extends Scrollable {

	public Grass(float x, float y, int width, int height, float scrollSpeed) {
		super(x, y, width, height, scrollSpeed);
	}
}
