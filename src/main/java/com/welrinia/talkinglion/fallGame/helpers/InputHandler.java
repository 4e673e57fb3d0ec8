package com.welrinia.talkinglion.fallGame.helpers;

import com.welrinia.talkinglion.fallGame.gameworld.GameWorld;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Play is by tilt, so touches only matter on game over: the restart button there starts a new
 * round.
 */
public class InputHandler implements InputProcessor {

	private GameWorld myWorld;
	OrthographicCamera cam;
	Vector3 touch;
	private float gameHeight;

	public InputHandler(GameWorld myWorld, OrthographicCamera cam, float gameHeight) {
		this.myWorld = myWorld;
		this.cam = cam;
		this.gameHeight = gameHeight;
		touch = new Vector3();
	}

	@Override
	public boolean keyDown(int keycode) {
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
		cam.unproject(touch.set(screenX, screenY, 0));
		// Restart box: x from 213 to 387, y from gameHeight-184 to gameHeight-40, as drawn.
		if (myWorld.getCurrentState() == GameWorld.GameState.GAMEOVER
				&& touch.x > 213 && touch.x < 387 && touch.y > gameHeight - 144 - 40 && touch.y < gameHeight - 40) {
			myWorld.restart();
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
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
