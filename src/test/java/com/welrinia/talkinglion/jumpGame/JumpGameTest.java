package com.welrinia.talkinglion.jumpGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.jumpGame.gameobjects.Scrollable;
import com.welrinia.talkinglion.jumpGame.gameworld.GameWorld;
import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;

import org.junit.Test;
import org.lwjgl.glfw.GLFW;

public class JumpGameTest {

	GameWorld world;

	Scrollable[] platforms() {
		return new Scrollable[] { world.getGround1(), world.getGround2(), world.getGround3(), world.getGround4(), world.getGround5(),
				world.getGround6(), world.getGr1(), world.getGr2(), world.getGr3(), world.getGr4(), world.getGr5(), world.getGr6() };
	}

	/** Where the lion should be steered: falling, onto the nearest platform below while climbing, then clear of all of them. */
	float target(boolean climbing) {
		float y = world.getBall().getPosition().y;
		if (climbing) {
			Scrollable next = null;
			for (Scrollable p : platforms()) {
				// Only platforms with Y more than 20 past the lion's count, and the one with the
				// smallest such Y wins.
				if (p.getY() > y + 20 && (next == null || p.getY() < next.getY())) next = p;
			}
			// With negative Y velocity or no platform found it returns the lion's own X, so steer
			// makes no tilt.
			return world.getBall().getVelocity().y < 0 || next == null ? world.getBall().getPosition().x : next.getX() + 40;
		}
		for (float x = 20; x < 560; x += 20) {
			boolean clear = true;
			for (Scrollable p : platforms()) {
				// A platform with greater Y blocks x when [x-20, x+40) meets [p.x, p.x+100]: with
				// one at p.x = 0, x = 20 to 100 are blocked and 120 is the first clear.
				if (p.getY() > y && x + 40 > p.getX() && x - 20 < p.getX() + 100) clear = false;
			}
			if (clear) return x;
		}
		return world.getBall().getPosition().x;
	}

	void steer(StandInGame phone, boolean climbing) throws Exception {
		float dx = phone.onGl(() -> target(climbing) - world.getBall().getPosition().x);
		// Gaps under 16 units get no tilt; larger ones tilt for |dx| / 8 frames, so dx = 80 gives
		// 10 frames, 166 ms.
		if (Math.abs(dx) < 16) {
			Thread.sleep(50);
			return;
		}
		// Each frame of tilt moves the lion 2 units per m/s^2, 8 at the stand-in's tilt.
		phone.tilt(dx > 0 ? GLFW.GLFW_KEY_D : GLFW.GLFW_KEY_A, (long) (Math.abs(dx) / 8 * 1000 / 60));
	}

	@Test
	public void theLionClimbsByTiltAndFallingOutOfViewEndsTheRound() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.jumpGame.mainJumpGame", 480, 800);
		try {
			world = (GameWorld) phone.screenField("world");
			float x = phone.onGl(() -> {
				assertFalse(world.isStarted());
				return world.getBall().getPosition().x;
			});
			phone.tilt(GLFW.GLFW_KEY_D, 200);
			phone.onGl(() -> {
				assertTrue(world.isStarted());
				assertTrue(world.getBall().getPosition().x > x + 50);
				return null;
			});
			// High enough that the camera has left the first view before the fall.
			long end = System.currentTimeMillis() + 40000;
			// Also stops if the round ends early, in which case the falling loop below is skipped.
			while (phone.onGl(() -> world.getScore() < 100 && world.getCurrentState() == GameWorld.GameState.RUNNING)) {
				assertTrue("the lion did not climb", System.currentTimeMillis() < end);
				steer(phone, true);
			}
			while (phone.onGl(() -> world.getCurrentState()) == GameWorld.GameState.RUNNING) {
				// The fall gets a further 30 s beyond the climb's deadline.
				assertTrue("the lion did not fall", System.currentTimeMillis() < end + 30000);
				steer(phone, false);
			}
			phone.onGl(() -> {
				assertEquals(1, phone.interstitials.get());
				assertTrue(world.isHighScore());
				assertEquals(world.getScore(), AssetLoader.getHighScore());
				assertFalse(world.getPeConfetti().isComplete());
				phone.touch(300, phone.gameHeight() - 100);
				assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
				assertEquals(0, world.getScore());
				return null;
			});
		} finally {
			phone.exit();
		}
	}
}
