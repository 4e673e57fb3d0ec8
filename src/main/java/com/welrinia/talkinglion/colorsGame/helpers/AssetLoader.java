/*
 * Keeps the game's textures, fonts, sounds, music, particle effects and high-score preference in
 * static fields that the rest of the program reads. init must run first: it picks the image folder
 * from the screen width, creates the AssetManager and seeds the stored high score. load queues
 * every asset on that manager and blocks until all are read. setAssets then copies them into the
 * public fields, mirroring regions, fonts and effects vertically so they all share one
 * orientation. dispose releases the assets and the manager at the end.
 */
package com.welrinia.talkinglion.colorsGame.helpers;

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


	
	public static Animation animationBomb;
	/**
	 * Each region is a new copy of an atlas region made in setAssets, and each stays null until
	 * then.
	 */
	public static TextureRegion restart,
	ballBianco,
	ballNero,
	ballAlpha,
	bomb,
	sfondo,
	arcobalenoBoom,
	contenitore,
	redBoom,
	greenBoom,
	blueBoom,
	yellowBoom,
	purpleBoom;

	/**
	 * Assigned in getSounds; rimbalzo holds Soccerball.ogg and is played by the input handler on
	 * every ball selection.
	 */
	public static Sound explode,rimbalzo,pop,applause,yeah,swosh;
	public static BitmapFont scoreFont,scoreFontNero,scoreFont50, scoreFontNero50;
	public static Music runMusic;
	public static TextureAtlas textureColors;
	public static ParticleEffect pe, peExplosion,peBallExplo,peSpecial,peMiccia;
	public static Preferences prefs;
	
	/**
	 * Filled in init from the backbuffer size in pixels; only the width is read, to choose the
	 * image folder.
	 */
	private static float screenWidth, screenHeight;

	
	/**
	 * Default folder for the widest screens; init may replace it. Both the atlas load and the
	 * later get build their path from it, so it must not change between load and setAssets.
	 */
	private static String imgPath = "data/images-xhd/";
	private static String soundsPath = "data/sounds/";
	private static String fontsPath = "data/fonts/";
	private static String musicPath = "data/music/";
	private static String effectsPath = "data/effects/";	
		
	/**
	 * Created in init; load, setAssets and every get method use it, so calling them before init
	 * fails with a NullPointerException.
	 */
	public static AssetManager manager;

	private static final float PPM = 0.01f;
	
	public static void init() {
		

		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		
		// smaller screens use lower resolution images
		if (screenWidth < 600){
			// Example: width 500 selects images-hd, width 400 goes on to images, and width 800
			// keeps images-xhd.
			imgPath = "data/images-hd/";
			if (screenWidth < 450){
				imgPath = "data/images/";
			}
		}
		
		manager = new AssetManager();
		
        // The same Preferences object backs setHighScore and getHighScore.
        prefs = Gdx.app.getPreferences("colorsGame");	
        
        // Writes 0 only when no score is stored, so an existing high score survives restarts;
        // flush makes the write persist.
        if (!prefs.contains("highScore")) {
        	prefs.putInteger("highScore",0);
        	prefs.flush();
        }
	
	}
	
	
	
	/**
	 * Each loadX call only queues files, and the final wait returns only when every queued asset
	 * is resident, so this call takes as long as all files together.
	 */
	public static void load() {

		loadMusic();
	    loadSounds();
		loadFonts();
		loadAtlas();
		
		loadEffects();

		// The atlas comes from the resolution folder chosen in init, and setAssets reads it back
		// under the same path.
		manager.load(imgPath + "colorsPack.atlas", TextureAtlas.class);
		
		// block until every queued asset is loaded
		while(!manager.update()){
		    
		}
		
	}
	
	/**
	 * Requires load to have finished, since AssetManager.get throws for assets that are not
	 * loaded. The get calls may run in any order, because each one touches only its own fields.
	 */
	public static void setAssets(){
		   
		getMusic();
		getSounds();
		getFonts();
	    getAtlas();
		getEffects();
	    
		textureColors = manager.get(imgPath + "colorsPack.atlas",TextureAtlas.class);
		
		// Wrapping the region in a new TextureRegion leaves the atlas region itself unflipped.
		// flip(false, true) mirrors the copy vertically, and every region below follows the same
		// pattern.
		restart = new TextureRegion(textureColors.findRegion("restart"));
		restart.flip(false, true);
		
		ballBianco = new TextureRegion(textureColors.findRegion("ballbianco"));
		ballBianco.flip(false, true);
		
		ballNero = new TextureRegion(textureColors.findRegion("ballnero"));
		ballNero.flip(false, true);
		
		ballAlpha = new TextureRegion(textureColors.findRegion("ballalpha"));
		ballAlpha.flip(false, true);		
		
		bomb = new TextureRegion(textureColors.findRegion("bomb"));
		bomb.flip(false, true);	
		
		arcobalenoBoom = new TextureRegion(textureColors.findRegion("arcobalenoboom"));
		arcobalenoBoom.flip(false, true);
		
		redBoom = new TextureRegion(textureColors.findRegion("redboom"));
		redBoom.flip(false, true);	
		
		greenBoom = new TextureRegion(textureColors.findRegion("greenboom"));
		greenBoom.flip(false, true);	
		
		blueBoom = new TextureRegion(textureColors.findRegion("blueboom"));
		blueBoom.flip(false, true);	
		
		yellowBoom = new TextureRegion(textureColors.findRegion("yellowboom"));
		yellowBoom.flip(false, true);
		
		purpleBoom = new TextureRegion(textureColors.findRegion("purpleboom"));
		purpleBoom.flip(false, true);
		
		sfondo = new TextureRegion(textureColors.findRegion("sfondo"));
		sfondo.flip(false, true);
		
		contenitore = new TextureRegion(textureColors.findRegion("contenitore"));
		contenitore.flip(false, true);
	}
	
	
	// EFFECTS	
	
	public static void loadEffects(){
		

	    // Each effect is keyed by its path with no extension, and getEffects must use the
	    // identical strings.
	    manager.load(effectsPath + "confetti", ParticleEffect.class);
	    manager.load(effectsPath + "explosion", ParticleEffect.class);
	    manager.load(effectsPath + "colorexplo", ParticleEffect.class);
	    manager.load(effectsPath + "special", ParticleEffect.class);
	    manager.load(effectsPath + "miccia", ParticleEffect.class);

	}
	
	
    /**
     * flipY mirrors each effect vertically, the same orientation as the flipped regions and fonts.
     */
    public static void getEffects(){
    	
    	pe = manager.get(effectsPath + "confetti", ParticleEffect.class);
    	pe.flipY();
    	
    	peExplosion = manager.get(effectsPath + "explosion", ParticleEffect.class);
    	peExplosion.flipY();
    	
    	peBallExplo = manager.get(effectsPath + "colorexplo", ParticleEffect.class);
    	peBallExplo.flipY();
    	
    	peSpecial = manager.get(effectsPath + "special", ParticleEffect.class);
    	peSpecial.flipY();
    	
    	peMiccia = manager.get(effectsPath + "miccia", ParticleEffect.class);
    	peMiccia.flipY();
    	    	
    }


	public static void loadAtlas(){
		
		TextureAtlasLoader.TextureAtlasParameter info = new TextureAtlasLoader.TextureAtlasParameter();
		
		info.flip = true;
	}
	
	public static void getAtlas(){


	}

	
	public static void loadFonts(){


		// Four fonts are queued here and read back in getFonts under the same paths.
		manager.load(fontsPath + "punti.fnt",BitmapFont.class);
		manager.load(fontsPath + "puntiNero.fnt",BitmapFont.class);
		

		
		manager.load(fontsPath + "punti50.fnt",BitmapFont.class);
		manager.load(fontsPath + "puntiNero50.fnt",BitmapFont.class);
			
		
	}
	
	public static void getFonts(){

		scoreFont = manager.get(fontsPath + "punti.fnt",BitmapFont.class);
		// A y scale of -1 mirrors the glyphs vertically while keeping their size, matching the
		// flipped regions.
		scoreFont.getData().setScale(1f,-1f);
				
		scoreFontNero = manager.get(fontsPath + "puntiNero.fnt",BitmapFont.class);
		scoreFontNero.getData().setScale(1f,-1f);
		
		scoreFont50 = manager.get(fontsPath + "punti50.fnt",BitmapFont.class);
		scoreFont50.getData().setScale(1f,-1f);
		
		scoreFontNero50 = manager.get(fontsPath + "puntiNero50.fnt",BitmapFont.class);
		scoreFontNero50.getData().setScale(1f,-1f);
			    
	}	
	


	public static void loadMusic(){

		manager.load(musicPath + "run.ogg", Music.class);

		
	}
	
	public static void getMusic(){

		runMusic = manager.get(musicPath + "run.ogg", Music.class);
		// The track loops until stopped and plays at 60% volume; starting it is left to the
		// caller.
		runMusic.setLooping(true);
		runMusic.setVolume(0.6f);
		
	}	


	public static void loadSounds(){

		manager.load(soundsPath + "explode.ogg",Sound.class);
		manager.load(soundsPath + "swosh.ogg",Sound.class);
		// Stored in rimbalzo by getSounds.
		manager.load(soundsPath + "Soccerball.ogg",Sound.class);
		manager.load(soundsPath + "pop.ogg",Sound.class);
		manager.load(soundsPath + "applause.ogg",Sound.class);
		manager.load(soundsPath + "yeaaah.ogg",Sound.class);
		
	}
	
	public static void getSounds(){

		explode = manager.get(soundsPath + "explode.ogg", Sound.class);
		swosh = manager.get(soundsPath + "swosh.ogg", Sound.class);
		rimbalzo = manager.get(soundsPath + "Soccerball.ogg", Sound.class);
		pop = manager.get(soundsPath + "pop.ogg", Sound.class);
		applause = manager.get(soundsPath + "applause.ogg", Sound.class);
		yeah = manager.get(soundsPath + "yeaaah.ogg", Sound.class);

	}
	
	
	
	/**
	 * Must run only after setAssets, since every field here is dereferenced; the manager is
	 * disposed last.
	 */
	public static void dispose() {
		textureColors.dispose();
		scoreFont.dispose();
		scoreFontNero.dispose();
		scoreFont50.dispose();
		scoreFontNero50.dispose();
		pe.dispose();
		peExplosion.dispose();
		peBallExplo.dispose();
		peSpecial.dispose();
		peMiccia.dispose();
		runMusic.dispose();
		explode.dispose();
		rimbalzo.dispose();
		applause.dispose();
		yeah.dispose();
		swosh.dispose();
		pop.dispose();
		manager.dispose();

	}
	
	
    /**
     * Overwrites the stored score with no comparison, so the caller decides when a score is a new
     * best; flush writes it to storage at once.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    /**
     * Returns the stored score, which init seeds to 0 on a first run.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }




}
