/*
 * Holds the state of one stacking game: the fixed pieces already placed, the moving Piano, falling
 * offcuts, a drifting Nuvola, score, lives and the camera. update runs every frame and dispatches
 * on currentState. In RUNNING it advances the objects, drops pieces that have scrolled past the
 * camera edge and scrolls the camera as the stack rises. InputHandler changes the shared arrays
 * and sets haiPerso. Once haiPerso is seen, gameOver switches to GAMEOVER, shows an interstitial
 * and records any new high score. restart puts everything back to the starting layout and then
 * calls start.
 */
package com.welrinia.talkinglion.MultiPiano.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.MultiPiano.gameobjects.Nuvola;
import com.welrinia.talkinglion.MultiPiano.gameobjects.PezzoCadente;
import com.welrinia.talkinglion.MultiPiano.gameobjects.Piano;
import com.welrinia.talkinglion.MultiPiano.gameobjects.PianoFermo;
import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class GameWorld {

    // Classe contenitore degli oggetti attivi nel gioco.

    public enum GameState {
        RUNNING, GAMEOVER,
    }

    /**
     * Starts at 5 and is set back to 5 by restart. setLivesMenoUno lowers it, and nothing here
     * checks for zero.
     */
    private int livesLeft = 5;

    private int score = 0;

    /**
     * Cached copy of the persisted record, reloaded from AssetLoader by the constructor, gameOver
     * and start.
     */
    private int highScore = 0;
    /**
     * Set only when gameOver stores a new record; cleared by restart.
     */
    private boolean isHighScore = false;


    private GameState currentState = GameState.RUNNING;

    private boolean started = false;
    /**
     * Seconds since the last perfect placement. It starts at 10 rather than 0, grows by delta each
     * running frame, is reset to 0 by perfect() and is read through getPerfect.
     */
    private float perfect = 10;
    /**
     * Loss flag set from outside through setHaiPerso. updateRunning turns it into a gameOver call
     * at the end of the frame.
     */
    private boolean haiPerso = false;

    private ActionResolver actionResolver;


    private float gameHeight;
    private Music runMusic;
    private OrthographicCamera cam;
    private ParticleEffect peConfetti;
    private ParticleEffect peStar;

    Random random;

    private Array<PianoFermo> arrayDiPianiFermi;
    private Piano piano;
    private Nuvola nuvola;
    private Array<PezzoCadente> arrayDiPezziCadenti;

    private Sound swosh;



public GameWorld(ActionResolver ar, OrthographicCamera camera, float gameHeight) {

        actionResolver = ar;
        this.gameHeight = gameHeight;
        runMusic = AssetLoader.runMusic;

        cam = camera;

        peConfetti = AssetLoader.pe;
        peStar = AssetLoader.peStar;

        highScore = AssetLoader.getHighScore();

        random = new Random();

        playRunMusic();

        arrayDiPianiFermi = new Array<PianoFermo>();
        // The base sits at gameHeight - 280 and the Piano at gameHeight - 420, exactly one
        // 140-unit height lower in y, so the first drop lands right against the base. The
        // constructor builds the base with type 2 and pallino, while restart uses type 1 and
        // pallino2.
        arrayDiPianiFermi.add(new PianoFermo(100,gameHeight - 280, 400, 140, 2, AssetLoader.pallino));
        piano = new Piano(100, gameHeight - 420, 400,140);

        nuvola = new Nuvola(0,0,457,216);

        arrayDiPezziCadenti = new Array<PezzoCadente>();

    }

    public void playRunMusic() {
        runMusic.play();
    }

    public void update(float delta) {

        switch (currentState) {
            case RUNNING:
                updateRunning(delta);
                break;
            case GAMEOVER:
                updateGameOver(delta);
            default:
                break;
        }

    }

    public void updateGameOver(float delta) {

        // Keeps the camera at the default centred position on every game-over frame, the same
        // position set by gameOver and restart.
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);
        cam.update();

        peConfetti.update(delta);
        // Confetti is anchored at (200, -200) on every frame while the game-over state lasts.
        peConfetti.setPosition(200, -200);
        // The star effect is still advanced here, so one started by the last perfect drop keeps
        // playing after the loss.
        peStar.update(delta);
    }

    public void updateRunning(float delta) {

        // game Running parte logica

        peStar.update(delta);
        // The star follows the camera: it sits 300 units past the edge at cam.position.y -
        // viewportHeight/2.
        peStar.setPosition(300,cam.position.y - cam.viewportHeight / 2 + 300);

        perfect+=delta;

        piano.update(delta);
        nuvola.update(delta);


        int i;

        // Removes fixed pieces that lie beyond the camera edge at cam.position.y +
        // viewportHeight/2. The i-- after removeIndex stops the element that shifts into slot i
        // from being skipped.
        for(i = 0; i < arrayDiPianiFermi.size; i++){
            if( arrayDiPianiFermi.get(i).getY() >  cam.position.y + cam.viewportHeight/2){
                arrayDiPianiFermi.removeIndex(i);
                i--;
            }
        }

        // Falling offcuts are advanced only while they are still before that same edge, and are
        // removed once past it, with the same i-- step.
        for(i = 0; i < arrayDiPezziCadenti.size; i++){
            if( arrayDiPezziCadenti.get(i).getY() <  cam.position.y + cam.viewportHeight/2 ){
                arrayDiPezziCadenti.get(i).update(delta);
            } else {
                arrayDiPezziCadenti.removeIndex(i);
                i--;
            }
        }

        // Scrolls the camera toward smaller y while the Piano is above a line one sixth of the
        // viewport from centre. For example, with viewportHeight 1200 and cam.position.y 600 the
        // line is 600 + 600 - 800 = 400, and at delta 0.016 each frame moves the camera 8 units.
        if(piano.getY() < cam.position.y + cam.viewportHeight / 2 - cam.viewportHeight / 3 * 2){
            cam.position.y = cam.position.y - +500 * delta;
        }

        // A cloud that has passed the camera edge at larger y is moved back to the opposite edge,
        // cam.position.y - viewportHeight/2.
        if(nuvola.getY() > cam.position.y +cam.viewportHeight /2){
            nuvola.reset(cam.position.y -cam.viewportHeight /2);
        }


        cam.update();

        // gameOver switches the state to GAMEOVER, so updateRunning is not called again. The loss
        // is therefore handled once, even though haiPerso stays true until restart clears it.
        if(haiPerso){
            gameOver();
        }

        // The window title shows the current frames per second.
        Gdx.graphics.setTitle("" + Gdx.graphics.getFramesPerSecond());

    }


    public void perfect(){
        perfect = 0;
        peStar.start();
    }

    /**
     * Increments come from InputHandler: 22 for a perfect drop and 13 for a trimmed one.
     */
    public void addScore(int increment) {
        score += increment;

    }

    public void gameOver() {
        showInterstitial();
        currentState = GameState.GAMEOVER;

        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);


        // Re-reads the stored record before comparing, and a score equal to it does not count. A
        // new record is written through AssetLoader.setHighScore, but this cached highScore field
        // keeps the old value until the next start.
        highScore = AssetLoader.getHighScore();
        if (score > highScore) {




            AssetLoader.applause.play();
            AssetLoader.yeah.play();
            isHighScore = true;
            AssetLoader.setHighScore(score);
            peConfetti.start();

        }
    }


    /**
     * Returns to RUNNING with score 0 and a fresh record from preferences. Pieces and camera are
     * left alone; restart resets them before calling this.
     */
    public void start() {
        currentState = GameState.RUNNING;
        score = 0;
        highScore = AssetLoader.getHighScore();
        haiPerso = false;
    }

    public void restart(){

        // The Array objects are cleared and refilled instead of being replaced, because
        // InputHandler caches these same references in its constructor and must keep seeing the
        // live lists.
        arrayDiPianiFermi.clear();
        arrayDiPianiFermi.add(new PianoFermo(100,gameHeight - 280, 400, 140, 1, AssetLoader.pallino2));
        nuvola.onRestart();
        // Reuses the existing Piano with the same start coordinates the constructor gives a new
        // one.
        piano.onReset(100, gameHeight - 420, 400, 140);
        arrayDiPezziCadenti.clear();
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);

        score = 0;
        livesLeft = 5;
        haiPerso = false;
        isHighScore = false;

        peConfetti.reset();
        started = false;

        start();

    }

    public GameState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(GameState currentState) {
        this.currentState = currentState;
    }

    public int getLivesLeft() {
        return livesLeft;
    }

    public void setLivesMenoUno() {
        livesLeft--;
    }

    public int getScore() {
        return score;
    }

    public int getHighScore() {
        return highScore;
    }

    public ParticleEffect getPeConfetti() {
        return peConfetti;
    }

    public ParticleEffect getPeStar(){
        return peStar;
    }

    public boolean isHighScore() {
        return isHighScore;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted() {
        this.started = true;
    }
    public void setHaiPerso(boolean p){
        haiPerso = p;
    }

    public Piano getPiano() { return piano;}
    /**
     * Returned as raw Array; InputHandler assigns them to typed fields.
     */
    public Array getArrayDiPianiFermi() {return arrayDiPianiFermi;}
    public Array getArrayDiPezziCadenti() {return arrayDiPezziCadenti;}
    public float getPerfect() {return perfect;}
    public Nuvola getNuvola() {return nuvola;}


    /**
     * Delegates to the platform ActionResolver and logs the call.
     */
    public void showInterstitial() {
        actionResolver.showInterstital();
        Gdx.app.log("", "show interstitial!!!!");

    }


}
