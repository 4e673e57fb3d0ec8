/*
 * Draws real pixels through Robolectric's native graphics mode. The lion activity is set up and
 * its decor view drawn into a bitmap; then the intent from its games button sets up GamesActivity,
 * whose view is saved the same way once pending looper work has run.
 */
package com.welrinia.talkinglion.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's example: starts the lion screen as Android does, taps the games button, and saves
 * a screenshot of each screen as target/lion-screen.png and target/games-screen.png.
 * Run it with: mvn test -Dtest=LionScreensExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LionScreensExample {

	@Test
	public void startTheLionAndOpenTheGames() throws Exception {
		// Granted so the launcher does not stop to ask for the microphone.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		AndroidLauncher lion = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		save(lion, "target/lion-screen.png");

		lion.findViewById(R.id.gamesButton).performClick();
		Intent intent = shadowOf(lion).getNextStartedActivity();
		GamesActivity games = Robolectric.buildActivity(GamesActivity.class, intent).setup().get();
		// Runs any posted work before the screenshot is taken.
		ShadowLooper.idleMainLooper();
		save(games, "target/games-screen.png");
	}

	static void save(Activity activity, String file) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Sized from the decor view as setup laid it out; an unlaid view would give a zero size,
		// which createBitmap rejects.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist; try-with-resources closes the stream even if
		// compress throws.
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
