/*
 * Turns keyboard and touch input into actions on the GameWorld and its ball. The arrow keys and
 * space apply forces to the ball. Each touch is first unprojected through cam600 and then handled
 * according to the world's current state. In GAMEOVER, a tap inside the restart box restarts the
 * world. In RUNNING, a touch records its start point.
 */
package com.welrinia.talkinglion.ballGame.helpers;

import com.welrinia.talkinglion.ballGame.gameobjects.Ball;
import com.welrinia.talkinglion.ballGame.gameworld.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class InputHandler implements InputProcessor {
    private GameWorld myWorld;
    private Ball ball;
    private float initialX, initialY, lastX, lastY;

    OrthographicCamera cam;
    OrthographicCamera cam600;

    Vector3 touch;

    private float gameHeight,gameHeight600;
    public final float PPM = 0.1f;
    private int leftPointer, rightPointer;

    /**
     * The ball is fetched once here, so keyDown always pushes the object the world returned at
     * construction.
     */
    public InputHandler(GameWorld myWorld, OrthographicCamera cam, OrthographicCamera cam600, float gameHeight, float gameHeight600) {
        this.myWorld = myWorld;
        this.cam = cam;
        this.cam600 = cam600;
        touch = new Vector3();

        this.gameHeight = gameHeight;
        this.gameHeight600 = gameHeight600;
        ball=myWorld.getBall();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Left and right apply equal and opposite horizontal forces of 100.
        if (keycode == Input.Keys.LEFT)
            ball.force(-100f, 0);
        if (keycode == Input.Keys.RIGHT)
            ball.force(100f, 0);
        if (keycode == Input.Keys.SPACE) {
            // This vertical push is a thousand times stronger than the sideways one.
            ball.force(0, -100000f);
            Gdx.app.log("sei arrivato anche qui", "");
        }
        // Returning false lets any other input processor also receive the key.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The shared vector is overwritten in place with the touch converted into cam600
        // coordinates, so every branch below works in that view's units.
        cam600.unproject(touch.set(screenX, screenY, 0f));
        switch (myWorld.getCurrentState()) {
            // With gameHeight600 at 1000, the restart box spans x from 213 to 387 and y from 816
            // to 960.
            case GAMEOVER:
                // restart button area near the bottom of the 600-wide view
                if (touch.x > 213f && touch.x < 387f &&
                        touch.y > gameHeight600 - 144f - 40f && touch.y < gameHeight600 - 40f) {
                    myWorld.restart();
                }
                break;
            case RUNNING:
                // The start point and the last point both begin at the touch-down position.
                initialX = touch.x;
                initialY = touch.y;
                lastX = touch.x;
                lastY = touch.y;
                break;
        }
        // Returning true marks every touch-down as handled.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        cam600.unproject(touch.set(screenX, screenY, 0f));
        switch (myWorld.getCurrentState()) {
            case GAMEOVER:
                break;
            case RUNNING:

                break;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        cam600.unproject(touch.set(screenX, screenY, 0f));
        switch (myWorld.getCurrentState()) {
            default:
                break;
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
