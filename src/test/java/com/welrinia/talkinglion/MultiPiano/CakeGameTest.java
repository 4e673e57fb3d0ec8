/*
 * Runs the cake-stacking game at 480x800 through StandInGame and touches the screen at chosen
 * moments. The first test checks score, layer width, falling pieces, the star burst, the high
 * score and restart across a trimmed drop, a perfect drop and a miss. The second draws one falling
 * piece into a recording SpriteBatch and compares the points its tiles turn about.
 */
package com.welrinia.talkinglion.MultiPiano;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.MultiPiano.gameobjects.PezzoCadente;
import com.welrinia.talkinglion.MultiPiano.gameobjects.Piano;
import com.welrinia.talkinglion.MultiPiano.gameobjects.PianoFermo;
import com.welrinia.talkinglion.MultiPiano.gameworld.GameWorld;
import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CakeGameTest {

	GameWorld world;

	/**
	 * The last entry of the resting-layer array is the top of the stack; the cast expects a
	 * PianoFermo there.
	 */
	PianoFermo top() {
		return (PianoFermo) world.getArrayDiPianiFermi().get(world.getArrayDiPianiFermi().size - 1);
	}

	@Test
	public void dropsNarrowTheCakeAPerfectOneScoresMoreAndAMissEndsTheRound() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.MultiPiano.mainMultiPianoGame", 480, 800);
		try {
			world = (GameWorld) phone.screenField("world");
			Piano piano = world.getPiano();
			// A drop 60 to 100 to the right of the cake: the overhang falls off.
			phone.waitFor("an offset layer", 10000, () -> {
				// The star bursts only on a perfect drop.
				assertEquals(0, world.getPeStar().getEmitters().first().getActiveCount());
				// Offset is how far the moving piece sits right of the top layer; the wait keeps
				// polling until it lies between 60 and 100.
				float offset = piano.getX() - top().getX();
				if (offset < 60 || offset > 100) return false;
				float y = piano.getY();
				phone.touch(300, 300);
				assertEquals(13, world.getScore());
				// The stack starts 400 wide, so an 80 offset leaves a 320-wide layer and one
				// falling overhang.
				assertEquals(400 - offset, top().getWidth(), 0.01f);
				assertEquals(1, world.getArrayDiPezziCadenti().size);
				assertEquals(top().getWidth(), piano.getWidth(), 0f);
				// On the y-down screen the next piece moves up by exactly its own height.
				assertEquals(y - piano.getHeight(), piano.getY(), 0f);
				return true;
			});
			// A drop within the tolerance: perfect.
			phone.waitFor("a perfect drop", 10000, () -> {
				float offset = piano.getX() - top().getX();
				// Only an offset strictly between 0 and 5 counts here, and the layer keeps its
				// width.
				if (offset <= 0 || offset >= 5) return false;
				float width = top().getWidth();
				phone.touch(300, 300);
				assertEquals(35, world.getScore());
				assertEquals(width, top().getWidth(), 0f);
				assertEquals(0, world.getPerfect(), 0f);
				assertFalse(world.getPeStar().isComplete());
				return true;
			});
			// A drop clear of the cake.
			phone.waitFor("a miss", 10000, () -> {
				// A miss is a piece whose right edge lies left of the top layer's x.
				if (piano.getTailX() >= top().getX()) return false;
				phone.touch(300, 300);
				return true;
			});
			phone.waitFor("game over", 5000, () -> world.getCurrentState() == GameWorld.GameState.GAMEOVER);
			phone.onGl(() -> {
				// Game over shows one interstitial and saves 35 as the high score.
				assertEquals(1, phone.interstitials.get());
				assertTrue(world.isHighScore());
				assertEquals(35, AssetLoader.getHighScore());
				// A touch 100 above the bottom restarts the round with score 0 and a 400-wide
				// base.
				phone.touch(300, phone.gameHeight() - 100);
				assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
				assertEquals(0, world.getScore());
				assertEquals(400, top().getWidth(), 0f);
				return null;
			});
		} finally {
			phone.exit();
		}
	}

	@Test
	public void aFallingOverhangTurnsWithItsWaveStripOnIt() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.MultiPiano.mainMultiPianoGame", 480, 800);
		try {
			phone.onGl(() -> {
				// The point each tile turns about: x + originX, y + originY.
				List<float[]> pivots = new ArrayList<>();
				SpriteBatch batch = new SpriteBatch() {
					@Override
					public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
							float scaleX, float scaleY, float rotation) {
						pivots.add(new float[] { x + originX, y + originY });
						super.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
					}
				};
				// A left overhang 300 wide: three body tiles, then three wave tiles over them.
				PezzoCadente piece = new PezzoCadente(100, 200, 300, 60, false, 4, null);
				piece.update(0.1f);
				piece.draw(batch, null);
				batch.dispose();
				assertEquals(6, pivots.size());
				// Each wave tile turns about the same point as the body tile under it, so the
				// strip stays on the piece while it rotates.
				for (int i = 0; i < 3; i++) assertArrayEquals(pivots.get(i), pivots.get(i + 3), 0f);
				return null;
			});
		} finally {
			phone.exit();
		}
	}
}
