// Stand-in for the phone that runs the games: on a phone, gdxLauncher hands a game to libGDX's
// Android backend, which draws it with the phone's GL and feeds it the phone's touches and
// accelerometer. Here a libGDX LWJGL3 window does that: the mouse is the finger, and the A and D
// keys, which no game reads, tilt the phone left and right (the accelerometer's X axis).
package com.welrinia.talkinglion.desktop;

import com.welrinia.talkinglion.ActionResolver;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Usage: PhoneStandIn &lt;game main class&gt; [width height]; a portrait 480x800 window unless a
 * size is given.
 */
public class PhoneStandIn {

	/** How far a tilt key tilts the phone, in m/s^2 along X (a phone tilted left reads positive). */
	public static final float TILT = 4f;

	public static void main(String[] args) throws Exception {
		int width = args.length > 2 ? Integer.parseInt(args[1]) : 480;
		int height = args.length > 2 ? Integer.parseInt(args[2]) : 800;
		run(game(args[0], new ActionResolver() {
			@Override
			public void showInterstital() {
				Gdx.app.log("PhoneStandIn", "interstitial asked for");
			}
		}), config(width, height));
	}

	/** Builds the game as gdxLauncher does: new mainClass(actionResolver). */
	public static ApplicationListener game(String mainClass, ActionResolver actionResolver) throws Exception {
		return (ApplicationListener) Class.forName(mainClass).getConstructor(ActionResolver.class).newInstance(actionResolver);
	}

	public static Lwjgl3ApplicationConfiguration config(int width, int height) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Talking lion game");
		config.setWindowedMode(width, height);
		config.setResizable(false);
		// A phone's display draws 60 frames a second.
		config.setForegroundFPS(60);
		return config;
	}

	/** Runs the game until it exits. */
	public static void run(ApplicationListener game, Lwjgl3ApplicationConfiguration config) {
		new Lwjgl3Application(game, config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public float getAccelerometerX() {
						return (isKeyPressed(Keys.A) ? TILT : 0) - (isKeyPressed(Keys.D) ? TILT : 0);
					}
				};
			}
		};
	}
}
