/*
 * Loads and holds the game's shared assets and saved high score in static fields, so any class can
 * reach them through AssetLoader. The calls must run in order: init reads the screen size, picks
 * the image folder and opens the preferences; load queues every file on the AssetManager and
 * blocks until they are loaded; setAssets copies the loaded objects into the public fields;
 * dispose releases them. Calling load, setAssets or dispose before init fails with a
 * NullPointerException, because manager is still null. The high score is stored under the
 * "highScore" key and starts at 0 on first run.
 */
package com.welrinia.talkinglion.pianoForteGame.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {
	/**
	 * Read once in init and used only to choose imgPath.
	 */
	private static float screenWidth;
	private static float screenHeight;
	/**
	 * Default folder for screens 600 pixels wide or more; init may replace it, so every atlas key
	 * must be built from this field after init has run.
	 */
	private static String imgPath = "data/images-xhd/";
    private static String soundsPath   = "data/sounds/";
    private static String fontsPath    = "data/fonts/";
    private static String musicPath    = "data/music/";
    private static String effectsPath    = "data/effects/";

    /**
     * Created in init; the same instance queues, loads, hands out and finally disposes every
     * asset.
     */
    public static AssetManager manager;
    
    public static Preferences prefs;
	/**
	 * Loaded from the folder picked in init, so its resolution depends on the screen width at
	 * start-up.
	 */
	public static TextureAtlas texturePiano;
	
	private static final float PPM = 0.01f;
	
	/**
	 * A copy of the atlas region "tastonero", flipped vertically in setAssets; it is null until
	 * setAssets runs.
	 */
	public static TextureRegion tastoNero;
	
    public AssetLoader(){
    	
    }
    public static void init(){
    	screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		// pick the image set that matches the screen width
		if(screenWidth<600){
			imgPath= "data/images-hd/";
			if(screenWidth<450){
				imgPath = "data/images/";
			}
		}
		manager = new AssetManager();
		prefs = Gdx.app.getPreferences("pianoForte");
		// Seeds the key only when it is absent, so an existing score is never reset; flush writes
		// it to storage at once.
		if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
            prefs.flush();
        }
		
    }
    public static void load(){
    	loadMusic();
    	loadSounds();
    	loadFonts();
    	loadAtlas();
    	loadEffects();
    	manager.load(imgPath+"pianoPack.atlas", TextureAtlas.class);
        // update loads queued assets a step at a time and returns true only when the queue is
        // empty, so this loop holds the calling thread until every file is loaded.
        while (!manager.update()) {
        }
    }
    /**
     * Must follow load: manager.get throws for any asset that has not finished loading.
     */
    public static void setAssets(){
    	getMusic();
    	getSounds();
    	getFonts();
    	getAtlas();
    	getEffects();
    	// The key must match the one queued in load exactly, including the imgPath chosen in init.
    	texturePiano = manager.get(imgPath+"pianoPack.atlas");
    	tastoNero = new TextureRegion(texturePiano.findRegion("tastonero"));
    	// Only the copy is flipped on the y axis; the region inside the atlas keeps its
    	// orientation.
    	tastoNero.flip(false, true);
    }
    
    public static void loadEffects(){
    	
    }
    
    public static void getEffects(){
    	
    }
    public static void loadAtlas(){
    	
    }
    
    public static void getAtlas(){
    	
    }
    
    public static void loadFonts(){
    	
    }
    
    public static void getFonts(){
    	
    }
    
    public static void loadMusic() {
        manager.load(musicPath+"run.ogg", Music.class);
        
    }

    public static void getMusic() {
    	
    }

    /**
     * Queues 25 note files; each path string must match the one getSounds passes to manager.get,
     * or that lookup throws.
     */
    public static void loadSounds() {
        manager.load(soundsPath+"C3.ogg", Sound.class);
        manager.load(soundsPath+"D3.ogg", Sound.class);
        manager.load(soundsPath+"E3.ogg", Sound.class);
        manager.load(soundsPath+"F3.ogg", Sound.class);
        manager.load(soundsPath+"G3.ogg", Sound.class);
        manager.load(soundsPath+"A3.ogg", Sound.class);
        manager.load(soundsPath+"B3.ogg", Sound.class);
        
        manager.load(soundsPath+"Db3.ogg", Sound.class);
        manager.load(soundsPath+"Eb3.ogg", Sound.class);
        manager.load(soundsPath+"Gb3.ogg", Sound.class);
        manager.load(soundsPath+"Ab3.ogg", Sound.class);
        manager.load(soundsPath+"Bb3.ogg", Sound.class);
        manager.load(soundsPath+"C4.ogg", Sound.class);
        manager.load(soundsPath+"D4.ogg", Sound.class);
        manager.load(soundsPath+"E4.ogg", Sound.class);
        manager.load(soundsPath+"F4.ogg", Sound.class);
        manager.load(soundsPath+"G4.ogg", Sound.class);
        manager.load(soundsPath+"A4.ogg", Sound.class);
        manager.load(soundsPath+"B4.ogg", Sound.class);
        manager.load(soundsPath+"Db4.ogg", Sound.class);
        manager.load(soundsPath+"Eb4.ogg", Sound.class);
        manager.load(soundsPath+"Gb4.ogg", Sound.class);
        manager.load(soundsPath+"Ab4.ogg", Sound.class);
        manager.load(soundsPath+"Bb4.ogg", Sound.class);
        manager.load(soundsPath+"C5.ogg", Sound.class);
    }
    /**
     * Filled by getSounds and null before setAssets runs.
     */
    public static Sound C3;
    public static Sound D3;
    public static Sound E3;
    public static Sound F3;
    public static Sound G3;
    public static Sound A3;
    public static Sound B3;
    public static Sound DB3;
    public static Sound EB3;
    public static Sound GB3;
    public static Sound AB3;
    public static Sound BB3;
    public static Sound C4;
    public static Sound D4;
    public static Sound E4;
    public static Sound F4;
    public static Sound G4;
    public static Sound A4;
    public static Sound B4;
    public static Sound DB4;
    public static Sound EB4;
    public static Sound GB4;
    public static Sound AB4;
    public static Sound BB4;
    public static Sound C5;

    /**
     * Pairs each field with its file; the field names spell flats in capitals (DB3), while the
     * file names use "Db3".
     */
    public static void getSounds() {
        C3 = manager.get(soundsPath+"C3.ogg");
        D3 = manager.get(soundsPath+"D3.ogg");
        E3 = manager.get(soundsPath+"E3.ogg");
        F3 = manager.get(soundsPath+"F3.ogg");
        G3 = manager.get(soundsPath+"G3.ogg");
        A3 = manager.get(soundsPath+"A3.ogg");
        B3 = manager.get(soundsPath+"B3.ogg");
        DB3 = manager.get(soundsPath+"Db3.ogg");
        EB3 = manager.get(soundsPath+"Eb3.ogg");
        GB3 = manager.get(soundsPath+"Gb3.ogg");
        AB3 = manager.get(soundsPath+"Ab3.ogg");
        BB3 = manager.get(soundsPath+"Bb3.ogg");
        C4 = manager.get(soundsPath+"C4.ogg");
        D4 = manager.get(soundsPath+"D4.ogg");
        E4 = manager.get(soundsPath+"E4.ogg");
        F4 = manager.get(soundsPath+"F4.ogg");
        G4 = manager.get(soundsPath+"G4.ogg");
        A4 = manager.get(soundsPath+"A4.ogg");
        B4 = manager.get(soundsPath+"B4.ogg");
        DB4 = manager.get(soundsPath+"Db4.ogg");
        EB4 = manager.get(soundsPath+"Eb4.ogg");
        GB4 = manager.get(soundsPath+"Gb4.ogg");
        AB4 = manager.get(soundsPath+"Ab4.ogg");
        BB4 = manager.get(soundsPath+"Bb4.ogg");
        C5 = manager.get(soundsPath+"C5.ogg");
    }
    /**
     * Needs setAssets to have run, since a null note field throws here; the notes are disposed
     * first, then the manager.
     */
    public static void dispose() {
        C3.dispose();
        D3.dispose();
        E3.dispose();
        F3.dispose();
        G3.dispose();
        A3.dispose();
        B3.dispose();
        DB3.dispose();
        EB3.dispose();
        GB3.dispose();
        AB3.dispose();
        BB3.dispose();
        C4.dispose();
        D4.dispose();
        E4.dispose();
        F4.dispose();
        G4.dispose();
        A4.dispose();
        B4.dispose();
        DB4.dispose();
        EB4.dispose();
        GB4.dispose();
        AB4.dispose();
        BB4.dispose();
        C5.dispose();
        manager.dispose();
    }
    
    /**
     * Flushes on every call so the score survives the app closing.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    /**
     * Preferences return 0 for a missing key, which matches the value init seeds.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }

}
