/*
 * Opens the games grid, taps a position and fully starts gdxLauncher with the intent the tap
 * produced. The tests check which game listener runs, the requested orientation, the interstitial
 * counter in interstitialCountGames and when an ad is shown. ShadowAndroidGraphics lets the
 * backend start under Robolectric without drawing.
 */
package com.welrinia.talkinglion.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.GridView;

import com.welrinia.talkinglion.MultiPiano.mainMultiPianoGame;
import com.welrinia.talkinglion.ballGame.mainBallGame;
import com.welrinia.talkinglion.colorsGame.mainColorsGame;
import com.welrinia.talkinglion.fallGame.mainFallGame;
import com.welrinia.talkinglion.flappyGame.mainFlappyGame;
import com.welrinia.talkinglion.jumpGame.mainJumpGame;
import com.welrinia.talkinglion.pianoForteGame.mainPianoForteGame;
import com.welrinia.talkinglion.pianoGame.mainPianoGame;
import com.welrinia.talkinglion.windowsGame.mainGame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** gdxLauncher as Android starts it from the games grid; only the phone's GL is stood in for. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class GdxLauncherTest {

	GamesActivity games;

	@Before
	public void openTheGrid() {
		// The lion screen resets the interstitial counter when the app starts.
		Robolectric.buildActivity(AndroidLauncher.class).create();
		games = Robolectric.buildActivity(GamesActivity.class).setup().get();
	}

	/**
	 * performItemClick needs no view here; the started intent carries the key that selects the
	 * game.
	 */
	gdxLauncher tap(int position) {
		GridView grid = games.findViewById(R.id.gridview);
		grid.performItemClick(null, position, position);
		Intent intent = shadowOf(games).getNextStartedActivity();
		return Robolectric.buildActivity(gdxLauncher.class, intent).setup().get();
	}

	int counter() {
		// Returns -1 if the counter was never stored.
		return RuntimeEnvironment.getApplication().getSharedPreferences("interstitialCountGames", 0).getInt("key", -1);
	}

	@Test
	public void eachGridPositionStartsItsGameInTheBackend() {
		Class<?>[] mains = { mainGame.class, mainFlappyGame.class, mainPianoGame.class, mainBallGame.class, mainJumpGame.class,
				mainFallGame.class, mainPianoForteGame.class, mainColorsGame.class, mainMultiPianoGame.class };
		for (int p = 0; p < 9; p++) {
			gdxLauncher launcher = tap(p);
			assertEquals(String.valueOf(p + 1), launcher.value);
			assertEquals(mains[p], launcher.getApplicationListener().getClass());
			// Only position 6, mainPianoForteGame, requests landscape.
			int expected = p == 6 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			assertEquals(expected, launcher.getRequestedOrientation());
		}
	}

	@Test
	public void onlyTheFirstFourLaunchesLoadAnAd() {
		assertEquals(0, counter());
		for (int launch = 1; launch <= 5; launch++) {
			gdxLauncher launcher = tap(0);
			// Launches one to four load an ad and raise the counter; the fifth loads none and the
			// counter stays at 4.
			assertEquals(launch <= 4, launcher.mInterstitialAd.isLoaded());
			assertEquals(Math.min(launch, 4), counter());
		}
	}

	@Test
	public void gameOverShowsTheLoadedAdOnTheUiThread() throws Exception {
		gdxLauncher launcher = tap(3);
		// showInterstital, called off the UI thread, logs nothing until the main looper runs, so
		// the showing is posted there.
		Thread glThread = new Thread(launcher::showInterstital);
		glThread.start();
		glThread.join();
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		// After four more launches the fifth launcher has no loaded ad, so showInterstital adds no
		// log line.
		for (int launch = 2; launch <= 5; launch++) launcher = tap(3);
		launcher.showInterstital();
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
