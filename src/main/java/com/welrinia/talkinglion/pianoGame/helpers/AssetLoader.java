/*
 * Keeps every game asset in static fields and stores the high score in libGDX Preferences. The
 * calls must run in the order init, load, setAssets. init chooses the image folder from the screen
 * width and creates the AssetManager and the preferences. load queues every file and blocks until
 * all have loaded. setAssets reads each asset back into its field and flips the texture regions,
 * fonts and particle effect vertically. The note arrays exist from class loading onward for
 * GameWorld to read, and dispose releases the assets and then the manager.
 */
package com.welrinia.talkinglion.pianoGame.helpers;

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
     * Both are null until init assigns them, so every other method except the static song arrays
     * depends on init having run.
     */
    public static Preferences prefs;
    public static AssetManager manager;
    /**
     * These folder prefixes are joined to file names. imgPath starts at the largest image set, and
     * init may swap it before load builds the atlas path from it.
     */
    private static String soundsPath = "data/sounds/";
    private static String fontsPath = "data/fonts/";
    private static String musicPath = "data/music/";
    private static String effectsPath = "data/effects/";
    private static String imgPath = "data/images-xhd/";
    
    private static float screenWidth, screenHeight;

    public static TextureAtlas textureFlappy;
    public static TextureRegion bg;
    public static TextureRegion grass;
    public static TextureRegion restart;
    public static TextureRegion tileTerra;
    // TESTO PUNTI
    public static BitmapFont scoreFont;
    public static BitmapFont scoreFontNero;
    public static BitmapFont scoreFont50;
    public static BitmapFont scoreFontNero50;
    public static ParticleEffect pe;
    public static Animation birdAnimation;
    public static TextureRegion bird, birdDown, birdUp;
    public static TextureRegion skullUp, skullDown, bar;

    // MUSICA
    public static Music runMusic;
    // SUONI
    public static Sound vibra;
    public static Sound swosh;
    public static Sound applause;
    public static Sound yeah;
    public static Sound a;
    public static Sound b;
    public static Sound c;
    public static Sound d;
    public static Sound e;
    public static Sound f;
    public static Sound g;
    
    private static final float PPM = 0.01f;
    
    /**
     * Each song is a sequence of note letters. GameWorld.playSound maps a to g onto the Sound
     * fields above and plays the a sample for any other letter.
     */
    public static char[] yankeeSound = {'f', 'f', 'g', 'a', 'f', 'a', 'g', 'f', 'f', 'g', 'a', 'f', 'e', 'f',
		'f', 'g','a', 'b', 'a', 'g', 'f', 'e', 'c', 'd', 'e','f', 'f', 'd', 'e', 'd', 'c',
		'd', 'e', 'f', 'c', 'd', 'c','b', 'a', 'c', 'd', 'e', 'd', 'c','d', 'e', 'f', 'd', 
		'c', 'f', 'e', 'g', 'e', 'f' };
  
  	public static char[] littleStarSound = { 'c', 'c', 'g', 'g', 'a', 'a', 'g', 
  		 'f','f','e','e','d','d','c' , 'g', 'g','f','f','e','e','d',
  	 	 'g', 'g', 'f', 'f', 'e', 'e', 'd', 'c','c', 'g', 'g', 'a', 'a', 'g','f','f','e','e','d','d','c'};
  	
  	public static char[] spiderSound = {'c','c','c','d','e','e', 'e','d','c','d','e',
  		'c','e','e','f','g','g','f','e','f','g','e','c', 'c',
  		'd','e','e','d','c','d','e','c' ,'c', 'c', 'c', 'c', 'd','e','e', 'e','d','c','d','e',
  		'c' };
  	
  	public static char[] happybirthdaySound = {'a','a','b','a','d','c', 'a', 'a', 'b','a','e',
  		'd','a','a','a','f','d','c', 'b', 'g', 'g', 'f', 'd','e',
  		'a','a','b','a','d','c', 'a', 'a', 'b','a','e',
  		'd','a','a','a','f','d','c', 'b', 'g', 'g', 'f', 'd', 'e',
  		'd'};
  	
  	/**
  	 * The 'i' and 'o' entries here have no sample of their own, so each plays as a.
  	 */
  	public static char[] farmSound = {'c','c','c','g','a','a', 'g', 'e', 'i', 'e', 'i', 'o',
  		'g','c','c','c','g','a','a', 'g', 'e', 'i', 'e', 'i', 'o', 'g','g','c','c','c','g',
  		'g','c','c','c','c','c','c','c','c','c','c','c','c', 'c','c','c','c','c','c','c','c','c','g','a','a','g', 'e', 'i', 'e', 'i', 'o'};

  	public static char[] jingleBells = {'g','e','d','c','g', 'g','g','e','d','c','a','a','a','f','e','d','b','g','g','f','d','e',
  		'g', 'e', 'd','c','g','g', 'e','d','c', 'a','a','a','f', 'e', 'd', 'g', 'g','g', 'g', 'a', 
  		'g', 'f', 'd', 'c','g','e','e','e','e','e','e','e','g','c','d','e','f','f','f','f','f','e','e','e','e','d','d','e','d','g',
  		'e','e','e','e','e','e','e','g','c','d','e','f','f','f','f','f','e','e','e','e','g','g','f', 'd', 'c','c'};
  	
  	public static char[] mary = {'e','d','c','d','e','e','e', 'd','d','d', 'e','g','g','e','d','c','d','e','e','e',
  		'e','d','d','e','d','c','e','d','c','d','e','e','e', 'd','d','d', 'e','g','g','e','d','c','d','e','e','e',
  		'e','d','d','e','d','c'};

  	public static char[] joy = { 'e', 'e', 'f', 'g', 'g', 'f', 'e', 'd','c','c','d','e',
  		'e','d','d','e','e','f','g', 'g', 'f', 'e', 'd', 'c','c','d', 
  		'e','d','c','c','d','d','e', 'c', 'd', 'f', 'e', 'c', 'd', 'f', 'e', 'd','c','d','g', 
  		'e', 'e','f', 'g', 'g', 'f', 'e', 'd','c','c','d','e','d','c','c'};
  	
    public static void init() {
    	
    	screenWidth = Gdx.graphics.getWidth();
	 	screenHeight = Gdx.graphics.getHeight();
	 	   // The screen width picks the atlas folder: 600 or wider keeps images-xhd, 450 to 599
	 	   // uses images-hd, and anything narrower uses images. For example, a 480-pixel-wide
	 	   // screen loads from data/images-hd/.
	 	   if(screenWidth< 600){
	    		imgPath = "data/images-hd/";
	    		   if(screenWidth< 450){
	   	    		imgPath = "data/images/";	    
	    		   }	  	    	
	    	}
	 	   
        // A load or get call made before this line fails, because manager is still null.
        manager = new AssetManager();
        prefs = Gdx.app.getPreferences("PianoGame");

        // Writes a zero high score on first run so that later reads find the key. flush commits it
        // to storage.
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
            prefs.flush();
        }
    }

    public static void load() {
    	
    	loadMusic();
    	loadSounds();
    	loadFonts();
    	
    	loadAtlas();
    	loadEffects();
	
        manager.load(imgPath+"flappyPack.atlas", TextureAtlas.class);
        // manager.update() returns true only once every queued asset has finished, so this empty
        // loop blocks the calling thread until everything is loaded.
        while (!manager.update()) {}
        
    }
    
    /**
     * Must run after load, because manager.get only returns assets that have finished loading.
     */
    public static void setAssets() {
    	
    	getMusic();
    	getSounds();
    	getFonts();
    	
    	getAtlas();
    	getEffects();
    	
    	textureFlappy = manager.get(imgPath+"flappyPack.atlas", TextureAtlas.class);
        bg = new TextureRegion(textureFlappy.findRegion("bg"));
        // flip(false, true) mirrors the region vertically. The y scale of -1 on the fonts and
        // flipY on the effect match this orientation.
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
        
        // The frames are ordered down, middle, up. At 0.06 s per frame with LOOP_PINGPONG they
        // play 0, 1, 2, 1, 0 and so on, so at 0.13 s the frame index is 2 (0.13 / 0.06 rounded
        // down) and birdUp shows.
        TextureRegion[] birds = { birdDown, bird, birdUp };
        
        birdAnimation = new Animation(0.06f, birds);
        birdAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        skullUp = new TextureRegion(textureFlappy.findRegion("up"));
        // skullDown is a copy of skullUp, and only the copy is flipped. The two are therefore
        // vertical mirrors, and skullUp keeps the atlas orientation.
        skullDown = new TextureRegion(skullUp);
        skullDown.flip(false, true);

        bar = new TextureRegion(textureFlappy.findRegion("bar"));
        bar.flip(false, true);
        
        restart = new TextureRegion(textureFlappy.findRegion("restart"));
        restart.flip(false, true);
        
    }
    
    
    public static void loadEffects(){
    	
    	// The load methods only queue files. The matching get methods read them back after load
    	// has emptied the queue.
    	manager.load(effectsPath + "confetti", ParticleEffect.class);
    }
    
    public static void getEffects() {
    
    	pe = manager.get(effectsPath + "confetti", ParticleEffect.class);
    	// Inverts the effect vertically to match the flipped regions and fonts.
    	pe.flipY();
	}

    
    public static void loadAtlas(){
    	 
    	TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
	 	param.flip = true;
    }
    
    public static void getAtlas(){
    	
    }

    public static void loadFonts(){
    	manager.load(fontsPath + "punti.fnt", BitmapFont.class);
        manager.load(fontsPath + "puntiNero.fnt", BitmapFont.class);
        manager.load(fontsPath + "punti50.fnt", BitmapFont.class);
        manager.load(fontsPath + "puntiNero50.fnt", BitmapFont.class);
    }
    
    public static void getFonts(){
    	scoreFont = manager.get(fontsPath + "punti.fnt", BitmapFont.class);
        // The -1 y scale draws glyphs upside down relative to the font file, in line with the
        // flipped regions.
        scoreFont.getData().setScale(1.f, -1.f);
        scoreFontNero = manager.get(fontsPath + "puntiNero.fnt", BitmapFont.class);
        scoreFontNero.getData().setScale(1.f, -1.f);
        scoreFont50 = manager.get(fontsPath + "punti50.fnt", BitmapFont.class);
        scoreFont50.getData().setScale(1.f, -1.f);
        scoreFontNero50 = manager.get(fontsPath + "puntiNero50.fnt", BitmapFont.class);
        scoreFontNero50.getData().setScale(1.f, -1.f);
    }
    
    public static void loadMusic(){
    	manager.load(musicPath + "run.ogg", Music.class);
    }
    
    public static void getMusic(){
    	
    	runMusic = manager.get(musicPath + "run.ogg", Music.class);
    	// Loops the music at 0.6 on libGDX's 0 to 1 volume scale. GameWorld.playRunMusic only
    	// starts it.
    	runMusic.setLooping(true);
    	runMusic.setVolume(0.6f);    
    }
    
    public static void loadSounds(){
    	
    	manager.load(soundsPath + "vibra.ogg", Sound.class);
    	manager.load(soundsPath + "swosh.ogg", Sound.class);
        // The seven note samples, which getSounds stores in fields a to g for GameWorld.playSound.
        manager.load(soundsPath + "A4.ogg", Sound.class);
        manager.load(soundsPath + "B4.ogg", Sound.class);
        manager.load(soundsPath + "C4.ogg", Sound.class);
        manager.load(soundsPath + "D4.ogg", Sound.class);
        manager.load(soundsPath + "E4.ogg", Sound.class);
        manager.load(soundsPath + "F4.ogg", Sound.class);
        manager.load(soundsPath + "G4.ogg", Sound.class);
        
        manager.load(soundsPath + "applause.ogg", Sound.class);
        manager.load(soundsPath + "yeaaah.ogg", Sound.class);
    }
    
    public static void getSounds(){
    	vibra = manager.get(soundsPath + "vibra.ogg", Sound.class);
    	swosh = manager.get(soundsPath + "swosh.ogg", Sound.class);
    	a = manager.get(soundsPath + "A4.ogg", Sound.class);
    	b = manager.get(soundsPath + "B4.ogg", Sound.class);
    	c = manager.get(soundsPath + "C4.ogg", Sound.class);
    	d = manager.get(soundsPath + "D4.ogg", Sound.class);
    	e = manager.get(soundsPath + "E4.ogg", Sound.class);
    	f = manager.get(soundsPath + "F4.ogg", Sound.class);
    	g = manager.get(soundsPath + "G4.ogg", Sound.class);
    	applause = manager.get(soundsPath + "applause.ogg", Sound.class);
        yeah = manager.get(soundsPath + "yeaaah.ogg", Sound.class);
    }
    
    /**
     * Releases the assets held in the fields and then the manager. No loaded asset may be used
     * after this call.
     */
    public static void dispose() {
        // We must dispose of the texture when we are finished.
        textureFlappy.dispose();

        // Dispose bitmap fonts
        scoreFont.dispose();
        scoreFontNero.dispose();
        scoreFont50.dispose();
        scoreFontNero50.dispose();
        pe.dispose();
        //MUSIC SUONI
        runMusic.dispose();
        vibra.dispose();
        applause.dispose();
        yeah.dispose();
        a.dispose();
        b.dispose();
        c.dispose();
        d.dispose();
        e.dispose();
        f.dispose();
        g.dispose();
        manager.dispose();
    }

    //HIGHSCORE
    public static void setHighScore(int val) {
        // flush writes the new value to storage at once, so a score set by gameOver survives even
        // if the app exits right afterwards.
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    /**
     * Reads the key that init guarantees exists. libGDX would return 0 if it were missing.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }

}
