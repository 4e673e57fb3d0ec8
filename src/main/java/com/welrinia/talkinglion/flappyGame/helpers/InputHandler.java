package com.welrinia.talkinglion.flappyGame.helpers;

import com.welrinia.talkinglion.flappyGame.gameworld.GameWorld;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * A touch starts the game and flaps the bird; on game over the restart button starts a new round.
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
		switch (myWorld.getCurrentState()) {
		case RUNNING:
			myWorld.setStarted(true);
			myWorld.getBird().onClick();
			break;
		case GAMEOVER:
			// Restart box: x from 213 to 387, y from gameHeight-184 to gameHeight-40, as drawn.
			if (touch.x > 213 && touch.x < 387 && touch.y > gameHeight - 144 - 40 && touch.y < gameHeight - 40) {
				myWorld.restart();
			}
			break;
		}
		return true;
	}
}
