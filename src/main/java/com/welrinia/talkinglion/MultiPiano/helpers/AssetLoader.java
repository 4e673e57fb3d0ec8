/*
 * Loads and holds every texture region, font, particle effect, sound and the music track as public
 * static fields, along with the preferences used for the high score. The calls must run in order.
 * init picks the image folder from the screen width and creates the AssetManager and preferences.
 * load queues every file and blocks until the manager has finished. setAssets then takes each
 * asset from the manager, flips it vertically and stores it in its field. dispose releases them at
 * the end, and getHighScore and setHighScore read and write the persisted record.
 */
package com.welrinia.talkinglion.MultiPiano.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    private static final float PPM = 0.01f;

    private static float screenHeight;
    private static float screenWidth;

    // percorsi

    private static String imgPath = "data/images-xhd/";
    private static String soundsPath = "data/sounds/";
    private static String fontsPath = "data/fonts/";
    private static String musicPath = "data/music/";
    private static String effectsPath = "data/effects/";


    // Caricatore delle risorse

    public static TextureAtlas textureCake;

    public static TextureRegion restart;
    public static TextureRegion onda;
    public static TextureRegion ondacentro;
    public static TextureRegion ondainizio;
    public static TextureRegion ondafine;
    public static TextureRegion onda2;
    public static TextureRegion onda2centro;
    public static TextureRegion onda2inizio;
    public static TextureRegion onda2fine;

    public static TextureRegion tipo1;
    public static TextureRegion tipo1centro;
    public static TextureRegion tipo1inizio;
    public static TextureRegion tipo1fine;
    public static TextureRegion tipo2;
    public static TextureRegion tipo2centro;
    public static TextureRegion tipo2inizio;
    public static TextureRegion tipo2fine;
    public static TextureRegion tipo3;
    public static TextureRegion tipo3centro;
    public static TextureRegion tipo3inizio;
    public static TextureRegion tipo3fine;

    public static TextureRegion pallino;
    public static TextureRegion pallino2;

    public static TextureRegion montagne;
    public static TextureRegion nuvola;

    public static TextureRegion tileFlap;
    public static TextureRegion tileTerra;


    public static BitmapFont scoreFont;
    public static BitmapFont scoreFontNero;
    public static BitmapFont scoreFont50;
    public static BitmapFont scoreFontNero50;


    public static ParticleEffect pe;
    public static ParticleEffect peStar;
    public static ParticleEffect peBallExplo;


    public static Sound blop;
    public static Sound vibra;
    public static Sound applause;
    public static Sound yeah;


    public static Music runMusic;

    public static Preferences prefs;


    public static AssetManager manager;

    /**
     * Must run before load, because it sets imgPath and creates manager and prefs, which every
     * other method here relies on.
     */
    public static void init() {

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // Chooses the image folder by screen width in pixels: 600 or more keeps images-xhd, 450 to
        // 599 selects images-hd, and below 450 selects images. For example, a 480-pixel-wide
        // screen ends with images-hd. load and setAssets both build the atlas key from imgPath, so
        // it must not change between them.
        if (screenWidth < 600) {
            imgPath = "data/images-hd/";
            if (screenWidth < 450) {
                imgPath = "data/images/";
            }
        }

        manager = new AssetManager();

        // The cakeGame preferences are seeded with a highScore of 0 on first run, so the key
        // exists before any read.
        prefs = Gdx.app.getPreferences("cakeGame");
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
            prefs.flush();
        }


    }

    
    /**
     * Queues music, sounds, fonts, effects and then the atlas. It spins on manager.update() until
     * that returns true, meaning everything queued is loaded, so this call blocks the calling
     * thread for the whole load.
     */
    public static void load() {


        loadMusic();
        loadSounds();
        loadFonts();
        loadAtlas();
        loadEffects();


        manager.load(imgPath + "cakePack.atlas", TextureAtlas.class);


        while (manager.update() != true) {

        }



    }

    /**
     * Each get reads an asset that load queued under the same path. AssetManager throws for an
     * asset that is not loaded, so this must follow load.
     */
    public static void setAssets() {


        getMusic();
        getSounds();
        getFonts();
        getAtlas();
        getEffects();



        textureCake = manager.get(imgPath + "cakePack.atlas");


        // Each region is copied into a new TextureRegion before flipping, so the flip changes only
        // the copy. This lets two fields come from the same atlas region with different flips.
        restart = new TextureRegion(textureCake.findRegion("restart"));
        restart.flip(false, true);

        onda = new TextureRegion( textureCake.findRegion("onda"));
        onda.flip(false,true);
        ondacentro = new TextureRegion( textureCake.findRegion("ondacentro"));
        ondacentro.flip(false,true);
        ondainizio= new TextureRegion( textureCake.findRegion("ondainizio"));
        ondainizio.flip(false,true);
        ondafine = new TextureRegion( textureCake.findRegion("ondafine"));
        ondafine.flip(false,true);

        onda2 = new TextureRegion( textureCake.findRegion("onda2"));
        onda2.flip(false,true);
        onda2centro = new TextureRegion( textureCake.findRegion("onda2centro"));
        onda2centro.flip(false,true);
        onda2inizio= new TextureRegion( textureCake.findRegion("onda2inizio"));
        onda2inizio.flip(false,true);
        onda2fine = new TextureRegion( textureCake.findRegion("onda2fine"));
        onda2fine.flip(false,true);

        // The start and end caps of each tipo set share one lato region. inizio is flipped only
        // vertically, while fine is also flipped horizontally, so the end cap mirrors the start
        // cap.
        tipo1 = new TextureRegion( textureCake.findRegion("tipo1"));
        tipo1.flip(false,true);
        tipo1inizio= new TextureRegion( textureCake.findRegion("tipo1lato"));
        tipo1inizio.flip(false,true);
        tipo1centro = new TextureRegion( textureCake.findRegion("tipo1centro"));
        tipo1centro.flip(false,true);
        tipo1fine = new TextureRegion( textureCake.findRegion("tipo1lato"));
        tipo1fine.flip(true,true);

        tipo2 = new TextureRegion( textureCake.findRegion("tipo2"));
        tipo2.flip(false,true);
        tipo2inizio= new TextureRegion( textureCake.findRegion("tipo2lato"));
        tipo2inizio.flip(false,true);
        tipo2centro= new TextureRegion( textureCake.findRegion("tipo2centro"));
        tipo2centro.flip(false,true);
        tipo2fine = new TextureRegion( textureCake.findRegion("tipo2lato"));
        tipo2fine.flip(true,true);

        tipo3 = new TextureRegion( textureCake.findRegion("tipo3"));
        tipo3.flip(false,true);
        tipo3inizio= new TextureRegion( textureCake.findRegion("tipo3lato"));
        tipo3inizio.flip(false,true);
        tipo3centro= new TextureRegion( textureCake.findRegion("tipo3centro"));
        tipo3centro.flip(false,true);
        tipo3fine = new TextureRegion( textureCake.findRegion("tipo3lato"));
        tipo3fine.flip(true,true);


        pallino = new TextureRegion( textureCake.findRegion("pallino"));
        pallino.flip(false,true);

        pallino2 = new TextureRegion( textureCake.findRegion("pallino2"));
        pallino2.flip(false,true);

        montagne = new TextureRegion(textureCake.findRegion("montagne"));
        montagne.flip(false,true);
        nuvola = new TextureRegion(textureCake.findRegion("nuvola"));
        nuvola.flip(false,true);


        tileFlap = new TextureRegion(textureCake.findRegion("tileflap"));
        tileFlap.flip(false, true);

        tileTerra = new TextureRegion(textureCake.findRegion("tileterra"));
        tileTerra.flip(false, true);

    }

    /**
     * Effects are loaded as ParticleEffect files; getEffects later flips them with flipY to match
     * the vertically flipped regions.
     */
    public static void loadEffects() {

        manager.load(effectsPath + "confetti", ParticleEffect.class);
        manager.load(effectsPath + "explo", ParticleEffect.class);
        manager.load(effectsPath + "star", ParticleEffect.class);


    }
    /**
     * These fields hold the manager's own instances, so GameWorld, which reads pe and peStar,
     * starts and resets those same objects.
     */
    public static void getEffects() {
        pe = manager.get(effectsPath + "confetti", ParticleEffect.class);
        pe.flipY();
        peBallExplo = manager.get(effectsPath + "explo", ParticleEffect.class);
        peBallExplo.flipY();
        peStar = manager.get(effectsPath + "star", ParticleEffect.class);
        peStar.flipY();
    }

    public static void loadAtlas() {
        TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
        param.flip = true;
    }

    public static void getAtlas(){}

    public static void loadFonts() {

        manager.load(fontsPath + "punti.fnt", BitmapFont.class);
        manager.load(fontsPath + "puntiNero.fnt", BitmapFont.class);

        manager.load(fontsPath + "punti50.fnt", BitmapFont.class);
        manager.load(fontsPath + "puntiNero50.fnt", BitmapFont.class);


    }
    /**
     * setScale(1, -1) mirrors glyphs vertically, giving text the same vertical orientation as the
     * flipped regions. The scale is kept in each font's data, so every caller drawing with these
     * fonts gets it.
     */
    public static void getFonts() {
        scoreFont = manager.get(fontsPath + "punti.fnt");
        scoreFont.getData().setScale(1,-1);

        scoreFontNero = manager.get(fontsPath + "puntiNero.fnt");
        scoreFontNero.getData().setScale(1,-1);

        scoreFont50 = manager.get(fontsPath + "punti50.fnt");
        scoreFont50.getData().setScale(1,-1);

        scoreFontNero50 = manager.get(fontsPath + "puntiNero50.fnt");
        scoreFontNero50.getData().setScale(1,-1);

    }



    public static void loadMusic() {

        manager.load(musicPath + "run.ogg", Music.class);
    }
    /**
     * The run track loops at 60% volume; GameWorld starts it from its constructor.
     */
    public static void getMusic() {

        runMusic = manager.get(musicPath + "run.ogg");
        runMusic.setLooping(true);
        runMusic.setVolume(.6f);
    }



    public static void loadSounds() {
        manager.load(soundsPath + "blop.ogg", Sound.class);
        manager.load(soundsPath + "vibra.ogg", Sound.class);
        manager.load(soundsPath + "applause.ogg", Sound.class);
        manager.load(soundsPath + "yeaaah.ogg", Sound.class);

    }
    /**
     * Keys must match the paths queued in loadSounds exactly.
     */
    public static void getSounds() {
        blop = manager.get(soundsPath + "blop.ogg");
        vibra = manager.get(soundsPath + "vibra.ogg");
        applause = manager.get(soundsPath + "applause.ogg");
        yeah = manager.get(soundsPath + "yeaaah.ogg");

    }

    /**
     * Releases each asset and then the manager. It uses fields filled by setAssets, so it belongs
     * after setAssets has run.
     */
    public static void dispose() {

        textureCake.dispose();

        scoreFont.dispose();
        scoreFontNero.dispose();
        scoreFont50.dispose();
        scoreFontNero50.dispose();

        pe.dispose();
        peStar.dispose();
        peBallExplo.dispose();

        runMusic.dispose();

        applause.dispose();
        yeah.dispose();
        vibra.dispose();
        blop.dispose();
        manager.dispose();

    }

    /**
     * Writes and flushes at once so the record is persisted immediately. GameWorld calls it only
     * when a score beats the stored one.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    /**
     * Reads the stored record; init makes sure the key exists.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }

}
