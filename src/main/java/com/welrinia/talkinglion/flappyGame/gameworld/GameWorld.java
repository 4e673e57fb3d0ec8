/*
 * Runs one round of a flappy-style game: a bird, a ScrollHandler, a fixed ground polygon, a Mano
 * object, the score and the lives. update dispatches on the current state, and each running frame
 * clamps the time step and advances Mano. Only once started is true does it also move the bird and
 * scroller and test for hits. Touching the ground leads to gameOver, which shows an interstitial
 * through the ActionResolver and checks the score against the stored high score. restart resets
 * every object and counter and then calls start; sounds and confetti come from AssetLoader
 * statics, so those must be set before construction.
 */
package com.welrinia.talkinglion.flappyGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.flappyGame.gameobjects.Bird;
import com.welrinia.talkinglion.flappyGame.gameobjects.Mano;
import com.welrinia.talkinglion.flappyGame.gameobjects.ScrollHandler;
import com.welrinia.talkinglion.flappyGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld {

	ArrayList<Vector2> vehicle1Wheels;
	ArrayList<Vector2> vehicle2Wheels;
	ArrayList<Vector2> vehicle3Wheels;
	private boolean started = false;
	public final float PPM = 0.01f;
	/**
	 * Starts at 5 and is set back to 5 only by restart.
	 */
	private int livesLeft = 5;
	private int score = 0;
	private int highScore = 0;
	private boolean isHighScore = false;
	private GameState currentState = GameWorld.GameState.RUNNING;
	/**
	 * Set by a ground hit and cleared only by restart; while true, the running frame ends in
	 * gameOver.
	 */
	private boolean haiPerso = false;

	private ActionResolver actionResolver;

	private float gameHeight;

	private Music runMusic;
	private Sound swosh;
	private OrthographicCamera cam;
	private ParticleEffect peConfetti;
	Random random;
	private int midPointY;
	private Bird bird;
	private ScrollHandler scroller;
	private Polygon ground;
	private Mano mano;

	public enum GameState {
		RUNNING, GAMEOVER
	}

	public GameWorld(ActionResolver ad, OrthographicCamera cam, float gameHeight) {
		actionResolver = ad;
		this.gameHeight = gameHeight;
		runMusic = AssetLoader.runMusic;
		swosh = AssetLoader.swosh;
		this.cam = cam;
		peConfetti = AssetLoader.pe;
		random = new Random();
		playRunMusic();
		// Truncated to an int, so a game height of 1001 gives 500.
		midPointY = (int) (gameHeight / 2);

		// The bird starts at x = 160 (a fifth of 800) and 30 above the middle, e.g. y = 470 for a
		// height of 1000.
		bird = new Bird(800f * 0.2f, midPointY - 30, 75, 47);
		scroller = new ScrollHandler(this, 800f);
		// A convex quadrilateral spanning x 0 to 600; once moved to y 800 its top edge is at 800,
		// and its bottom falls to 1000 at the right and 1400 at the left.
		ground = new Polygon(new float[] { 0, 0, 600, 0, 600, 200, 0, 600 });
		ground.setPosition(0, 800);
		mano = new Mano(236, gameHeight, 128, 184);
	}

	public void playRunMusic() {
		runMusic.play();
	}

	public void playSwosh() {
		swosh.play();
	}

	public void update(float delta) {

		switch (currentState) {

		case RUNNING:
			updateRunning(delta);
			break;
		case GAMEOVER:
			updateGameOver(delta);
			break;
		}
	}

	public void updateGameOver(float delta) {
		peConfetti.update(delta);
		peConfetti.setPosition(200, -200);

	}

	public void updateRunning(float delta) {
		cam.update();
		// A long frame, such as 0.5 s after a stall, is cut to 0.15 s, so objects never jump
		// further than 0.15 s of motion in one update.
		if (delta > .15f)
			delta = .15f;
		mano.update(delta);

		// Before setStarted(true), only Mano moves, and no collision can end the round.
		if (started) {
			bird.update(delta);
			scroller.update(delta);

			// The alive check makes the hit sound play only on the first frame of contact.
			if (scroller.collides(bird) && bird.isAlive()) {
				scroller.stop();
				bird.die();
				AssetLoader.dead.play();
			}

			// This test has no alive check and is the only place haiPerso is set, so only the
			// ground ends the round.
			if (Intersector.overlapConvexPolygons(bird.getShape(), ground)) {
				scroller.stop();
				bird.die();
				bird.decelerate();
				haiPerso = true;
			}

		}
		if (haiPerso) {
			gameOver();
		}
		// The window title shows the current frames per second on every running frame.
		Gdx.graphics.setTitle(String.valueOf(Gdx.graphics.getFramesPerSecond()));

	}

	public void addScore(int increment) {
		score += increment;

	}

	public Bird getBird() {
		return bird;
	}

	public ScrollHandler getScroller() {
		return scroller;
	}

	public void gameOver() {
		showInterstitial();
		currentState = GameState.GAMEOVER;

		highScore = AssetLoader.getHighScore();
		// A score equal to the stored record is not a new one: with 12 stored, a score of 12 plays
		// no applause and starts no confetti.
		if (score > highScore) {
			AssetLoader.applause.play();
			AssetLoader.yeah.play();
			isHighScore = true;
			AssetLoader.setHighScore(score);
			peConfetti.start();

		}

	}

	public void start() {
		currentState = GameWorld.GameState.RUNNING;
		started = false;
		score = 0;

		highScore = AssetLoader.getHighScore();
	}

	/**
	 * Objects are reset first, and start() then sets the state back to RUNNING, zeroes the score
	 * and rereads the high score.
	 */
	public void restart() {
		bird.onRestart(midPointY - 30);
		scroller.onRestart();
		mano.onRestart();
		started = false;
		isHighScore = false;
		peConfetti.reset();
		score = 0;
		livesLeft = 5;
		haiPerso = false;
		isHighScore = false;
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

	/**
	 * Decrements with no floor, so a sixth call from 5 gives -1.
	 */
	public void setLivesMenoUno() {
		this.livesLeft--;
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

	public boolean isHighScore() {
		return isHighScore;
	}

	public Mano getMano() {
		return mano;
	}

	public void setStarted(boolean b) {
		started = b;

	}

	public boolean isStarted() {
		return started;
	}

	public void showInterstitial() {
		actionResolver.showInterstital();
		Gdx.app.log("", "show interstitial!!!!");
	}

}
