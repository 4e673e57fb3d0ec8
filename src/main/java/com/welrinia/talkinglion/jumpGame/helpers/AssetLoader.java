/*
 * Holds the jump game's textures, fonts, sounds, music, particle effects and high-score
 * preferences as static fields for the rest of the game to read. The calls must run in order: init
 * picks the image folder and creates the manager and preferences, load queues every file and
 * blocks until all are loaded, and setAssets copies each loaded asset into its field. All the
 * drawn assets are flipped vertically: the atlas regions with flip, the fonts with a negative y
 * scale, and the effects with flipY. dispose releases everything, and the high-score methods need
 * init to have run so that prefs exists.
 */
package com.welrinia.talkinglion.jumpGame.helpers;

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

    /**
     * The one atlas that every TextureRegion field below is cut from; it is loaded from whichever
     * image folder init chose.
     */
    public static TextureAtlas textureJump;

    // BITMAP FONT
    public static BitmapFont scoreFont, scoreFontNero, scoreFont50, scoreFontNero50;

    public static Sound dead, coin, explode, swosh, blop, vibra, crack, aiaa, punch, applause, yeah;

    public static Music runMusic;

    /**
     * pe is the confetti effect and peBallExplo the explo effect, both filled and flipped by
     * getEffects.
     */
    public static ParticleEffect pe, peBallExplo;

    private static float screenWidth, screenHeight;
    private static final float PPM = 0.01f;

    private static String imgPath = "data/images-xhd/";
    private static String soundsPath = "data/sounds/";
    private static String fontsPath = "data/fonts/";
    private static String musicPath = "data/music/";
    private static String effectsPath = "data/effects/";

    public static AssetManager manager; // gestore degli asset da caricare

    public static Preferences prefs;

    /**
     * Must run before load, since every load method queues on manager and the atlas path depends
     * on imgPath.
     */
    public static void init() {
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // Narrower screens get smaller images: a width of 480 selects images-hd, 400 selects
        // images, and 600 or more keeps images-xhd.
        if (screenWidth < 600) {
            imgPath = "data/images-hd/";
            if(screenWidth < 450) imgPath = "data/images/";
        }

        manager = new AssetManager();

        prefs = Gdx.app.getPreferences("jumpGame");
        // The key is written only when absent, so getHighScore returns 0 on first run and later
        // runs keep the stored score.
        if (!prefs.contains("highScore")) {
            prefs.putInteger("highScore", 0);
            prefs.flush();
        }
    }

    /**
     * The atlas is queued last using imgPath, so init must already have picked the folder.
     */
    public static void load() {
        loadMusic();
        loadSounds();
        loadFonts();
        loadAtlas();
        loadEffects();
        manager.load(imgPath + "jumpPack.atlas", TextureAtlas.class);
        // Spins on update until the whole queue is done, so this call blocks and every manager.get
        // in setAssets can succeed.
        while(!manager.update()){}
    }

    /**
     * Every get method asks for the exact key its load method queued; a key that was never loaded
     * makes AssetManager.get throw.
     */
    public static void setAssets() {
        getMusic();
        getSounds();
        getFonts();
        getAtlas();
        getEffects();

        // TUTTE LE TEXTURE
        textureJump = manager.get(imgPath + "jumpPack.atlas");

        // A new TextureRegion is a separate copy, so flipping it leaves the atlas's own region
        // unchanged; a missing region name gives null from findRegion and fails here.
        mollachiusa = new TextureRegion(textureJump.findRegion("mollachiusa"));
        mollachiusa.flip(false, true);

        mollaaperta = new TextureRegion(textureJump.findRegion("mollaaperta"));
        mollaaperta.flip(false, true);

        trampolino = new TextureRegion(textureJump.findRegion("trampolino"));
        trampolino.flip(false, true);

        bandierina = new TextureRegion(textureJump.findRegion("bandierina"));
        bandierina.flip(false, true);

        telefonino = new TextureRegion(textureJump.findRegion("telefonino"));
        telefonino.flip(false, true);

        freccia = new TextureRegion(textureJump.findRegion("freccia"));
        freccia.flip(false, true);

        miniTesta = new TextureRegion(textureJump.findRegion("minitesta"));
        miniTesta.flip(false, true);

        bolla = new TextureRegion(textureJump.findRegion("bolla"));
        bolla.flip(false, true);

        nuvola = new TextureRegion(textureJump.findRegion("tilenuvola"));
        nuvola.flip(false, true);

        bg = new TextureRegion(textureJump.findRegion("bg"));
        bg.flip(false, true);

        bordo = new TextureRegion(textureJump.findRegion("bordo"));
        bordo.flip(false, true);

        liane = new TextureRegion(textureJump.findRegion("liane"));
        liane.flip(false, true);

        lion1 = new TextureRegion(textureJump.findRegion("lion1"));
        lion1.flip(false, true);

        lion2 = new TextureRegion(textureJump.findRegion("lion2"));
        lion2.flip(false, true);

        ground = new TextureRegion(textureJump.findRegion("tileflap"));
        ground.flip(false, true);

        groundRotto = new TextureRegion(textureJump.findRegion("tilerotta"));
        groundRotto.flip(false, true);

        groundRotto2 = new TextureRegion(textureJump.findRegion("tilerotta2"));
        groundRotto2.flip(false, true);

        spider = new TextureRegion(textureJump.findRegion("spider"));
        spider.flip(false, true);

        restart = new TextureRegion(textureJump.findRegion("restart"));
        restart.flip(false, true);

    }

    public static void loadEffects() {
        //Cargamos las fuentes de particulas
        manager.load("data/effects/confetti", ParticleEffect.class);
        manager.load("data/effects/explo", ParticleEffect.class);
    }

    /**
     * The paths here must match the literal strings used in loadEffects, not effectsPath, or the
     * lookup fails.
     */
    public static void getEffects() {
        pe = manager.get("data/effects/confetti", ParticleEffect.class);
        pe.flipY();
        peBallExplo = manager.get("data/effects/explo", ParticleEffect.class);
        peBallExplo.flipY();
    }

    public static void loadAtlas() {
        TextureAtlasLoader.TextureAtlasParameter params = new TextureAtlasLoader.TextureAtlasParameter();
        params.flip = true;

    }

    public static void getAtlas() {

    }

    public static void loadFonts() {
        // #### Font Punti
        manager.load(fontsPath + "punti.fnt", BitmapFont.class);
        manager.load(fontsPath + "puntiNero.fnt", BitmapFont.class);
        manager.load(fontsPath + "punti50.fnt", BitmapFont.class);
        manager.load(fontsPath + "puntiNero50.fnt", BitmapFont.class);
    }

    public static void getFonts() {
        // #### Font Punti
        scoreFont = manager.get(fontsPath + "punti.fnt");
        // A y scale of -1 draws the text upside down, which matches the flipped texture regions.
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

    /**
     * Music is only set to loop at 0.6 volume here; starting playback is left to the caller.
     */
    public static void getMusic() {

        runMusic = manager.get(musicPath + "run.ogg", Music.class);
        runMusic.setLooping(true);
        runMusic.setVolume(0.6f);

    }

    public static void loadSounds() {
        // #### Sounds
        // #### preload dei vari suoni
        manager.load(soundsPath + "dead.ogg", Sound.class);
        manager.load(soundsPath + "coin.ogg", Sound.class);
        manager.load(soundsPath + "explode.ogg", Sound.class);
        manager.load(soundsPath + "swosh.ogg", Sound.class);
        manager.load(soundsPath + "blop.ogg", Sound.class);
        manager.load(soundsPath + "vibra.ogg", Sound.class);
        manager.load(soundsPath + "crack.ogg", Sound.class);
        manager.load(soundsPath + "aiaa.ogg", Sound.class);
        manager.load(soundsPath + "punch.ogg", Sound.class);
        manager.load(soundsPath + "applause.ogg", Sound.class);
        manager.load(soundsPath + "yeaaah.ogg", Sound.class);

    }

    /**
     * The file yeaaah.ogg is stored in the field yeah.
     */
    public static void getSounds() {
        // #### Sounds
        // #### assegno ad ogni suono il suo posto
        dead = manager.get(soundsPath + "dead.ogg");
        coin = manager.get(soundsPath + "coin.ogg");
        explode = manager.get(soundsPath + "explode.ogg");
        swosh = manager.get(soundsPath + "swosh.ogg");
        blop = manager.get(soundsPath + "blop.ogg");
        vibra = manager.get(soundsPath + "vibra.ogg");
        crack = manager.get(soundsPath + "crack.ogg");
        aiaa = manager.get(soundsPath + "aiaa.ogg");
        punch = manager.get(soundsPath + "punch.ogg");
        applause = manager.get(soundsPath + "applause.ogg");
        yeah = manager.get(soundsPath + "yeaaah.ogg");
    }

    /**
     * Every field must already be set by setAssets, or the first dispose call on a null field
     * throws.
     */
    public static void dispose() {
        textureJump.dispose();

        scoreFont.dispose();
        scoreFontNero.dispose();
        scoreFont50.dispose();
        scoreFontNero50.dispose();

        pe.dispose();
        peBallExplo.dispose();
        runMusic.dispose();
        punch.dispose();
        applause.dispose();

        yeah.dispose();

        crack.dispose();
        aiaa.dispose();
        vibra.dispose();
        blop.dispose();
        swosh.dispose();
        explode.dispose();
        dead.dispose();
        coin.dispose();
        manager.dispose();
    }

    /**
     * Filled by setAssets, each field is a vertically flipped copy of the atlas region with the
     * matching name, for example nuvola from tilenuvola and ground from tileflap.
     */
    public static TextureRegion mollachiusa, mollaaperta, trampolino, bandierina, telefonino, freccia, miniTesta,
            bolla, nuvola, bg, bordo, liane, lion1, lion2, ground, groundRotto, groundRotto2, spider, restart;

    /**
     * Writes and flushes on every call without comparing to the stored value, so the caller has to
     * decide whether val is a new best.
     */
    public static void setHighScore(int val) {
        prefs.putInteger("highScore", val);
        prefs.flush();
    }

    public static int getHighScore() {
        return prefs.getInteger("highScore");
    }


}
