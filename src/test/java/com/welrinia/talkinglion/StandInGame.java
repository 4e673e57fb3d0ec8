package com.welrinia.talkinglion;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.desktop.PhoneStandIn;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.lwjgl.glfw.GLFW;

/**
 * Runs a game's main class on the phone stand-in in a thread of its own (a real GL window, under
 * Xvfb in CI) and lets a test act on the GL thread between two frames. The game's preferences go
 * to target/test-prefs, away from the user's own.
 */
public class StandInGame {

	public final AtomicInteger interstitials = new AtomicInteger();
	public final Game game;
	private final Thread thread;

	public StandInGame(String mainClass, int width, int height) throws Exception {
		File[] stored = new File("target/test-prefs").listFiles();
		for (int i = 0; stored != null && i < stored.length; i++) stored[i].delete();
		game = (Game) PhoneStandIn.game(mainClass, new ActionResolver() {
			@Override
			public void showInterstital() {
				interstitials.incrementAndGet();
			}
		});
		Lwjgl3ApplicationConfiguration config = PhoneStandIn.config(width, height);
		config.setPreferencesConfig("target/test-prefs/", Files.FileType.Local);
		thread = new Thread(() -> PhoneStandIn.run((ApplicationListener) game, config));
		thread.start();
		long end = System.currentTimeMillis() + 30000;
		while (Gdx.app == null || game.getScreen() == null) {
			assertTrue("game did not start", System.currentTimeMillis() < end && thread.isAlive());
			Thread.sleep(20);
		}
	}

	/** Runs the call on the GL thread, between two frames, and returns its result. */
	public <T> T onGl(Callable<T> call) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		return result.get(30, TimeUnit.SECONDS);
	}

	/** Waits while the game runs in real time until the condition, checked between frames, holds. */
	public void waitFor(String what, long ms, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!onGl(condition)) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** The world's height in a game 600 units wide. */
	public float gameHeight() {
		return Gdx.graphics.getHeight() / (Gdx.graphics.getWidth() / 600f);
	}

	/** A finger down and up at a point of a 600-wide y-down world, through the game's input processor. */
	public void touch(float x, float y) {
		int sx = (int) (x * Gdx.graphics.getWidth() / 600f);
		int sy = (int) (y * Gdx.graphics.getWidth() / 600f);
		Gdx.input.getInputProcessor().touchDown(sx, sy, 0, 0);
		Gdx.input.getInputProcessor().touchUp(sx, sy, 0, 0);
	}

	/** Presses or releases a key of the stand-in's keyboard as GLFW reports it; A and D tilt the phone. */
	public void key(int glfwKey, boolean down) throws Exception {
		Method callback = DefaultLwjgl3Input.class.getDeclaredMethod("keyCallback", long.class, int.class, int.class, int.class, int.class);
		callback.setAccessible(true);
		callback.invoke(Gdx.input, ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle(), glfwKey, 0,
				down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE, 0);
	}

	/** Tilts the phone with one tilt key (A or D) of the stand-in held for a while. */
	public void tilt(int key, long ms) throws Exception {
		onGl(() -> {
			key(key, true);
			return null;
		});
		Thread.sleep(ms);
		onGl(() -> {
			key(key, false);
			return null;
		});
	}

	/** A sound that notes each play in the log under its name, then plays. */
	public static Sound heard(Sound sound, List<String> log, String name) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class }, (proxy, method, args) -> {
			if (method.getName().equals("play")) log.add(name);
			return method.invoke(sound, args);
		});
	}

	public Object screenField(String name) throws Exception {
		return field(game.getScreen(), name);
	}

	public static Object field(Object owner, String name) throws Exception {
		return declared(owner, name).get(owner);
	}

	public static void setField(Object owner, String name, Object value) throws Exception {
		declared(owner, name).set(owner, value);
	}

	private static Field declared(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null) throw e;
			}
		}
	}

	public void exit() throws Exception {
		Gdx.app.exit();
		thread.join(30000);
	}
}
