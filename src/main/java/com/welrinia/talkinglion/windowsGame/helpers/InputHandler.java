/*
 * Turns touches into game actions: each touch is converted from screen pixels into camera
 * coordinates and then handled according to the world's current state. After a game over, a touch
 * inside the restart area restarts the world. While running, every animal whose box contains the
 * touch is scored, costs a life or is ignored, then is marked touched and its window freed. Key
 * presses, releases, drags and mouse events change nothing in the game, though a released space
 * bar is logged.
 */
package com.welrinia.talkinglion.windowsGame.helpers;

import com.welrinia.talkinglion.windowsGame.gameobjects.Animal;
import com.welrinia.talkinglion.windowsGame.gameworld.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class InputHandler implements InputProcessor {
	private GameWorld myWorld;
	OrthographicCamera cam;
	Animal animal1, animal2, animal3, animal4, animal5, animal6, animal7, animal8;
	Vector3 touch;
	private float gameHeight;

	public final float PPM = 0.01f;

	private float initialX, initialY, lastX, lastY;
	private int leftPointer, rightPointer;

	/**
	 * The eight animals are fetched from the world once, here, and the handler keeps these
	 * references for every later touch.
	 */
	public InputHandler(GameWorld myWorld, OrthographicCamera cam, float gameHeight) {
		// Reference to the GameWorld.
		this.myWorld = myWorld;
		this.cam = cam;
		
		animal1 = myWorld.getAnimal1();
		animal2 = myWorld.getAnimal2();
		animal3 = myWorld.getAnimal3();
		animal4 = myWorld.getAnimal4();
		animal5 = myWorld.getAnimal5();
		animal6 = myWorld.getAnimal6();
		animal7 = myWorld.getAnimal7();
		animal8 = myWorld.getAnimal8();

		touch = new Vector3();

		this.gameHeight = gameHeight;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case Keys.SPACE:
			Gdx.app.log("key", "spacebar-release");
			break;

		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The shared touch vector is overwritten with the converted position, so its coordinates
		// match those of the world objects.
		cam.unproject(touch.set(screenX, screenY, 0));

		switch (myWorld.getCurrentState()) {
		case GAMEOVER:
			// Restart area: x from 213 to 387 and a 144-unit-tall band ending 40 above gameHeight;
			// with gameHeight 1000 that is y from 816 to 960.
			if (touch.x > 213 && touch.x < 387 && touch.y > gameHeight - 144 - 40 && touch.y < gameHeight - 40) {
				myWorld.restart();
			}
			break;
		case RUNNING:
			// Each animal's hit box starts at its x and y and spans 185 wide by 210 tall. Every
			// box is tested separately, so one touch on overlapping animals affects each of them.
			if (touch.x > animal1.getX() && touch.x < animal1.getX() + 185 && touch.y > animal1.getY() && touch.y < animal1.getY() + 210) {
				// Points (83) only go to an active animal that is not infected and not in its
				// isScendi state.
				if(!animal1.isInfetto() && animal1.isAttivo() && !animal1.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal1.isInfetto() && animal1.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				// Reached for any animal under the touch, whichever branch ran, so even an
				// inactive one is marked touched and its window freed.
				animal1.toccato();
				myWorld.disoccupaFinestra(animal1.getFinestraOccupata());
			}
			if (touch.x > animal2.getX() && touch.x < animal2.getX() + 185 && touch.y > animal2.getY() && touch.y < animal2.getY() + 210) {
				if(!animal2.isInfetto() && animal2.isAttivo() && !animal2.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal2.isInfetto() && animal2.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				animal2.toccato();
				myWorld.disoccupaFinestra(animal2.getFinestraOccupata());
			}
			if (touch.x > animal3.getX() && touch.x < animal3.getX() + 185 && touch.y > animal3.getY() && touch.y < animal3.getY() + 210) {
				if(!animal3.isInfetto() && animal3.isAttivo() && !animal3.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal3.isInfetto() && animal3.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				animal3.toccato();
				myWorld.disoccupaFinestra(animal3.getFinestraOccupata());
			}
			if (touch.x > animal4.getX() && touch.x < animal4.getX() + 185 && touch.y > animal4.getY() && touch.y < animal4.getY() + 210) {
				if(!animal4.isInfetto() && animal4.isAttivo() && !animal4.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal4.isInfetto() && animal4.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				animal4.toccato();
				myWorld.disoccupaFinestra(animal4.getFinestraOccupata());
			}
			if (touch.x > animal5.getX() && touch.x < animal5.getX() + 185 && touch.y > animal5.getY() && touch.y < animal5.getY() + 210) {
				if(!animal5.isInfetto() && animal5.isAttivo() && !animal5.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal5.isInfetto() && animal5.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				animal5.toccato();
				myWorld.disoccupaFinestra(animal5.getFinestraOccupata());
			}
			if (touch.x > animal6.getX() && touch.x < animal6.getX() + 185 && touch.y > animal6.getY() && touch.y < animal6.getY() + 210) {
				if(!animal6.isInfetto() && animal6.isAttivo() && !animal6.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal6.isInfetto() && animal6.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				animal6.toccato();
				myWorld.disoccupaFinestra(animal6.getFinestraOccupata());
			}
			if (touch.x > animal7.getX() && touch.x < animal7.getX() + 185 && touch.y > animal7.getY() && touch.y < animal7.getY() + 210) {
				if(!animal7.isInfetto() && animal7.isAttivo() && !animal7.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal7.isInfetto() && animal7.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				animal7.toccato();
				myWorld.disoccupaFinestra(animal7.getFinestraOccupata());
			}
			if (touch.x > animal8.getX() && touch.x < animal8.getX() + 185 && touch.y > animal8.getY() && touch.y < animal8.getY() + 210) {
				if(!animal8.isInfetto() && animal8.isAttivo() && !animal8.isScendi()){
					myWorld.addScore(83);
					myWorld.playBlop();
				}
				else if(animal8.isInfetto() && animal8.isAttivo()){
					myWorld.setLivesMenoUno();
					myWorld.playScoppio();
				}
				animal8.toccato();
				myWorld.disoccupaFinestra(animal8.getFinestraOccupata());
			}

			initialX = touch.x;
			initialY = touch.y;
			lastX = touch.x;
			lastY = touch.y;

			break;
		default:
			break;
		}

		// Returns true in every state, so the touch counts as handled.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The release is converted but changes nothing, and false is returned in every state.
		cam.unproject(touch.set(screenX, screenY, 0));

		switch (myWorld.getCurrentState()) {
		case RUNNING:

			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		cam.unproject(touch.set(screenX, screenY, 0));

		switch (myWorld.getCurrentState()) {
		case RUNNING:

			return false;
		default:
			return false;
		}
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
