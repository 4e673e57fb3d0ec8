package com.welrinia.talkinglion.pianoForteGame;

import static org.junit.Assert.*;

import com.welrinia.talkinglion.StandInGame;
import com.welrinia.talkinglion.pianoForteGame.gameobjects.Tasto;
import com.welrinia.talkinglion.pianoForteGame.gameworld.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class PianoForteGameTest {

	@Test
	public void touchingAndSlidingAcrossKeysPlaysEachKeyOnce() throws Exception {
		StandInGame phone = new StandInGame("com.welrinia.talkinglion.pianoForteGame.mainPianoForteGame", 800, 480);
		try {
			GameWorld world = (GameWorld) phone.screenField("world");
			List<String> heard = new CopyOnWriteArrayList<>();
			phone.onGl(() -> {
				// Every key's own sound, noted under the key's field name.
				for (java.lang.reflect.Field f : GameWorld.class.getDeclaredFields()) {
					if (f.getType() == Tasto.class) {
						Tasto key = (Tasto) StandInGame.field(world, f.getName());
						StandInGame.setField(key, "suonoTasto", StandInGame.heard((Sound) StandInGame.field(key, "suonoTasto"), heard, f.getName()));
					}
				}
				float h = phone.gameHeight();
				float scale = Gdx.graphics.getWidth() / 600f;
				// The eighth white key (C4), in its lower half: pressed once, held, released.
				phone.touch(300, h - 40);
				assertEquals(Arrays.asList("tasto8"), heard);
				// A black key: the first, between the first two white keys.
				phone.touch(40, h / 2);
				// Sliding from the first white key over the second.
				Gdx.input.getInputProcessor().touchDown((int) (20 * scale), (int) ((h - 40) * scale), 0, 0);
				Gdx.input.getInputProcessor().touchDragged((int) (25 * scale), (int) ((h - 40) * scale), 0);
				Gdx.input.getInputProcessor().touchDragged((int) (60 * scale), (int) ((h - 40) * scale), 0);
				Gdx.input.getInputProcessor().touchUp((int) (60 * scale), (int) ((h - 40) * scale), 0, 0);
				// Above the keyboard nothing sounds.
				phone.touch(300, h / 6);
				assertEquals(Arrays.asList("tasto8", "tastoN1", "tasto1", "tasto2"), heard);
				return null;
			});
		} finally {
			phone.exit();
		}
	}
}
