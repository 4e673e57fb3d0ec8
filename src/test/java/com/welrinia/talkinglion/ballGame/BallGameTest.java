package com.welrinia.talkinglion.ballGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.ballGame.gameworld.GameWorld;
import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.welrinia.talkinglion.ballGame.gameobjects.Ground;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;
import org.lwjgl.glfw.GLFW;

public class BallGameTest {

	@Test
	public void tiltRollsTheBallDownThroughTheGapsUntilTheSpikesThenRestart() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.ballGame.mainBallGame", 480, 800);
		try {
			GameWorld world = (GameWorld) phone.screenField("world");
			float groundY = phone.onGl(() -> {
				assertFalse(world.isStarted());
				return world.getGround1().getY();
			});
			// 200 ms of A starts the game, pushes the ball left and moves the platforms up, so
			// their y shrinks.
			phone.tilt(GLFW.GLFW_KEY_A, 200);
			phone.onGl(() -> {
				assertTrue(world.isStarted());
				assertTrue(world.getBall().getBody().getLinearVelocity().x < 0);
				assertTrue(world.getGround1().getY() < groundY);
				return null;
			});
			// As a player would: tilt the ball toward the gap in the platform below it, slowly
			// enough to drop through.
			long end = System.currentTimeMillis() + 40000;
			while (phone.onGl(() -> world.getScore()) == 0) {
				assertTrue("no platform passed", System.currentTimeMillis() < end);
				float dv = phone.onGl(() -> {
					Body ball = world.getBall().getBody();
					Ground below = null;
					for (Ground g : new Ground[] { world.getGround1(), world.getGround2(), world.getGround3(),
							world.getGround4(), world.getGround5(), world.getGround6() }) {
						// Picks the nearest platform below the ball: the smallest y greater than
						// the ball's in this y-down world.
						if (g.getY() > ball.getPosition().y && (below == null || g.getY() < below.getY())) below = g;
					}
					// The target velocity is twice the distance to a point 5.65 past the
					// platform's x, clamped to ±2: a ball at 3 and a platform at 0 give 2 × 2.65 =
					// 5.3, clamped to 2.
					float wanted = Math.max(-2f, Math.min(2f, 2 * (below.getX() + 5.65f - ball.getPosition().x)));
					return wanted - ball.getLinearVelocity().x;
				});
				// Tilts for |dv| / 10 seconds in the needed direction, so dv = -1.5 holds A for
				// 150 ms; corrections under 0.3 just wait 50 ms.
				if (Math.abs(dv) > 0.3f) phone.tilt(dv < 0 ? GLFW.GLFW_KEY_A : GLFW.GLFW_KEY_D, (long) (Math.abs(dv) / 10 * 1000));
				else Thread.sleep(50);
			}
			phone.waitFor("game over", 60000, () -> world.getCurrentState() == GameWorld.GameState.GAMEOVER);
			phone.onGl(() -> {
				// Game over must have asked for exactly one interstitial, saved the score as the
				// high score and left the confetti running; a touch 100 units above the bottom
				// restarts with score 0, not started until setStarted.
				assertEquals(1, phone.interstitials.get());
				assertTrue(world.isHighScore());
				assertEquals(world.getScore(), AssetLoader.getHighScore());
				assertFalse(world.getPeConfetti().isComplete());
				phone.touch(300, phone.gameHeight() - 100);
				assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
				assertEquals(0, world.getScore());
				assertFalse(world.isStarted());
				world.setStarted();
				assertTrue(world.isStarted());
				return null;
			});
		} finally {
			phone.exit();
		}
	}
}
