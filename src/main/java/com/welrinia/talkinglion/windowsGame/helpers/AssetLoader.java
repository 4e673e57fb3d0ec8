/*
 * Keeps the game's textures, sounds, music, fonts and particle effect in static fields and stores
 * the high score in preferences. The calls must come in order: init() picks the image folder and
 * creates the AssetManager and preferences, load() queues every file and blocks until all are
 * loaded, then setAssets() pulls each asset from the manager and prepares it. All drawn assets are
 * flipped on the y axis, so they all share one orientation. dispose() releases the assets and then
 * the manager.
 */
package com.welrinia.talkinglion.windowsGame.helpers;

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
	
	public static AssetManager manager;
	/**
	 * Default image folder for wide screens; init() may replace it before any image is queued, so
	 * load() and setAssets() must both use the value init() left.
	 */
	private static String imgPath = "data/images-xhd/";
	private static String soundsPath = "data/sounds/";
	private static String fontsPath = "data/fonts/";
	private static String musicPath = "data/music/";
	private static String effectsPath = "data/effects/";

	private static float screenWidth, screenHeight;
	private static final float PPM = 0.01f;

	public static TextureAtlas textureWindow;
	public static TextureRegion finestraFull, finestraNormal, finestraHalf, finestraBasic, finestraSfondo, heart, tetto;
	public static TextureRegion bomb1, bomb2, explosion, restart;
	public static TextureRegion animal1, animal2, animal3, animal4, animal5, animal6;
	public static Music runMusic;
	public static Sound explode, swosh, blop, vibra, applause, yeah;
	public static Animation<TextureRegion> animationBomb;
	public static BitmapFont scoreFont, scoreFontNero;
	public static BitmapFont scoreFont50, scoreFontNero50;
	public static Preferences prefs;
	public static ParticleEffect pe;
	
	public static void init(){

		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		// Picks the image set by screen width: 700 keeps images-xhd, 500 gives images-hd, and 400
		// passes both tests and ends at images.
		if(screenWidth<600){
			imgPath = "data/images-hd/";
			if(screenWidth<450){
				imgPath = "data/images/";
			}
		}
		
		manager = new AssetManager();
		prefs = Gdx.app.getPreferences("windowGame");

		// Writes 0 under highScore on first launch and flushes it, so the key is stored from the
		// start.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
			prefs.flush();
		}
	}

	/**
	 * Requires init() to have run, since each load method queues on the manager that init()
	 * creates.
	 */
	public static void load(){

		loadMusic();
		loadSounds();
		loadFonts();
		loadAtlas();
		loadEffects();
		
		manager.load(imgPath+"windowPack.atlas", TextureAtlas.class);

		// update() loads a step at a time and returns true once the queue is done, so this spins
		// on the calling thread until every queued asset is ready.
		while (!manager.update()) {}

	}
	
	/**
	 * Must run after load(), because manager.get throws for an asset that has not finished
	 * loading.
	 */
	public static void setAssets(){

		getMusic();
		getSounds();
		getFonts();
		getAtlas();
		getEffects();

		textureWindow = manager.get(imgPath+"windowPack.atlas",TextureAtlas.class);

		// The region is copied before flipping, so the flip applies to the copy held in the field.
		finestraBasic = new TextureRegion(textureWindow.findRegion("finestra_basic"));
		finestraBasic.flip(false, true);
		finestraHalf = new TextureRegion(textureWindow.findRegion("finestra_half"));
		finestraHalf.flip(false, true);
		finestraNormal = new TextureRegion(textureWindow.findRegion("finestra_normal"));
		finestraNormal.flip(false, true);
		finestraFull = new TextureRegion(textureWindow.findRegion("finestra_full"));
		finestraFull.flip(false, true);
		finestraSfondo = new TextureRegion(textureWindow.findRegion("sfondo finestra"));
		finestraSfondo.flip(false, true);

		heart = new TextureRegion(textureWindow.findRegion("heart"));
		heart.flip(false, true);
		tetto = new TextureRegion(textureWindow.findRegion("tetto"));
		tetto.flip(false, true);

		bomb1 = new TextureRegion(textureWindow.findRegion("bomb1"));
		bomb1.flip(false, true);
		bomb2 = new TextureRegion(textureWindow.findRegion("bomb2"));
		bomb2.flip(false, true);
		// Switches between the two bomb frames every 1/15 of a second.
		animationBomb = new Animation<TextureRegion>(1/15f, bomb1, bomb2);

		explosion = new TextureRegion(textureWindow.findRegion("explosion"));
		explosion.flip(false, true);

		restart = new TextureRegion(textureWindow.findRegion("restart"));
		restart.flip(false, true);

		animal1 = new TextureRegion(textureWindow.findRegion("animal1"));
		animal1.flip(false, true);
		animal2 = new TextureRegion(textureWindow.findRegion("animal2"));
		animal2.flip(false, true);
		animal3 = new TextureRegion(textureWindow.findRegion("animal3"));
		animal3.flip(false, true);
		animal4 = new TextureRegion(textureWindow.findRegion("animal4"));
		animal4.flip(false, true);
		animal5 = new TextureRegion(textureWindow.findRegion("animal5"));
		animal5.flip(false, true);
		animal6 = new TextureRegion(textureWindow.findRegion("animal6"));
		animal6.flip(false, true);



	}
	public static void loadEffects(){
		manager.load(effectsPath+"confetti", ParticleEffect.class);
	}
	public static void getEffects(){
		// The effect is flipped on y to match the flipped textures.
		pe = manager.get(effectsPath+"confetti", ParticleEffect.class);
		pe.flipY();
	}

	public static void loadAtlas(){

		TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
		param.flip = true;
	}

	public static void getAtlas(){

	}

	public static void loadFonts(){
		manager.load(fontsPath+"punti.fnt", BitmapFont.class);
		manager.load(fontsPath+"puntiNero.fnt", BitmapFont.class);
		manager.load(fontsPath+"punti50.fnt", BitmapFont.class);
		manager.load(fontsPath+"puntiNero50.fnt", BitmapFont.class);
	}

	public static void getFonts(){
		scoreFont = manager.get(fontsPath+"punti.fnt",BitmapFont.class);
		// A y scale of -1 draws the text upside down, in line with the flipped textures.
		scoreFont.getData().setScale(1f, -1f);
		scoreFontNero = manager.get(fontsPath+"puntiNero.fnt",BitmapFont.class);
		scoreFontNero.getData().setScale(1f, -1f);
		scoreFont50 = manager.get(fontsPath+"punti50.fnt",BitmapFont.class);
		scoreFont50.getData().setScale(1f, -1f);
		scoreFontNero50 = manager.get(fontsPath+"puntiNero50.fnt",BitmapFont.class);
		scoreFontNero50.getData().setScale(1f, -1f);
	}

	public static void loadMusic(){
		manager.load(musicPath+"run.ogg", Music.class);
	}

	public static void getMusic(){
		runMusic = manager.get(musicPath+"run.ogg",Music.class);
		// The run track repeats at 60% volume.
		runMusic.setLooping(true);
		runMusic.setVolume(0.6f);
	}

	public static void loadSounds(){
		manager.load(soundsPath+"explode.ogg", Sound.class);
		manager.load(soundsPath+"swosh.ogg", Sound.class);
		manager.load(soundsPath+"blop.ogg", Sound.class);
		manager.load(soundsPath+"vibra.ogg", Sound.class);
		manager.load(soundsPath+"applause.ogg", Sound.class);
		manager.load(soundsPath+"yeaaah.ogg", Sound.class);
	}

	public static void getSounds(){
		explode = manager.get(soundsPath+"explode.ogg",Sound.class);
		swosh = manager.get(soundsPath+"swosh.ogg",Sound.class);
		blop = manager.get(soundsPath+"blop.ogg",Sound.class);
		vibra = manager.get(soundsPath+"vibra.ogg",Sound.class);
		applause = manager.get(soundsPath+"applause.ogg",Sound.class);
		yeah = manager.get(soundsPath+"yeaaah.ogg",Sound.class);
	}

	public static void dispose(){
		
		// Disposes each asset obtained from the manager and then the manager itself, so this must
		// only run after setAssets().
		textureWindow.dispose();
		scoreFont.dispose();
		scoreFontNero.dispose();
		scoreFont50.dispose();
		scoreFontNero50.dispose();
		pe.dispose();

		runMusic.dispose();
		vibra.dispose();
		blop.dispose();
		swosh.dispose();
		explode.dispose();
		applause.dispose();
		yeah.dispose();
		manager.dispose();
	}
	
	public static void setHighScore(int val) {
		// flush writes the new value to storage at once rather than waiting.
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}
	

}
