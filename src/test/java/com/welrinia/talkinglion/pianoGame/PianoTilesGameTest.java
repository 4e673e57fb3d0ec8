package com.welrinia.talkinglion.pianoGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.pianoGame.gameobjects.BlackTile;
import com.welrinia.talkinglion.pianoGame.gameworld.GameWorld;
import com.welrinia.talkinglion.pianoGame.helpers.AssetLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PianoTilesGameTest {

	StandInGame phone;
	GameWorld world;
	final List<String> notes = new CopyOnWriteArrayList<>();

	@Before
	public void start() throws Exception {
		phone = new StandInGame("com.welrinia.talkinglion.pianoGame.mainPianoGame", 480, 800);
		world = (GameWorld) phone.screenField("world");
		phone.onGl(() -> {
			AssetLoader.a = StandInGame.heard(AssetLoader.a, notes, "a");
			AssetLoader.b = StandInGame.heard(AssetLoader.b, notes, "b");
			AssetLoader.c = StandInGame.heard(AssetLoader.c, notes, "c");
			AssetLoader.d = StandInGame.heard(AssetLoader.d, notes, "d");
			AssetLoader.e = StandInGame.heard(AssetLoader.e, notes, "e");
			AssetLoader.f = StandInGame.heard(AssetLoader.f, notes, "f");
			AssetLoader.g = StandInGame.heard(AssetLoader.g, notes, "g");
			AssetLoader.vibra = StandInGame.heard(AssetLoader.vibra, notes, "vibra");
			return null;
		});
	}

	@After
	public void exit() throws Exception {
		phone.exit();
	}

	BlackTile[] tiles() {
		return new BlackTile[] { world.getBt1(), world.getBt2(), world.getBt3(), world.getBt4(), world.getBt5() };
	}

	/** Taps the black tile once it is on screen; returns false while it is not there yet. */
	boolean tapBlack(BlackTile tile) {
		// A tile counts as on screen only when its Y lies from 0 to the game height minus its
		// height, so it is wholly shown.
		if (tile.getY() < 0 || tile.getY() > phone.gameHeight() - tile.getHeight()) return false;
		phone.touch(tile.getBlackRec().x + 75, tile.getBlackRec().y + tile.getHeight() / 2);
		return true;
	}

	@Test
	public void blackTilesPlayTheSongAndAWhiteKeyLoses() throws Exception {
		float y = phone.onGl(() -> world.getBt1().getY());
		// The tile must not move in the 300 ms before the first tap.
		Thread.sleep(300);
		phone.onGl(() -> {
			assertEquals(y, world.getBt1().getY(), 0f);
			assertTrue(tapBlack(world.getBt1()));
			assertEquals(1, world.getScore());
			assertFalse(world.getBt1().isClickable());
			assertEquals(String.valueOf(world.sound[0]), notes.get(0));
			return null;
		});
		phone.waitFor("the tiles to scroll", 5000, () -> world.getBt1().getY() > y + 50);
		phone.waitFor("bt2 on screen", 5000, () -> tapBlack(world.getBt2()));
		phone.onGl(() -> {
			assertEquals(2, world.getScore());
			assertEquals(String.valueOf(world.sound[1]), notes.get(1));
			BlackTile row = world.getBt3();
			// If bt3's black tile sits at X 0 the tap goes to 225, otherwise to 75.
			float whiteX = row.getX() == 0 ? 225 : 75;
			phone.touch(whiteX, row.getBlackRec().y + row.getHeight() / 2);
			// A wrong tap plays the vibration sound yet leaves the state RUNNING; game over only
			// follows within 5 s.
			assertEquals("vibra", notes.get(2));
			assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
			return null;
		});
		phone.waitFor("game over", 5000, () -> world.getCurrentState() == GameWorld.GameState.GAMEOVER);
		phone.onGl(() -> {
			assertEquals(1, phone.interstitials.get());
			assertTrue(world.isHighScore());
			assertEquals(2, AssetLoader.getHighScore());
			assertFalse(world.getPeConfetti().isComplete());
			phone.touch(300, phone.gameHeight() - 100);
			assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
			assertEquals(0, world.getScore());
			world.playSwosh();
			return null;
		});
	}

	@Test
	public void afterMissingTheFirstTileARestartPlaysAFreshRound() throws Exception {
		for (BlackTile tile : tiles()) {
			phone.waitFor("a tile on screen", 5000, () -> tapBlack(tile));
		}
		// bt1 is clickable again after being scrolled left, the test's sign that it came round
		// unplayed and was missed.
		phone.waitFor("bt1 missed", 10000, () -> world.getBt1().isScrolledLeft() && world.getBt1().isClickable());
		phone.waitFor("game over", 5000, () -> world.getCurrentState() == GameWorld.GameState.GAMEOVER);
		assertEquals(1, phone.interstitials.get());
		phone.onGl(() -> {
			phone.touch(300, phone.gameHeight() - 100);
			return null;
		});
		// 2.5 s of play after the restart, to check no second interstitial is asked for and bt1
		// can be tapped.
		Thread.sleep(2500);
		phone.onGl(() -> {
			assertEquals(GameWorld.GameState.RUNNING, world.getCurrentState());
			assertEquals(1, phone.interstitials.get());
			assertTrue(tapBlack(world.getBt1()));
			assertEquals(1, world.getScore());
			return null;
		});
	}
}
