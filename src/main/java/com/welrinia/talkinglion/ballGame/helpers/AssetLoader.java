/*
 * Static store for the ball game's sounds, music, fonts, atlas regions, particle effects and saved
 * high score. Call init first, then load, then setAssets. init chooses an image folder from the
 * screen width, creates the AssetManager and seeds the preferences. load queues every asset and
 * blocks until all are loaded. setAssets copies them into the public fields, flipping regions,
 * fonts and effects vertically. dispose releases them, and setHighScore and getHighScore read and
 * write the stored score.
 */
package com.welrinia.talkinglion.ballGame.helpers;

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
     * Each sound stays null until getSounds runs during setAssets.
     */
    public static Sound dead, coin, explode, swosh, rimbalzo, applause, yeah;
    public static Music runMusic;

    public static TextureAtlas textureBall;
    /**
     * All of these are copies of atlas regions made in setAssets, each flipped vertically.
     */
    public static TextureRegion nuvola,ball, soccer, tennis, volley, pietra, ground, groundDestro, groundSinistro, montagne, punte, restart, freccia, telefonino,
            bomb1, bomb2, bandierina;
    public static BitmapFont scoreFont,scoreFontNero, scoreFont50, scoreFontNero50;
    public static Animation<TextureRegion> animationBomb;

    public static Preferences prefs;
    private static float screenHeight;
    private static float screenWidth;
    /**
     * The default is the largest image set, and init may replace it. Both load and setAssets build
     * the atlas key from this value, so it must not change between them, or manager.get would ask
     * for a key that was never queued.
     */
    private static String imgPath = "data/images-xhd/";
    private static String soundsPath = "data/sounds/";
    private static String fontsPath = "data/fonts/";
    private static String musicPath = "data/music/";
    private static String effectsPath = "data/effects/";
    private static final float PPM = 0.01f;
    public static AssetManager manager;
    public static ParticleEffect pe,peExplosion, peBallExplo;

    /**
     * Must run before load, because the AssetManager used by every load and get method is created
     * here.
     */
    public static void init(){

        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // A width of 500 selects images-hd, 400 selects images, and 600 or more keeps images-xhd.
        if (screenWidth<600f) {
            imgPath = "data/images-hd/";
            if(screenWidth < 450f)
                imgPath = "data/images/";
        }

        manager = new AssetManager();
        prefs = Gdx.app.getPreferences("ballGame");
        // Seeds a zero high score on the first run; flush writes it to storage at once rather than
        // waiting for a later flush.
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
            prefs.flush();

        }
    }

    /**
     * Each load method only queues assets. The loop below spins update until the queue is empty,
     * so this call blocks the calling thread, and setAssets is valid only after it returns.
     */
    public static void load() {
        loadMusic();
        loadSounds();
        loadFonts();
        loadAtlas();
        loadEffects();
        manager.load(imgPath + "ballPack.atlas", TextureAtlas.class);

        // block until every queued asset has finished loading
        while (!manager.update()) {
           
        }
    }

    /**
     * Reads each queued asset back by the same path key used in load; AssetManager.get throws if
     * the asset is not loaded.
     */
    public static void setAssets(){
        getMusic();
        getSounds();
        getFonts();
        getAtlas();
        getEffects();

        textureBall = manager.get(imgPath + "ballPack.atlas", TextureAtlas.class);
        // Wrapping the region in a new TextureRegion means the flip changes this copy, not the
        // atlas's own region.
        ball = new TextureRegion(textureBall.findRegion("ball"));
        ball.flip(false,true);

        soccer = new TextureRegion(textureBall.findRegion("soccer"));
        soccer.flip(false,true);
        tennis = new TextureRegion(textureBall.findRegion("tennis"));
        tennis.flip(false,true);
        volley = new TextureRegion(textureBall.findRegion("volley"));
        volley.flip(false,true);
        
        ground = new TextureRegion(textureBall.findRegion("tileflap"));
        ground.flip(false,true);

        groundDestro = new TextureRegion(textureBall.findRegion("latodestro"));
        groundDestro.flip(false,true);
        groundSinistro = new TextureRegion(textureBall.findRegion("latosinistro"));
        groundSinistro.flip(false,true);

        pietra = new TextureRegion(textureBall.findRegion("pietra"));
        pietra.flip(false,true);
        nuvola= new TextureRegion(textureBall.findRegion("nuvola"));
        nuvola.flip(false,true);
        montagne= new TextureRegion(textureBall.findRegion("montagne"));
        montagne.flip(false,true);
        punte = new TextureRegion(textureBall.findRegion("punte"));
        punte.flip(false,true);
        restart = new TextureRegion(textureBall.findRegion("restart"));
        restart.flip(false,true);
        freccia =  new TextureRegion(textureBall.findRegion("freccia"));
        freccia.flip(false,true);
        telefonino =  new TextureRegion(textureBall.findRegion("telefonino"));
        telefonino.flip(false,true);

        bomb1 =  new TextureRegion(textureBall.findRegion("bomb1"));
        bomb1.flip(false,true);
        bomb2 =  new TextureRegion(textureBall.findRegion("bomb2"));
        bomb2.flip(false,true);
        bandierina =  new TextureRegion(textureBall.findRegion("bandierina"));
        bandierina.flip(false,true);
        // Each frame lasts 0.2/3, about 0.067 seconds, so the two bomb frames take about 0.133
        // seconds per cycle.
        animationBomb = new Animation<TextureRegion>(0.2f/3,bomb1,bomb2);
    }

    /**
     * These effect keys have no extension, and getEffects must use the exact same strings.
     */
    public static void loadEffects() {
        AssetLoader.manager.load(effectsPath + "confetti", ParticleEffect.class);
        AssetLoader.manager.load(effectsPath + "explosion", ParticleEffect.class);
        AssetLoader.manager.load(effectsPath + "ballexplo", ParticleEffect.class);

    }

    public static void getEffects() {

        pe = manager.get(effectsPath + "confetti", ParticleEffect.class);
        // Flipping the effect vertically keeps it consistent with the flipped regions and fonts.
        pe.flipY();
        peExplosion = manager.get(effectsPath + "explosion", ParticleEffect.class);
        peExplosion.flipY();
        peBallExplo = manager.get(effectsPath + "ballexplo", ParticleEffect.class);
        peBallExplo.flipY();
    }

    public static void loadAtlas() {
        TextureAtlasLoader.TextureAtlasParameter param = new TextureAtlasLoader.TextureAtlasParameter();
        param.flip = true;
    }

    public static void getAtlas() {

    }
    public static void loadFonts() {
        manager.load(fontsPath+"punti.fnt", BitmapFont.class);
        manager.load(fontsPath+"puntiNero.fnt", BitmapFont.class);
        manager.load(fontsPath+"punti50.fnt", BitmapFont.class);
        manager.load(fontsPath+"puntiNero50.fnt", BitmapFont.class);
    }

    /**
     * A scale of (1, -1) keeps glyph width and mirrors the text vertically, matching the flipped
     * regions.
     */
    public static void getFonts() {
        scoreFont = manager.get(fontsPath+"punti.fnt", BitmapFont.class);
        scoreFont.getData().setScale(1, -1);
        scoreFontNero = manager.get(fontsPath+"puntiNero.fnt", BitmapFont.class);
        scoreFontNero.getData().setScale(1, -1);
        scoreFont50 = manager.get(fontsPath+"punti50.fnt", BitmapFont.class);
        scoreFont50.getData().setScale(1, -1);
        scoreFontNero50 = manager.get(fontsPath+"puntiNero50.fnt", BitmapFont.class);
        scoreFontNero50.getData().setScale(1, -1);
    }

    public static void loadMusic() {
        manager.load(musicPath+"run.ogg", Music.class);
    }

    public static void getMusic() {
        runMusic = manager.get(musicPath+"run.ogg", Music.class);
        // Looping keeps the track playing continuously; the volume is 0.6 on libGDX's 0 to 1
        // scale.
        runMusic.setLooping(true);
        runMusic.setVolume(0.6f);
    }

    public static void loadSounds() {
        manager.load(soundsPath+"dead.ogg", Sound.class);
        manager.load(soundsPath+"coin.ogg", Sound.class);
        manager.load(soundsPath+"explode.ogg", Sound.class);
        manager.load(soundsPath+"swosh.ogg", Sound.class);
        // This file is read back into the rimbalzo field by getSounds.
        manager.load(soundsPath+"Soccerball.ogg", Sound.class);
        manager.load(soundsPath+"applause.ogg", Sound.class);
        manager.load(soundsPath+"yeaaah.ogg", Sound.class);

    }

    public static void getSounds() {
        dead = manager.get(soundsPath+"dead.ogg", Sound.class);
        coin = manager.get(soundsPath+"coin.ogg", Sound.class);
        explode = manager.get(soundsPath+"explode.ogg", Sound.class);
        swosh = manager.get(soundsPath+"swosh.ogg", Sound.class);
        rimbalzo = manager.get(soundsPath+"Soccerball.ogg", Sound.class);
        applause = manager.get(soundsPath+"applause.ogg", Sound.class);
        yeah = manager.get(soundsPath+"yeaaah.ogg", Sound.class);
    }

    /**
     * Disposes each loaded asset and then the manager. The static fields still point to the
     * disposed objects afterwards, so any reuse needs init and load to run again.
     */
    public static void dispose() {
        AssetLoader.textureBall.dispose();
        AssetLoader.scoreFont.dispose();
        AssetLoader.scoreFontNero.dispose();
        AssetLoader.scoreFont50.dispose();
        AssetLoader.scoreFontNero50.dispose();
        AssetLoader.pe.dispose();
        AssetLoader.peExplosion.dispose();
        AssetLoader.peBallExplo.dispose();
        AssetLoader.runMusic.dispose();

        AssetLoader.swosh.dispose();
        AssetLoader.explode.dispose();
        AssetLoader.rimbalzo.dispose();
        AssetLoader.applause.dispose();
        AssetLoader.yeah.dispose();
        AssetLoader.dead.dispose();
        AssetLoader.coin.dispose();
        manager.dispose();
    }
    /**
     * Overwrites the stored value without comparing it to the old one, so the caller decides
     * whether it is a new best, and flushes at once so the value persists.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }
    /**
     * Returns the value stored under highScore, which is the 0 seeded by init until setHighScore
     * is called.
     */
    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }

}
