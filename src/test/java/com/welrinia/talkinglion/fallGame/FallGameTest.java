package com.welrinia.talkinglion.fallGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.fallGame.gameobjects.Scrollable;
import com.welrinia.talkinglion.fallGame.gameworld.GameWorld;
import com.welrinia.talkinglion.fallGame.helpers.AssetLoader;

import org.junit.Test;
import org.lwjgl.glfw.GLFW;

public class FallGameTest {

	@Test
	public void theLionFallsPastCloudsThatCostLivesUntilGameOver() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.fallGame.mainFallGame", 480, 800);
		try {
			GameWorld world = (GameWorld) phone.screenField("world");
			float x = phone.onGl(() -> world.getBall().getPosition().x);
			phone.tilt(GLFW.GLFW_KEY_A, 100);
			assertTrue(phone.onGl(() -> world.getBall().getPosition().x) < x - 50);
			// Steered onto the next cloud below each time, as a careless player would.
			long end = System.currentTimeMillis() + 60000;
			while (phone.onGl(() -> world.getCurrentState()) == GameWorld.GameState.RUNNING) {
				assertTrue("no game over", System.currentTimeMillis() < end);
				float dx = phone.onGl(() -> {
					float y = world.getBall().getPosition().y;
					Scrollable next = null;
					for (Scrollable c : new Scrollable[] { world.getGround1(), world.getGround2(), world.getGround3(),
							world.getGround4(), world.getGround5(), world.getGround6() }) {
						// Keeps the cloud with the smallest Y that is still greater than the
						// lion's.
						if (c.getY() > y && (next == null || c.getY() < next.getY())) next = c;
					}
					return next.getX() + 120 - world.getBall().getPosition().x;
				});
				// Tilts for as many 60 fps frames as the gap needs at 16 units a frame: dx = 160
				// gives 10 frames, 166 ms; within 32 units it just waits 50 ms.
				if (Math.abs(dx) > 32) phone.tilt(dx > 0 ? GLFW.GLFW_KEY_D : GLFW.GLFW_KEY_A, (long) (Math.abs(dx) / 16 * 1000 / 60));
				else Thread.sleep(50);
			}
			phone.onGl(() -> {
				assertTrue(world.getLivesLeft() <= 0);
				assertTrue(world.getScore() > 0);
				assertEquals(1, phone.interstitials.get());
				assertTrue(world.isHighScore());
				assertEquals(world.getScore(), AssetLoader.getHighScore());
				phone.touch(300, phone.gameHeight() - 100);
				assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
				assertEquals(5, world.getLivesLeft());
				assertEquals(0, world.getScore());
				return null;
			});
		} finally {
			phone.exit();
		}
	}
}
