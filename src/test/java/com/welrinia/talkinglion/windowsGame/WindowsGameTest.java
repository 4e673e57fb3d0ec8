package com.welrinia.talkinglion.windowsGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.windowsGame.gameobjects.Animal;
import com.welrinia.talkinglion.windowsGame.gameworld.GameWorld;
import com.welrinia.talkinglion.windowsGame.helpers.AssetLoader;

import org.junit.Test;

public class WindowsGameTest {

	Animal active(GameWorld world, boolean bomb) {
		for (Animal a : new Animal[] { world.getAnimal1(), world.getAnimal2(), world.getAnimal3(), world.getAnimal4(),
				world.getAnimal5(), world.getAnimal6(), world.getAnimal7(), world.getAnimal8() }) {
			// Returns the first of the eight that is active, not going down and whose infetto flag
			// matches bomb; null if none.
			if (a.isAttivo() && !a.isScendi() && a.isInfetto() == bomb) return a;
		}
		return null;
	}

	@Test
	public void tapsScoreBombsAndTimeCostLivesUntilGameOverThenRestart() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.windowsGame.mainGame", 480, 800);
		try {
			GameWorld world = (GameWorld) phone.screenField("world");
			phone.waitFor("an animal", 20000, () -> active(world, false) != null);
			phone.onGl(() -> {
				Animal a = active(world, false);
				// Touches at the animal's X and Y plus 100 each.
				phone.touch(a.getX() + 100, a.getY() + 100);
				assertEquals(83, world.getScore());
				assertTrue(a.isScendi());
				return null;
			});
			phone.waitFor("a bomb", 40000, () -> {
				// Outside RUNNING no tap is made and the wait goes on.
				if (world.getCurrentState() != GameWorld.GameState.RUNNING) return false;
				Animal a = active(world, true);
				if (a == null) {
					// Taps each plain animal as it shows, so no life runs out before a bomb comes.
					Animal plain = active(world, false);
					if (plain != null) phone.touch(plain.getX() + 100, plain.getY() + 100);
					return false;
				}
				int lives = world.getLivesLeft();
				phone.touch(a.getX() + 100, a.getY() + 100);
				assertEquals(lives - 1, world.getLivesLeft());
				return true;
			});
			phone.waitFor("game over", 60000, () -> world.getCurrentState() == GameWorld.GameState.GAMEOVER);
			phone.onGl(() -> {
				assertEquals(1, phone.interstitials.get());
				assertTrue(world.isHighScore());
				assertEquals(world.getScore(), AssetLoader.getHighScore());
				assertFalse(world.getPeConfetti().isComplete());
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
