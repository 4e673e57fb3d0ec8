/*
 * Builds and updates the 25 Tasto objects that GameRenderer draws, and holds the current
 * GameState. The constructor places 15 keys side by side across 600 units in the upper two thirds
 * of gameHeight. It then places 10 keys flagged true in the middle third, each shifted half a
 * width from one key of the first row. Each key gets its own AssetLoader constant. update moves
 * the camera and every key forward by delta; because the renderer holds the same objects, its next
 * frame shows the result. The state can be set from outside, but update never reads it.
 */
package com.welrinia.talkinglion.pianoForteGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.pianoForteGame.gameobjects.Tasto;
import com.welrinia.talkinglion.pianoForteGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class GameWorld {
    public final float PPM = 1 / 100f;
    private OrthographicCamera cam;
    private ActionResolver actionResolver;


    private float gameHeight;
    /**
     * Fixed at 40 in the constructor, so the first 15 keys span 15*40 = 600 units, the same width
     * the renderer paints its strips and bands across.
     */
    private float tastoWidth;
    private Tasto tasto1;
    private Tasto tasto2;
    private Tasto tasto3;
    private Tasto tasto4;
    private Tasto tasto5;
    private Tasto tasto6;
    private Tasto tasto7;
    private Tasto tasto8;
    private Tasto tasto9;
    private Tasto tasto10;
    private Tasto tasto11;
    private Tasto tasto12;
    private Tasto tasto13;
    private Tasto tasto14;
    private Tasto tasto15;

    private Tasto tastoN1;
    private Tasto tastoN2;
    private Tasto tastoN3;
    private Tasto tastoN4;
    private Tasto tastoN5;
    private Tasto tastoN6;
    private Tasto tastoN7;
    private Tasto tastoN8;
    private Tasto tastoN9;
    private Tasto tastoN10;


    /**
     * Starts as RUNNING; it changes only through start, restart and setCurrentState.
     */
    private GameState currentState;

    /**
     * Only RUNNING is assigned inside this class; the other values come only from callers of
     * setCurrentState.
     */
    public enum GameState {
        RUNNING, GAMEOVER, READY, MENU, PAUSE
    }

    public GameWorld(ActionResolver actionResolver, OrthographicCamera cam, float gameHeight) {
        this.currentState = GameState.RUNNING;
        this.actionResolver=actionResolver;
        this.gameHeight = gameHeight;
        this.cam = cam;
        tastoWidth= 40;
        // disposizione dei bianchi
        tasto1 = new Tasto(tastoWidth*0, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.C3,false);
        // As with tasto1 above, key i sits at x = 40*i and y = gameHeight - 2*(gameHeight/3) =
        // gameHeight/3, with height 2*gameHeight/3, so it reaches exactly gameHeight. With
        // gameHeight 600, tasto1 spans x 0..40, y 200..600 and tasto15 spans x 560..600. All 15
        // pass false.
        tasto2 = new Tasto(tastoWidth*1, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.D3,false);
        tasto3 = new Tasto(tastoWidth*2, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.E3,false);
        tasto4 = new Tasto(tastoWidth*3, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.F3,false);
        tasto5 = new Tasto(tastoWidth*4, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.G3,false);
        tasto6 = new Tasto(tastoWidth*5, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.A3,false);
        tasto7 = new Tasto(tastoWidth*6, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.B3,false);
        tasto8 = new Tasto(tastoWidth*7, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.C4,false);
        tasto9 = new Tasto(tastoWidth*8, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.D4,false);
        tasto10 = new Tasto(tastoWidth*9, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.E4,false);
        tasto11 = new Tasto(tastoWidth*10, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.F4,false);
        tasto12 = new Tasto(tastoWidth*11, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.G4,false);
        tasto13 = new Tasto(tastoWidth*12, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.A4,false);
        tasto14 = new Tasto(tastoWidth*13, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.B4,false);
        tasto15 = new Tasto(tastoWidth*14, gameHeight - 2*(this.gameHeight/3),
                tastoWidth, 2*(gameHeight/3), AssetLoader.C5,false);

        //disposizione neri
        tastoN1 = new Tasto(tasto1.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.DB3,true);
        // As with tastoN1 above, each key starts 20 units, half a width, right of a first-row key;
        // being 40 wide, it straddles the seam with the next key (tastoN1 covers x 20..60 over
        // tasto1 and tasto2). These keys fill y gameHeight/3 to 2*gameHeight/3 and pass true. The
        // anchors skip tasto3, tasto7, tasto10 and tasto14, giving groups of 2, 3, 2 and 3.
        tastoN2 = new Tasto(tasto2.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.EB3,true);
        tastoN3 = new Tasto(tasto4.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.GB3,true);
        tastoN4 = new Tasto(tasto5.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.AB3,true);
        tastoN5 = new Tasto(tasto6.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.BB3,true);
        tastoN6 = new Tasto(tasto8.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.DB4,true);
        tastoN7 = new Tasto(tasto9.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.EB4,true);
        tastoN8 = new Tasto(tasto11.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.GB4,true);
        tastoN9 = new Tasto(tasto12.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.AB4,true);
        tastoN10 = new Tasto(tasto13.getX()+(tastoWidth/2), gameHeight/3,
                tastoWidth, gameHeight/3, AssetLoader.BB4,true);

    }

    /**
     * Runs the running-state logic whatever currentState holds.
     */
    public void update(float delta) {
        updateRunning(delta);
    }

    public void updateRunning(float delta) {
        // Recomputes the camera matrices, so cam.combined, which GameRenderer loads each frame,
        // reflects any camera change.
        cam.update();

        // Replaces the window title with the current frame rate on every update.
        Gdx.graphics.setTitle(String.valueOf(Gdx.graphics.getFramesPerSecond()));
        // Keys are updated in the same order the renderer draws them: the first 15, then the 10.
        tasto1.update(delta);
        tasto2.update(delta);
        tasto3.update(delta);
        tasto4.update(delta);
        tasto5.update(delta);
        tasto6.update(delta);
        tasto7.update(delta);
        tasto8.update(delta);
        tasto9.update(delta);
        tasto10.update(delta);
        tasto11.update(delta);
        tasto12.update(delta);
        tasto13.update(delta);
        tasto14.update(delta);
        tasto15.update(delta);
        tastoN1.update(delta);
        tastoN2.update(delta);
        tastoN3.update(delta);
       tastoN4.update(delta);
       tastoN5.update(delta);
        tastoN6.update(delta);
        tastoN7.update(delta);
        tastoN8.update(delta);
        tastoN9.update(delta);
        tastoN10.update(delta);
    }

    public void start() {
        currentState = GameState.RUNNING;
    }

    public void restart() {
        // Only sets the state back to RUNNING; no key is rebuilt or reset.
        start();
    }

    public GameState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(GameState currentState) {
        this.currentState = currentState;
    }

    /**
     * These getters return the world's own instances, so GameRenderer.initObjects shares them with
     * this class rather than holding copies.
     */
    public Tasto getTasto1() {
        return tasto1;
    }

    public Tasto getTasto2() {
        return tasto2;
    }

    public Tasto getTasto3() {
        return tasto3;
    }

    public Tasto getTasto4() {
        return tasto4;
    }

    public Tasto getTasto5() {
        return tasto5;
    }

    public Tasto getTasto6() {
        return tasto6;
    }

    public Tasto getTasto7() {
        return tasto7;
    }

    public Tasto getTasto8() {
        return tasto8;
    }

    public Tasto getTasto9() {
        return tasto9;
    }

    public Tasto getTasto10() {
        return tasto10;
    }

    public Tasto getTasto11() {
        return tasto11;
    }

    public Tasto getTasto12() {
        return tasto12;
    }

    public Tasto getTasto13() {
        return tasto13;
    }

    public Tasto getTasto14() {
        return tasto14;
    }

    public Tasto getTasto15() {
        return tasto15;
    }

    public Tasto getTastoN1() {
        return tastoN1;
    }

    public Tasto getTastoN2() {
        return tastoN2;
    }

    public Tasto getTastoN3() {
        return tastoN3;
    }

    public Tasto getTastoN4() {
        return tastoN4;
    }

    public Tasto getTastoN5() {
        return tastoN5;
    }

    public Tasto getTastoN6() {
        return tastoN6;
    }

    public Tasto getTastoN7() {
        return tastoN7;
    }

    public Tasto getTastoN8() {
        return tastoN8;
    }

    public Tasto getTastoN9() {
        return tastoN9;
    }

    public Tasto getTastoN10() {
        return tastoN10;
    }
}
