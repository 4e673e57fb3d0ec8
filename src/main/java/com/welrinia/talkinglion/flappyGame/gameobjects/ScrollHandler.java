package com.welrinia.talkinglion.flappyGame.gameobjects;

import com.welrinia.talkinglion.flappyGame.gameworld.GameWorld;
import com.welrinia.talkinglion.flappyGame.helpers.AssetLoader;

/**
 * Moves the ground and the three pipes left together, recycles whatever leaves the screen behind
 * the last one, and scores each pipe the bird gets past.
 */
public class ScrollHandler {

	public static final int SCROLL_SPEED = -250;
	public static final int PIPE_GAP = 260;
	public static final int PIPE_WIDTH = 113;

	private GameWorld world;
	private Grass frontGrass, backGrass;
	private Pipe pipe1, pipe2, pipe3;

	/** yPos is the ground's y: the grass lies there and the lower bars end there. */
	public ScrollHandler(GameWorld world, float yPos) {
		this.world = world;
		frontGrass = new Grass(0, yPos, 600, 50, SCROLL_SPEED);
		backGrass = new Grass(frontGrass.getTailX(), yPos, 600, 50, SCROLL_SPEED);
		pipe1 = new Pipe(700, 0, PIPE_WIDTH, 0, SCROLL_SPEED, yPos);
		pipe2 = new Pipe(pipe1.getTailX() + PIPE_GAP, 0, PIPE_WIDTH, 0, SCROLL_SPEED, yPos);
		pipe3 = new Pipe(pipe2.getTailX() + PIPE_GAP, 0, PIPE_WIDTH, 0, SCROLL_SPEED, yPos);
	}

	public void update(float delta) {
		frontGrass.update(delta);
		backGrass.update(delta);
		pipe1.update(delta);
		pipe2.update(delta);
		pipe3.update(delta);

		if (pipe1.isScrolledLeft()) {
			pipe1.reset(pipe3.getTailX() + PIPE_GAP);
		} else if (pipe2.isScrolledLeft()) {
			pipe2.reset(pipe1.getTailX() + PIPE_GAP);
		} else if (pipe3.isScrolledLeft()) {
			pipe3.reset(pipe2.getTailX() + PIPE_GAP);
		}

		if (frontGrass.isScrolledLeft()) {
			frontGrass.reset(backGrass.getTailX());
		} else if (backGrass.isScrolledLeft()) {
			backGrass.reset(frontGrass.getTailX());
		}
	}

	public boolean collides(Bird bird) {
		score(pipe1, bird);
		score(pipe2, bird);
		score(pipe3, bird);
		return pipe1.collides(bird) || pipe2.collides(bird) || pipe3.collides(bird);
	}

	/** The first time the bird's tail passes the middle of a pipe, it scores 1. */
	private void score(Pipe pipe, Bird bird) {
		if (!pipe.isScored() && pipe.getX() + pipe.getWidth() / 2 < bird.getX()) {
			pipe.setScored(true);
			world.addScore(1);
			AssetLoader.coin.play();
		}
	}

	public void stop() {
		frontGrass.stop();
		backGrass.stop();
		pipe1.stop();
		pipe2.stop();
		pipe3.stop();
	}

	/** Puts everything back where the constructor did; the renderer keeps these same objects. */
	public void onRestart() {
		frontGrass.onRestart(0, SCROLL_SPEED);
		backGrass.onRestart(frontGrass.getTailX(), SCROLL_SPEED);
		pipe1.onRestart(700, SCROLL_SPEED);
		pipe2.onRestart(pipe1.getTailX() + PIPE_GAP, SCROLL_SPEED);
		pipe3.onRestart(pipe2.getTailX() + PIPE_GAP, SCROLL_SPEED);
	}

	public Grass getFrontGrass() {
		return frontGrass;
	}

	public Grass getBackGrass() {
		return backGrass;
	}

	public Pipe getPipe1() {
		return pipe1;
	}

	public Pipe getPipe2() {
		return pipe2;
	}

	public Pipe getPipe3() {
		return pipe3;
	}
}
