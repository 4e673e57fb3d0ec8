package com.welrinia.talkinglion.flappyGame.gameobjects;

import com.welrinia.talkinglion.flappyGame.helpers.AssetLoader;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

/**
 * The bird: gravity pulls it toward +y (down, the world being y-down), a flap throws it up, and it
 * turns nose-up while rising and nose-down while falling.
 */
public class Bird {

	private static final float GRAVITY = 1800;
	private static final float FLAP_SPEED = -600;
	private static final float MAX_FALL_SPEED = 900;

	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private float rotation;
	private int width;
	private int height;
	private boolean isAlive;
	private Polygon shape;

	public Bird(float x, float y, int width, int height) {
		this.width = width;
		this.height = height;
		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, GRAVITY);
		isAlive = true;
		shape = new Polygon(new float[] { 0, 0, width, 0, width, height, 0, height });
		shape.setOrigin(width / 2f, height / 2f);
		updateShape();
	}

	public void update(float delta) {
		velocity.add(acceleration.cpy().scl(delta));
		if (velocity.y > MAX_FALL_SPEED) {
			velocity.y = MAX_FALL_SPEED;
		}
		position.add(velocity.cpy().scl(delta));
		// The top edge of the screen stops it, so it can't pass over a pipe's upper bar (from y 0).
		if (position.y < 0) {
			position.y = 0;
			velocity.y = 0;
		}

		// Nose up to -20 degrees while rising, down to 90 once it falls fast or is dead.
		if (velocity.y < 0) {
			rotation -= 600 * delta;
			if (rotation < -20) {
				rotation = -20;
			}
		}
		if (isFalling() || !isAlive) {
			rotation += 480 * delta;
			if (rotation > 90) {
				rotation = 90;
			}
		}
		updateShape();
	}

	private void updateShape() {
		shape.setPosition(position.x, position.y);
		shape.setRotation(rotation);
	}

	private boolean isFalling() {
		return velocity.y > 330;
	}

	/** No wing beats while falling fast or dead. */
	public boolean shouldntFlap() {
		return velocity.y > 200 || !isAlive;
	}

	public void onClick() {
		if (isAlive) {
			AssetLoader.swosh.play();
			velocity.y = FLAP_SPEED;
		}
	}

	public void die() {
		isAlive = false;
		velocity.y = 0;
	}

	/** Stops the fall, once the bird lies on the ground. */
	public void decelerate() {
		acceleration.y = 0;
	}

	public void onRestart(float y) {
		rotation = 0;
		position.y = y;
		velocity.set(0, 0);
		acceleration.set(0, GRAVITY);
		isAlive = true;
		updateShape();
	}

	public boolean isAlive() {
		return isAlive;
	}

	public Polygon getShape() {
		return shape;
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}
}
