/*
 * Turns libGDX input events into actions on the piano game's world. Each touch is unprojected
 * through the camera into world coordinates and then handled by the world's current state. In
 * GAMEOVER a fixed rectangle calls restart. In RUNNING the five BlackTile objects are tested in
 * order, and touching a clickable tile's black rectangle plays a sound, calls its onClick, adds
 * one point and makes the next tile clickable, with bt5 handing back to bt1. Key, drag, scroll and
 * mouse-move events are left unconsumed.
 */
package com.welrinia.talkinglion.pianoGame.helpers;

import com.welrinia.talkinglion.pianoGame.gameobjects.BlackTile;
import com.welrinia.talkinglion.pianoGame.gameworld.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class InputHandler implements InputProcessor {

    private GameWorld myWorld;
    OrthographicCamera cam;
    /**
     * A single vector reused by every handler; unproject overwrites it in place, so it only ever
     * holds the latest touch in world coordinates.
     */
    Vector3 touch;
    private int leftPointer, rightPointer;
    private float gameHeight;

    /**
     * These are read from the world once in the constructor and never re-read, so they stay the
     * same five tiles for the handler's lifetime.
     */
    private BlackTile bt1;
    private BlackTile bt2;
    private BlackTile bt3;
    private BlackTile bt4;
    private BlackTile bt5;

    public final float PPM = 1 / 100f;

    /**
     * The world must already hold its five tiles, because a null tile here would throw on the
     * first touch in RUNNING.
     */
    public InputHandler(GameWorld myWorld, OrthographicCamera cam, float gameHeight) {
        this.myWorld = myWorld;
        this.cam = cam;
        touch = new Vector3();
        this.gameHeight = gameHeight;

        bt1 = myWorld.getBt1();
        bt2 = myWorld.getBt2();
        bt3 = myWorld.getBt3();
        bt4 = myWorld.getBt4();
        bt5 = myWorld.getBt5();

    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        // Releasing the space bar only writes a log line, and the event is still reported as
        // unhandled.
        if (keycode == Input.Keys.SPACE) {
            Gdx.app.log("key", "spacebar-release");
        }

        return false;
    }



    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        //touchX touchY trasformazione del codice di LibGDX
        cam.unproject(touch.set(screenX, screenY, 0));

        switch (myWorld.getCurrentState()) {
            case GAMEOVER:
                //area del pulsante restart
                if (touch.x > 213 && touch.x < 387) {
                    if (touch.y > gameHeight - 144 - 40 && touch.y < gameHeight - 40) {
                        myWorld.restart();
                    }
                }
                break;

            case RUNNING:
                //buttons

                if (bt1.touchPosition(touch.x, touch.y)) {
                    myWorld.setRosso();
                }

                if (bt2.touchPosition(touch.x, touch.y)) {
                    myWorld.setRosso();
                }

                if (bt3.touchPosition(touch.x, touch.y)) {
                    myWorld.setRosso();
                }

                if (bt4.touchPosition(touch.x, touch.y)) {
                    myWorld.setRosso();
                }

                if (bt5.touchPosition(touch.x, touch.y)) {
                    myWorld.setRosso();
                }

                //controlla se la touchposition coordinate sono sul blackRec
                //bottone 1 - blackTiles
                if (bt1.getBlackRec().contains(touch.x, touch.y) && bt1.isClickable()) {
                    // Only a hit on the first tile marks the game as started.
                    myWorld.setStarted(true);
                    myWorld.playSound();
                    bt1.onClick();
                    bt2.setClickable(true);
                    myWorld.addScore(1);

                }

                //bottone 2 - blackTiles
                if (bt2.getBlackRec().contains(touch.x, touch.y) && bt2.isClickable()) {
                    myWorld.playSound();
                    bt2.onClick();
                    bt3.setClickable(true);
                    myWorld.addScore(1);
                }

                //bottone 3 - blackTiles
                if (bt3.getBlackRec().contains(touch.x, touch.y) && bt3.isClickable()) {
                    myWorld.playSound();
                    bt3.onClick();
                    bt4.setClickable(true);
                    myWorld.addScore(1);
                }

                //bottone 4 - blackTiles
                if (bt4.getBlackRec().contains(touch.x, touch.y) && bt4.isClickable()) {
                    myWorld.playSound();
                    bt4.onClick();
                    bt5.setClickable(true);
                    myWorld.addScore(1);
                }

                //bottone 5 - blackTiles
                if (bt5.getBlackRec().contains(touch.x, touch.y) && bt5.isClickable()) {
                    myWorld.playSound();
                    bt5.onClick();
                    // Re-enabling bt1 closes the cycle so the sequence can be played again.
                    bt1.setClickable(true);
                    myWorld.addScore(1);
                }

                // Start and last gesture positions are recorded only for touches in RUNNING.
                initialX = touch.x;
                initialY = touch.y;
                lastX = touch.x;
                lastY = touch.y;
                break;

        }
        // Returned for every state, including those without a case, so a touch-down is always
        // consumed.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        cam.unproject(touch.set(screenX, screenY, 0));

        switch (myWorld.getCurrentState()) {
            default:
                break;
        }

        return false;
    }



    private float initialX, initialY, lastX, lastY;

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        cam.unproject(touch.set(screenX, screenY, 0));

        // No state reacts to dragging: GAMEOVER falls through to the shared break, and RUNNING
        // ends the switch with no statements.
        switch (myWorld.getCurrentState()) {

            case GAMEOVER:

            case HIGHSCORE:
            case READY:
                break;

            case RUNNING:


        }

        return false;
    }



    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

}
