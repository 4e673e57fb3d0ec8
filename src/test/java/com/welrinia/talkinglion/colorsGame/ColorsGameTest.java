package com.welrinia.talkinglion.colorsGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.colorsGame.gameobjects.Ball;
import com.welrinia.talkinglion.colorsGame.gameworld.GameWorld;
import com.welrinia.talkinglion.colorsGame.helpers.AssetLoader;
import com.welrinia.talkinglion.colorsGame.helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class ColorsGameTest {

	StandInGame phone;
	GameWorld world;

	@SuppressWarnings("unchecked")
	Ball[] balls() {
		return ((Array<Ball>) world.getArrayDiPalle()).toArray(Ball.class);
	}

	/** Three plain balls of one colour, each touching the chain before it, with no counter among them. */
	Ball[] chain() {
		Ball[] balls = balls();
		for (Ball a : balls) for (Ball b : balls) for (Ball c : balls) {
			// b must lie within 1 of a and c within 1 of either, so the swipe a, b, c never jumps
			// a gap; types above 5 are left out.
			if (a != b && b != c && a != c && a.getType() <= 5 && a.getType() == b.getType() && a.getType() == c.getType()
					&& !a.isContatore() && !b.isContatore() && !c.isContatore()
					&& InputHandler.dst(a, b) < 1 && (InputHandler.dst(c, a) < 1 || InputHandler.dst(c, b) < 1)) {
				return new Ball[] { a, b, c };
			}
		}
		return null;
	}

	boolean settled() {
		for (Ball b : balls()) if (b.getBody().isAwake()) return false;
		// Also needing a chain means swipe never gets null from chain().
		return chain() != null;
	}

	/** Touches the first ball, drags over the other two and lets go, in screen pixels of the 6-metre camera. */
	void swipe(Ball[] balls) {
		// 6 metres span the screen width: at 480 pixels the scale is 80, so a ball at (2.5, 3) is
		// touched at (200, 240).
		float scale = Gdx.graphics.getWidth() / 6f;
		for (int i = 0; i < balls.length; i++) {
			int x = (int) (balls[i].getBody().getPosition().x * scale);
			int y = (int) (balls[i].getBody().getPosition().y * scale);
			if (i == 0) Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
			else Gdx.input.getInputProcessor().touchDragged(x, y, 0);
			if (i == balls.length - 1) Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
		}
	}

	Ball counter() {
		for (Ball b : balls()) if (b.isContatore()) return b;
		return null;
	}

	@Test
	public void aChainOfThreePopsAndSpendsAMoveUntilTheCounterEndsTheGame() throws Exception {
		phone = new StandInGame("com.welrinia.talkinglion.colorsGame.mainColorsGame", 480, 800);
		try {
			world = (GameWorld) phone.screenField("world");
			phone.waitFor("the balls to settle", 30000, this::settled);
			phone.onGl(() -> {
				int moves = counter().getMosseRimaste();
				swipe(chain());
				assertEquals(99, world.getScore());
				assertEquals(moves - 1, counter().getMosseRimaste());
				// One move left, so the next chain spends the last move and should end the game.
				counter().setMosseRimaste(1);
				return null;
			});
			phone.waitFor("the balls to settle again", 30000, this::settled);
			phone.onGl(() -> {
				swipe(chain());
				assertEquals(198, world.getScore());
				assertEquals(0, counter().getMosseRimaste());
				return null;
			});
			phone.waitFor("game over", 5000, () -> world.getCurrentState() == GameWorld.GameState.GAMEOVER);
			phone.onGl(() -> {
				assertEquals(1, phone.interstitials.get());
				assertTrue(world.isHighScore());
				assertEquals(198, AssetLoader.getHighScore());
				phone.touch(300, phone.gameHeight() - 100);
				assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
				assertEquals(0, world.getScore());
				// Rows of 5 and 6, each 2 above the one before: 0-4, 5-10, ... 38-39.
				world.orderPositions();
				Ball[] balls = balls();
				assertEquals(0, balls[4].getBody().getPosition().y, 1e-4f);
				assertEquals(-2, balls[5].getBody().getPosition().y, 1e-4f);
				// Index 39 is in the eighth row, 7 rows of 2 below the first.
				assertEquals(-14, balls[39].getBody().getPosition().y, 1e-4f);
				return null;
			});
		} finally {
			// In finally so the window is shut even when an assertion fails.
			phone.exit();
		}
	}
}
