package com.welrinia.talkinglion.flappyGame.gameobjects;

import com.badlogic.gdx.math.Intersector;

import java.util.Random;

/**
 * A pair of bars with a gap: the upper bar runs from y 0 down getHeight(), the lower one from the
 * end of the gap down to the ground.
 */
public class Pipe extends Scrollable {

	public static final int VERTICAL_GAP = 200;
	private Random r;
	private float groundY;
	private boolean isScored = false;

	public Pipe(float x, float y, int width, int height, float scrollSpeed, float groundY) {
		super(x, y, width, height, scrollSpeed);
		r = new Random();
		this.groundY = groundY;
		randomHeight();
	}

	/** Upper bars from 100 to 499 tall, so the gap always lies between y 100 and the ground. */
	private void randomHeight() {
		height = r.nextInt(400) + 100;
	}

	@Override
	public void reset(float newX) {
		super.reset(newX);
		randomHeight();
		isScored = false;
	}

	public boolean collides(Bird bird) {
		return overlaps(bird, position.y, height) || overlaps(bird, position.y + height + VERTICAL_GAP, groundY - (position.y + height + VERTICAL_GAP));
	}

	private boolean overlaps(Bird bird, float barY, float barHeight) {
		float[] bar = { position.x, barY, position.x + width, barY, position.x + width, barY + barHeight, position.x, barY + barHeight };
		return Intersector.overlapConvexPolygons(bird.getShape().getTransformedVertices(), bar, null);
	}

	public float getVerticalGap() {
		return VERTICAL_GAP;
	}

	public boolean isScored() {
		return isScored;
	}

	public void setScored(boolean isScored) {
		this.isScored = isScored;
	}
}
