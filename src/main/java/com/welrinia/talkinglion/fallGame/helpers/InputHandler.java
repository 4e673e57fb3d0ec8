package com.welrinia.talkinglion.fallGame.helpers;

import com.welrinia.talkinglion.fallGame.gameworld.GameWorld;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Play is by tilt, so touches only matter on game over: the restart button there starts a new
 * round.
 */
public class InputHandler extends InputAdapter {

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
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		cam.unproject(touch.set(screenX, screenY, 0));
		// Restart box: x from 213 to 387, y from gameHeight-184 to gameHeight-40, as drawn.
		if (myWorld.getCurrentState() == GameWorld.GameState.GAMEOVER
				&& touch.x > 213 && touch.x < 387 && touch.y > gameHeight - 144 - 40 && touch.y < gameHeight - 40) {
			myWorld.restart();
		}
		return true;
	}
}
