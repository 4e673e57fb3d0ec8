package com.welrinia.talkinglion.flappyGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.flappyGame.gameobjects.Bird;
import com.welrinia.talkinglion.flappyGame.gameobjects.Pipe;
import com.welrinia.talkinglion.flappyGame.gameworld.GameWorld;
import com.welrinia.talkinglion.flappyGame.helpers.AssetLoader;

import org.junit.Test;

public class FlappyGameTest {

	GameWorld world;

	/** The pipe the bird has to pass next. */
	Pipe next() {
		Pipe next = null;
		for (Pipe p : new Pipe[] { world.getScroller().getPipe1(), world.getScroller().getPipe2(), world.getScroller().getPipe3() }) {
			if (p.getTailX() > world.getBird().getX() && (next == null || p.getX() < next.getX())) next = p;
		}
		return next;
	}

	@Test
	public void tapsFlapTheBirdPastPipesUntilItHitsOneAndFalls() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.flappyGame.mainFlappyGame", 480, 800);
		try {
			world = (GameWorld) phone.screenField("world");
			Bird bird = world.getBird();
			float y = phone.onGl(() -> bird.getY());
			float pipeX = phone.onGl(() -> world.getScroller().getPipe1().getX());
			Thread.sleep(300);
			phone.onGl(() -> {
				assertFalse(world.isStarted());
				assertEquals(y, bird.getY(), 0f);
				assertEquals(pipeX, world.getScroller().getPipe1().getX(), 0f);
				phone.touch(300, 300);
				assertTrue(world.isStarted());
				return null;
			});
			Thread.sleep(100);
			assertTrue(phone.onGl(() -> bird.getY()) < y);
			// Flaps whenever the bird drops below the middle of the next gap, as a player would.
			phone.waitFor("two pipes passed", 30000, () -> {
				assertTrue(bird.isAlive());
				Pipe p = next();
				if (bird.getY() + bird.getHeight() > p.getHeight() + p.getVerticalGap() - 40) phone.touch(300, 300);
				return world.getScore() >= 2;
			});
			// Then it flies into the upper bar of the next pipe, dies and falls to the ground.
			phone.waitFor("a pipe hit", 20000, () -> {
				if (bird.getY() > next().getHeight() - 60) phone.touch(300, 300);
				return !bird.isAlive();
			});
			phone.onGl(() -> {
				phone.touch(300, 300);
				assertFalse(bird.isAlive());
				assertEquals(2, world.getScore());
				return null;
			});
			phone.waitFor("game over", 5000, () -> world.getCurrentState() == GameWorld.GameState.GAMEOVER);
			phone.onGl(() -> {
				assertEquals(1, phone.interstitials.get());
				assertTrue(world.isHighScore());
				assertEquals(2, AssetLoader.getHighScore());
				phone.touch(300, phone.gameHeight() - 100);
				assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
				assertEquals(0, world.getScore());
				assertTrue(bird.isAlive());
				assertFalse(world.isStarted());
				return null;
			});
			// Flapping on and on stops the bird at the top edge, where the next pipe's upper bar hits it.
			phone.waitFor("a pipe hit at the top", 20000, () -> {
				phone.touch(300, 300);
				assertTrue(bird.getY() >= 0);
				return !bird.isAlive();
			});
			assertEquals(0, (int) phone.onGl(() -> world.getScore()));
		} finally {
			phone.exit();
		}
	}
}
