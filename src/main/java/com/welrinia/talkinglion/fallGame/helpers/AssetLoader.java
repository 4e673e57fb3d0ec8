/*
 * Keeps every game asset and the saved high score in static fields shared across the game. Calls
 * must follow the order init, load, setAssets: init picks an image folder by screen width, creates
 * the AssetManager and preferences, load queues every file and blocks until all are loaded, and
 * setAssets fetches them into the fields. Texture regions, fonts and the confetti effect are
 * flipped vertically as they are fetched. dispose releases each asset and then the manager.
 */
package com.welrinia.talkinglion.fallGame.helpers;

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

    // Textures
    public static TextureAtlas textureFalling;
    public static TextureRegion ground, leone, paracadute, bandierina, restart, miniTesta,heart;

    // Fonts
    public static BitmapFont scoreFont, scoreFontNero, scoreFont50, scoreFontNero50;

    // Sounds
    public static Sound fuuf, applause, yeah, vibra;

    // Music
    public static Music runMusic;

    // Preferences

    public static Preferences prefs;

    //Particle Effect
    public static ParticleEffect pe;

    // AssetManager

    public static AssetManager manager;

    // paths
    private static String imgPath = "data/images-xhd/";
    /**
     * imgPath is not final because init replaces it for narrower screens.
     */
    private static String soundsPath = "data/sounds/";
    private static String fontsPath = "data/fonts/";
    private static String musicPath = "data/music/";
    private static String effectsPath = "data/effects/";

    private static float screenWidth, screenHeight;


    private static final float PPM = .01f;


    public static void init() {


        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // Widths of 600 or more use images-xhd, 450 to 599 use images-hd, and below 450 use
        // images; for example, 480 gives images-hd.
        if (screenWidth < 600) {
            imgPath = "data/images-hd/";
            if (screenWidth < 450) {
                imgPath = "data/images/";
            }
        }

        manager = new AssetManager();

        prefs = Gdx.app.getPreferences("fallGame");


        // Writes the key once and flushes it, so a fresh install starts with a stored high score
        // of 0.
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

        // The atlas is queued alongside the music, sounds, fonts and effect, and the loop below
        // waits for all of them.
        manager.load(imgPath + "fallingPack.atlas", TextureAtlas.class);


        // BLOCKING
        while (!manager.update()) {

        }
    }

    /**
     * Needs load to have finished; AssetManager.get throws for an asset that is not loaded.
     */
    public static void setAssets() {

        getMusic();
        getSounds();
        getFonts();
        getAtlas();
        getEffects();

        textureFalling = manager.get(imgPath + "fallingPack.atlas");

        // Each region is copied into a new TextureRegion before flipping, so the atlas's own
        // regions stay unflipped.
        ground = new TextureRegion(textureFalling.findRegion("cloud"));
        ground.flip(false, true);
        leone = new TextureRegion(textureFalling.findRegion("leone"));
        leone.flip(false, true);
        paracadute = new TextureRegion(textureFalling.findRegion("paracadute"));
        paracadute.flip(false, true);
        restart = new TextureRegion(textureFalling.findRegion("restart"));
        restart.flip(false, true);
        heart = new TextureRegion(textureFalling.findRegion("heart"));
        heart.flip(false, true);
        bandierina = new TextureRegion(textureFalling.findRegion("bandierina"));
        bandierina.flip(false, true);
        miniTesta = new TextureRegion(textureFalling.findRegion("minitesta"));
        miniTesta.flip(false, true);

    }

    public static void loadEffects() {

        manager.load(effectsPath + "confetti", ParticleEffect.class);

    }

    public static void getEffects() {
        // flipY turns the confetti upside down to match the flipped textures and fonts.
        pe = manager.get(effectsPath + "confetti", ParticleEffect.class);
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
        // A Y scale of -1 draws glyphs upside down to match the flipped regions.
        scoreFont.getData().setScale(1f, -1f);
        scoreFontNero = manager.get(fontsPath + "puntiNero.fnt");
        scoreFontNero.getData().setScale(1f, -1f);
        scoreFont50 = manager.get(fontsPath + "punti50.fnt");
        scoreFont50.getData().setScale(1f, -1f);
        scoreFontNero50 = manager.get(fontsPath + "puntiNero50.fnt");
        scoreFontNero50.getData().setScale(1f, -1f);

    }

    public static void loadMusic() {

        manager.load(musicPath + "run.ogg", Music.class);

    }

    public static void getMusic() {

        runMusic = manager.get(musicPath + "run.ogg");
        // Loops at 60% volume so it plays on while the game runs.
        runMusic.setLooping(true);
        runMusic.setVolume(0.6f);


    }

    public static void loadSounds() {

        manager.load(soundsPath + "fuuf.ogg", Sound.class);
        manager.load(soundsPath + "vibra.ogg", Sound.class);
        manager.load(soundsPath + "applause.ogg", Sound.class);
        manager.load(soundsPath + "yeaaah.ogg", Sound.class);

    }

    public static void getSounds() {

        fuuf = manager.get(soundsPath + "fuuf.ogg");
        vibra = manager.get(soundsPath + "vibra.ogg");
        applause = manager.get(soundsPath + "applause.ogg");
        yeah = manager.get(soundsPath + "yeaaah.ogg");

    }

    public static void dispose() {

        // Dispose textures
        textureFalling.dispose();
        // Dispose fonts
        scoreFont.dispose();
        scoreFontNero.dispose();
        scoreFont50.dispose();
        scoreFontNero50.dispose();

        pe.dispose();

        // Dispose musics
        runMusic.dispose();

        // Dispose sounds
        applause.dispose();
        yeah.dispose();
        fuuf.dispose();
        vibra.dispose();
        manager.dispose();

    }


    // scrive e legge dalle preferenze

    public static void setHighScore(int val) {

        // flush writes the value to storage at once, so it survives the app closing.
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    public static int getHighScore() {

        // Preferences return 0 for a missing key, and init seeds the key anyway.
        return prefs.getInteger("highScore");
    }

}
