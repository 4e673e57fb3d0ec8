/*
 * Loads and holds the game's shared assets in static fields, which other code, such as GameWorld,
 * reads directly. init must run first: it picks an image folder from the screen width, creates the
 * AssetManager and opens the preferences, seeding the high score with 0. load queues music,
 * sounds, fonts, the particle effect and the atlas, then blocks until the manager finishes.
 * setAssets then takes each asset out of the manager, flipping regions, fonts and the effect on
 * the vertical axis. dispose frees them, and the high-score methods read and write the stored
 * preference.
 */
package com.welrinia.talkinglion.flappyGame.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	/**
	 * Stored under the name "flappyGame"; the score is kept under the key "highScore".
	 */
	public static Preferences prefs;
	private static float screenWidth;
	private static float screenHeight;
	/**
	 * The default folder, kept for screens 600 pixels wide or more.
	 */
	private static String imgPath = "data/images-xhd/";
	private static String soundsPath = "data/sounds/";
	private static String fontsPath = "data/fonts/";
	private static String musicPath = "data/music/";
	private static String effectsPath = "data/effects/";

	public static TextureAtlas textureFlappy;
	public static TextureRegion skullUp, skullDown, bar, mano;
	public static TextureRegion bg, grass, tileTerra;
	public static Animation<TextureRegion> birdAnimation;
	public static TextureRegion bird, birdDown, birdUp;
	public static TextureRegion restart;

	public static BitmapFont scoreFont, scoreFont50;
	public static BitmapFont scoreFontNero50, scoreFontNero;
	public static ParticleEffect pe;

	public static Sound dead, coin, swosh, applause, yeah;
	public static Music runMusic;

	public static AssetManager manager;
	private static final float PPM = 0.01f;

	public static void init() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		// A 500-pixel-wide screen gets images-hd, a 400-pixel one images, and an 800-pixel one
		// keeps images-xhd.
		if (screenWidth < 600) {
			imgPath = "data/images-hd/";

			if (screenWidth < 450) {
				imgPath = "data/images/";

			}
		}

		manager = new AssetManager();

		prefs = Gdx.app.getPreferences("flappyGame");

		// Seeding the key once means later reads get a real stored value, and the flush writes it
		// to storage at once.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
			prefs.flush();
		}

	}

	/**
	 * Each asset is only queued here; manager.get in the matching getter works only after the wait
	 * at the end has finished.
	 */
	public static void load() {
		loadMusic();
		loadSounds();
		loadFonts();

		loadAtlas();
		loadEffects();
		manager.load(imgPath + "flappyPack.atlas", TextureAtlas.class);

		// block until every queued asset has finished loading
		while (!manager.update()) {
		}
	}

	/**
	 * Must run after load, since manager.get needs each asset to be fully loaded.
	 */
	public static void setAssets() {

		getMusic();
		getSounds();
		getFonts();
		getAtlas();
		getEffects();

		textureFlappy = manager.get(imgPath + "flappyPack.atlas");

		// get values for pack..

		mano = new TextureRegion(textureFlappy.findRegion("mano"));
		// Each region is flipped vertically, like the fonts' negative y scale and the effect's
		// flipY, so every drawn asset is mirrored on the same axis.
		mano.flip(false, true);
		bg = new TextureRegion(textureFlappy.findRegion("bg"));
		bg.flip(false, true);

		grass = new TextureRegion(textureFlappy.findRegion("tileflap"));
		grass.flip(false, true);
		tileTerra = new TextureRegion(textureFlappy.findRegion("tileterra"));
		tileTerra.flip(false, true);

		birdDown = new TextureRegion(textureFlappy.findRegion("flap1"));
		birdDown.flip(false, true);

		bird = new TextureRegion(textureFlappy.findRegion("flap2"));
		bird.flip(false, true);

		birdUp = new TextureRegion(textureFlappy.findRegion("flap3"));
		birdUp.flip(false, true);

		TextureRegion[] birds = { birdDown, bird, birdUp };

		// Each frame lasts 0.06 s; ping-pong runs down, middle, up, middle, then repeats, so one
		// full flap takes 0.24 s.
		birdAnimation = new Animation<TextureRegion>(0.06f, birds);
		birdAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		skullUp = new TextureRegion(textureFlappy.findRegion("up"));

		// Copied from skullUp before flipping, so skullUp stays unflipped and the two are vertical
		// mirror images.
		skullDown = new TextureRegion(skullUp);
		skullDown.flip(false, true);

		bar = new TextureRegion(textureFlappy.findRegion("bar"));
		bar.flip(false, true);

		restart = new TextureRegion(textureFlappy.findRegion("restart"));
		restart.flip(false, true);
	}

	public static void loadEffects() {
		manager.load(effectsPath + "confetti", ParticleEffect.class);
	}

	public static void getEffects() {
		pe = manager.get(effectsPath + "confetti", ParticleEffect.class);
		// Flips the loaded effect on the y axis, in line with the flipped regions and fonts.
		pe.flipY();
	}

	public static void loadAtlas() {
		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.flip = true;
	}

	public static void getAtlas() {
	}

	public static void loadFonts() {
		manager.load(fontsPath + "punti.fnt", BitmapFont.class);
		manager.load(fontsPath + "puntiNero.fnt", BitmapFont.class);
		manager.load(fontsPath + "punti50.fnt", BitmapFont.class);
		manager.load(fontsPath + "puntiNero50.fnt", BitmapFont.class);
	}

	public static void getFonts() {
		scoreFont = manager.get(fontsPath + "punti.fnt");
		// A y scale of -1 mirrors the glyphs vertically, matching the flipped regions; each of the
		// four fonts gets the same scale.
		scoreFont.getData().setScale(1, -1);

		scoreFontNero = manager.get(fontsPath + "puntiNero.fnt");
		scoreFontNero.getData().setScale(1, -1);

		scoreFont50 = manager.get(fontsPath + "punti50.fnt");
		scoreFont50.getData().setScale(1, -1);

		scoreFontNero50 = manager.get(fontsPath + "puntiNero50.fnt");
		scoreFontNero50.getData().setScale(1, -1);
	}

	public static void loadMusic() {
		manager.load(musicPath + "run.ogg", Music.class);
	}

	public static void getMusic() {
		runMusic = manager.get(musicPath + "run.ogg");
		// Looped so the background track plays on through a whole round, at 60 percent volume.
		runMusic.setLooping(true);
		runMusic.setVolume(0.6f);
	}

	public static void loadSounds() {
		manager.load(soundsPath + "punch.ogg", Sound.class);
		manager.load(soundsPath + "coin.ogg", Sound.class);
		manager.load(soundsPath + "swosh.ogg", Sound.class);
		manager.load(soundsPath + "applause.ogg", Sound.class);
		manager.load(soundsPath + "yeaaah.ogg", Sound.class);
	}

	public static void getSounds() {
		dead = manager.get(soundsPath + "punch.ogg");
		coin = manager.get(soundsPath + "coin.ogg");
		swosh = manager.get(soundsPath + "swosh.ogg");
		applause = manager.get(soundsPath + "applause.ogg");
		yeah = manager.get(soundsPath + "yeaaah.ogg");
	}

	public static void dispose() {
		textureFlappy.dispose();
		scoreFont.dispose();
		scoreFontNero.dispose();
		pe.dispose();

		scoreFont50.dispose();
		scoreFontNero50.dispose();

		runMusic.dispose();
		swosh.dispose();
		applause.dispose();
		yeah.dispose();
		dead.dispose();
		coin.dispose();
		manager.dispose();
	}

	public static void setHighScore(int val) {
		// Flushed at once, so a new record is kept even if the app stops right after.
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		// Relies on init having seeded the key; without that, the library default of 0 is
		// returned.
		return prefs.getInteger("highScore");
	}

}
