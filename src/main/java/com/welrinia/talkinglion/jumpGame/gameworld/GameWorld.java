/*
 * Runs the logic of a vertical jumping game: one ball climbs a column of platforms while a camera
 * follows it upward, with y growing smaller as the ball rises. update switches on the game state.
 * While running, each frame reads the accelerometer, resolves landings on the seven Ground and six
 * GroundRotto platforms and contact with the Spider, moves the camera and the score, updates every
 * object, and then moves one finished platform of each kind back above the top of its column. The
 * one OrthographicCamera is handed to the platforms, walls and spider, so they all share its
 * position. gameOver ends a run and saves a new high score, while restart puts every object back
 * where the constructor placed it and then calls start.
 */
package com.welrinia.talkinglion.jumpGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.jumpGame.gameobjects.Ball;
import com.welrinia.talkinglion.jumpGame.gameobjects.Bordo;
import com.welrinia.talkinglion.jumpGame.gameobjects.Ground;
import com.welrinia.talkinglion.jumpGame.gameobjects.GroundRotto;
import com.welrinia.talkinglion.jumpGame.gameobjects.Mano;
import com.welrinia.talkinglion.jumpGame.gameobjects.Spider;
import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Intersector;

import java.util.Random;

public class GameWorld {

	public enum GameState {
		RUNNING, GAMEOVER
	}

	/**
	 * Starts at 5, is only lowered through setLivesMenoUno, and is set back to 5 by restart.
	 */
	private int livesLeft;
	private int score = 0;
	private int highScore = 0;
	/**
	 * Set by gameOver when a run beats the stored high score; restart clears it, start does not.
	 */
	private boolean isHighScore = false;
	private GameState currentState = GameState.RUNNING;
	/**
	 * Becomes true on the first tilt past plus or minus 1 on the accelerometer X axis, or through
	 * setStarted; restart clears it.
	 */
	private boolean started = false;
	/**
	 * When true, the running update ends the run with gameOver; start and restart clear it.
	 */
	private boolean haiPerso = false;
	private ActionResolver actionResolver;
	/**
	 * Height of the world view, used to place the first platforms relative to the bottom of the
	 * screen.
	 */
	private float gameHeight;
	private Music runMusic;
	private Sound swosh;
	private OrthographicCamera cam;
	private ParticleEffect peConfetti;
	Random random;

	// Mid-point of our screen on the Y axis
	private int midPointY;

	// Our main character
	private Ball ball;

	// Platforms, recycled upwards as the camera climbs
	private Ground ground0, ground1, ground2, ground3, ground4, ground5,
			ground6;
	/**
	 * Second column of platforms, each placed halfway between two Ground platforms; one that is
	 * not normal breaks when landed on instead of bouncing the ball.
	 */
	private GroundRotto gr1, gr2, gr3, gr4, gr5, gr6;
	private Bordo bordo1, bordo2, bordo3, bordo4;
	private Spider spider;
	private Mano mano;

	/**
	 * Reads music, sound, confetti and the high score from AssetLoader's static fields, so assets
	 * must be loaded first; the run music starts playing as soon as the world is built.
	 */
	public GameWorld(ActionResolver actionResolver,
			OrthographicCamera cam, float gameHeight) {
		this.livesLeft = 5;
		this.actionResolver = actionResolver;
		this.gameHeight = gameHeight;
		this.runMusic = AssetLoader.runMusic;
		this.swosh = AssetLoader.swosh;
		this.cam = cam;
		this.peConfetti = AssetLoader.pe;
		highScore = AssetLoader.getHighScore();
		random = new Random();
		playRunMusic();
		midPointY = (int) (gameHeight / 2);

		// bordi-------------------------------------------------------------------
		bordo1 = new Bordo(0, 0, 88, 435, cam);
		// Wall pieces are 435 tall and stacked at y 0, 435, 870 and 1305, so four pieces cover
		// 1740 units.
		bordo2 = new Bordo(0, 435, 88, 435, cam);
		bordo3 = new Bordo(0, 870, 88, 435, cam);
		bordo4 = new Bordo(0, 1305, 88, 435, cam);

		// ground------------------------------------------------------------------
		ground0 = new Ground(0, 10 + gameHeight, 600, 100, cam);
		// Above the wide floor ground0, placed 10 below the bottom of the first view, the
		// platforms are stacked 250 apart going up; with gameHeight 800, ground1 sits at 550,
		// ground2 at 300 and ground6 at -700.
		ground1 = new Ground(300, gameHeight - 250, 100, 15, cam);
		ground2 = new Ground(400, ground1.getY() - 250, 100, 15, cam);
		ground3 = new Ground(500, ground2.getY() - 250, 100, 15, cam);
		ground4 = new Ground(400, ground3.getY() - 250, 100, 15, cam);
		ground5 = new Ground(200, ground4.getY() - 250, 100, 15, cam);
		ground6 = new Ground(0, ground5.getY() - 250, 100, 15, cam);

		// groundRotto-------------------------------------------------------------
		gr1 = new GroundRotto(300, gameHeight - 125, 100, 15, cam);
		// Each breakable platform sits 125 above a Ground, halfway to the next one; with
		// gameHeight 800, gr1 is at 675 and gr2 at 425, between ground1 at 550 and ground2 at 300.
		gr2 = new GroundRotto(400, ground1.getY() - 125, 100, 15, cam);
		gr3 = new GroundRotto(500, ground2.getY() - 125, 100, 15, cam);
		gr4 = new GroundRotto(400, ground3.getY() - 125, 100, 15, cam);
		gr5 = new GroundRotto(200, ground4.getY() - 125, 100, 15, cam);
		gr6 = new GroundRotto(0, ground5.getY() - 125, 100, 15, cam);

		// The ball starts between gr1 and ground1, at y 620 when gameHeight is 800.
		ball = new Ball(150, gameHeight - 180, 20, 20);

		// The spider starts far above the first view and is given every platform except ground0.
		spider = new Spider(100, -2400, cam, ground1, ground2, ground3,
				ground4, ground5, ground6, gr1, gr2, gr3, gr4, gr5, gr6);

		mano = new Mano(240, 400);

	}

	public void playRunMusic() {
		runMusic.play();
	}

	public void playSwosh() {
		swosh.play();
	}

	/**
	 * Called once per frame; the default branch does nothing, since the enum has only the two
	 * handled values.
	 */
	public void update(float delta) {

		switch (currentState) {
		case RUNNING:
			updateRunning(delta);
			break;

		case GAMEOVER:
			updateGameOver(delta);
			break;
		default:
			break;

		}
	}

	/**
	 * Keeps the camera on the first view, where gameOver moved it, and advances the confetti,
	 * which is drawn at a fixed spot.
	 */
	public void updateGameOver(float delta) {
		cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);
		cam.update();
		peConfetti.update(delta);
		peConfetti.setPosition(200, -200);

	}

	/**
	 * Order matters here: collisions are checked against last frame's positions before the ball
	 * moves, then the camera and score follow, then objects update and platforms are recycled. A
	 * positive y velocity means the ball is moving down the screen, so every bounce check requires
	 * it.
	 */
	public void updateRunning(float delta) {

		// se accelerometro si sfora prima volta--> si parte

		if (Gdx.input.getAccelerometerX() < -1f
				|| Gdx.input.getAccelerometerX() > 1f) {
			started = true;
		}

		// vari tipi di rimbalzi con collisione su array ground
		if (ball.getVelocity().y > 0) {

			// molla e non trampo e non bolla
			if ((Intersector.overlapConvexPolygons(ball.getShape(),
					ground1.getRec())
					&& ground1.isMolla()
					&& !ground1.isTrampolino() && !ground1.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground2.getRec())
							&& ground2.isMolla()
							&& !ground2.isTrampolino() && !ground2.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground3.getRec())
							&& ground3.isMolla()
							&& !ground3.isTrampolino() && !ground3.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground4.getRec())
							&& ground4.isMolla()
							&& !ground4.isTrampolino() && !ground4.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground5.getRec())
							&& ground5.isMolla()
							&& !ground5.isTrampolino() && !ground5.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground6.getRec())
							&& ground6.isMolla()
							&& !ground6.isTrampolino() && !ground6.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground0.getRec())
							&& ground0.isMolla()
							&& !ground0.isTrampolino() && !ground0.isBolla())) {
				// A spring platform gives superJump; only if no spring matched does a trampoline
				// give superSuperJump below. A platform with more than one of these flags, or with
				// bolla, is left to the later blocks. A dead ball on a spring gets nothing, and
				// the trampoline test is skipped as well.
				if (ball.isAlive()) {
					ball.superJump();

				}

				// trampo e non molla e non bolla
			} else if ((Intersector.overlapConvexPolygons(ball.getShape(),
					ground1.getRec())
					&& !ground1.isMolla()
					&& ground1.isTrampolino() && !ground1.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground2.getRec())
							&& !ground2.isMolla()
							&& ground2.isTrampolino() && !ground2.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground3.getRec())
							&& !ground3.isMolla()
							&& ground3.isTrampolino() && !ground3.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground4.getRec())
							&& !ground4.isMolla()
							&& ground4.isTrampolino() && !ground4.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground5.getRec())
							&& !ground5.isMolla()
							&& ground5.isTrampolino() && !ground5.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground6.getRec())
							&& !ground6.isMolla()
							&& ground6.isTrampolino() && !ground6.isBolla())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground0.getRec())
							&& !ground0.isMolla()
							&& ground0.isTrampolino() && !ground0.isBolla())) {
				if (ball.isAlive()) {
					ball.superSuperJump();

				}
			}
		}

		// bolla e non trampo e non molla
		if (ball.isAlive() && ball.getVelocity().y > 0) {
			// A bolla platform gives a normal jump and passes the bolla to the ball, then loses
			// its own, so it works once until its flag is set again. Only the first overlapping
			// platform in this chain is handled per frame, and ground0 is not checked.
			if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground1.getRec())
					&& !ground1.isMolla()
					&& !ground1.isTrampolino() && ground1.isBolla()) {

				ball.jump();
				ball.setBolla();
				ground1.setBolla(false);

			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground2.getRec())
					&& !ground2.isMolla()
					&& !ground2.isTrampolino() && ground2.isBolla()) {
				ball.jump();
				ball.setBolla();
				ground2.setBolla(false);
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground3.getRec())
					&& !ground3.isMolla()
					&& !ground3.isTrampolino() && ground3.isBolla()) {

				ball.jump();
				ball.setBolla();
				ground3.setBolla(false);

			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground4.getRec())
					&& !ground4.isMolla()
					&& !ground4.isTrampolino() && ground4.isBolla()) {
				ball.jump();
				ball.setBolla();
				ground4.setBolla(false);
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground5.getRec())
					&& !ground5.isMolla()
					&& !ground5.isTrampolino() && ground5.isBolla()) {
				ball.jump();
				ball.setBolla();
				ground5.setBolla(false);
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground6.getRec())
					&& !ground6.isMolla()
					&& !ground6.isTrampolino() && ground6.isBolla()) {
				ball.jump();
				ball.setBolla();
				ground6.setBolla(false);

			}

		}

		// nuvola
		if (ball.isAlive() && ball.getVelocity().y > 0) {
			// non nuvola e non molla e non trampo e non bolla
			if ((Intersector.overlapConvexPolygons(ball.getShape(),
					ground1.getRec())
					&& !ground1.isMolla()
					&& !ground1.isTrampolino()
					&& !ground1.isBolla() && !ground1.isNuvola())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground2.getRec())
							&& !ground2.isMolla()
							&& !ground2.isTrampolino() && !ground2.isBolla() && !ground2
							.isNuvola())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground3.getRec())
							&& !ground3.isMolla()
							&& !ground3.isTrampolino() && !ground3.isBolla() && !ground3
							.isNuvola())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground4.getRec())
							&& !ground4.isMolla()
							&& !ground4.isTrampolino() && !ground4.isBolla() && !ground4
							.isNuvola())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground5.getRec())
							&& !ground5.isMolla()
							&& !ground5.isTrampolino() && !ground5.isBolla() && !ground5
							.isNuvola())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground6.getRec())
							&& !ground6.isMolla()
							&& !ground6.isTrampolino() && !ground6.isBolla() && !ground6
							.isNuvola())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							ground0.getRec())
							&& !ground0.isMolla()
							&& !ground0.isTrampolino() && !ground0.isBolla() && !ground0
							.isNuvola())) {

				// Plain platforms, with none of the four flags, give a normal jump; ground0 is
				// included, so the floor bounces the ball. The velocity is read again before this
				// block, so if a jump above has already left it at zero or less, nothing happens
				// here.
				ball.jump();
			}

			// nuvola piazzata e non molla e non trampo e non bolla vero
			if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground1.getRec())
					&& !ground1.isMolla()
					&& !ground1.isTrampolino() && !ground1.isBolla()
					&& ground1.isNuvola() && !ground1.isSaltato()) {
				// A cloud platform bounces the ball only while its isSaltato is false, and
				// saltoNuvola is called on it before the jump; ground0 is not part of this chain.
				ground1.saltoNuvola();
				ball.jump();
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground2.getRec())
					&& !ground2.isMolla()
					&& !ground2.isTrampolino() && !ground2.isBolla()
					&& ground2.isNuvola() && !ground2.isSaltato()) {
				ground2.saltoNuvola();
				ball.jump();
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground3.getRec())
					&& !ground3.isMolla()
					&& !ground3.isTrampolino() && !ground3.isBolla()
					&& ground3.isNuvola() && !ground3.isSaltato()) {
				ground3.saltoNuvola();
				ball.jump();
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground4.getRec())
					&& !ground4.isMolla()
					&& !ground4.isTrampolino() && !ground4.isBolla()
					&& ground4.isNuvola() && !ground4.isSaltato()) {
				ground4.saltoNuvola();
				ball.jump();
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground5.getRec())
					&& !ground5.isMolla()
					&& !ground5.isTrampolino() && !ground5.isBolla()
					&& ground5.isNuvola() && !ground5.isSaltato()) {
				ground5.saltoNuvola();
				ball.jump();
			} else if (Intersector.overlapConvexPolygons(ball.getShape(),
					ground6.getRec())
					&& !ground6.isMolla()
					&& !ground6.isTrampolino() && !ground6.isBolla()
					&& ground6.isNuvola() && !ground6.isSaltato()) {
				ground6.saltoNuvola();
				ball.jump();
			}
		}

		// A breakable platform that is not normal gets rompi but gives no jump, so here the ball
		// keeps falling through it; a normal, visible one gives a plain jump.
		if (ball.getVelocity().y > 0) {

			// se collisione con groundRotto falso va in fallo palla
			if (Intersector.overlapConvexPolygons(ball.getShape(), gr1.getRec())
					&& !gr1.isNormal() && ball.isAlive()) {
				gr1.rompi();
			}
			if (Intersector.overlapConvexPolygons(ball.getShape(), gr2.getRec())
					&& !gr2.isNormal() && ball.isAlive()) {
				gr2.rompi();
			}
			if (Intersector.overlapConvexPolygons(ball.getShape(), gr3.getRec())
					&& !gr3.isNormal() && ball.isAlive()) {
				gr3.rompi();
			}
			if (Intersector.overlapConvexPolygons(ball.getShape(), gr4.getRec())
					&& !gr4.isNormal() && ball.isAlive()) {
				gr4.rompi();
			}
			if (Intersector.overlapConvexPolygons(ball.getShape(), gr5.getRec())
					&& !gr5.isNormal() && ball.isAlive()) {
				gr5.rompi();
			}
			if (Intersector.overlapConvexPolygons(ball.getShape(), gr6.getRec())
					&& !gr6.isNormal() && ball.isAlive()) {
				gr6.rompi();
			}

			if (((Intersector.overlapConvexPolygons(ball.getShape(),
					gr1.getRec())
					&& gr1.isNormal() && gr1.isVisible())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							gr2.getRec())
							&& gr2.isNormal() && gr2.isVisible())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							gr3.getRec())
							&& gr3.isNormal() && gr3.isVisible())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							gr4.getRec())
							&& gr4.isNormal() && gr4.isVisible())
					|| (Intersector.overlapConvexPolygons(ball.getShape(),
							gr5.getRec())
							&& gr5.isNormal() && gr5.isVisible()) 
							|| (Intersector
							.overlapConvexPolygons(ball.getShape(), gr6
									.getRec())
							&& gr6.isNormal() && gr6.isVisible()))
							&& ball.isAlive()) {

				ball.jump();
			}
		}

		// Ends the run once the ball's y is more than 100 past the bottom edge of the view: with
		// the camera at y 400 and a view 800 tall, that edge is 800, so the run ends once the
		// ball's y exceeds 900.
		if (ball.getPosition().y - 100 > cam.position.y + cam.viewportHeight
				/ 2) {
			gameOver();

		}

		// telecamera segue la palla, until the game ends: gameOver has put the camera back on the
		// first view, where the game-over panel is drawn
		if (ball.getPosition().y < cam.position.y && currentState == GameState.RUNNING) {
			// The camera centre is put 1 above the ball, and the score grows by 1 for each frame
			// in which the ball is above the old centre, so the score counts the frames spent
			// climbing.
			cam.position.set(cam.viewportWidth / 2 + 0, ball.getPosition().y
					- 1, 0);
			addScore(1);
		}

		// Applies the new camera position before the objects that hold this camera update.
		cam.update();

		ball.update(delta);
		mano.update(delta);
		spider.update(delta);

		// Contact between the spider and the ball's forma shape hurts the ball unless it is in a
		// special jump or carries a bolla; with exactly one of those two, and the ball alive, the
		// spider is hit instead.
		if (Intersector.overlapConvexPolygons(spider.getForma(),
				ball.getForma()) && !ball.isSaltoSpeciale() && !ball.isBolla()) {
			ball.colpito();
		}
		if ((Intersector.overlapConvexPolygons(spider.getForma(),
				ball.getForma()) && !ball.isSaltoSpeciale() && ball.isAlive() && ball
				.isBolla())
				|| (Intersector.overlapConvexPolygons(spider.getForma(),
						ball.getForma())
						&& ball.isSaltoSpeciale() && ball.isAlive() && !ball
						.isBolla())) {
			spider.colpito();
		}
		// Overlap with the ball's other shape, the one used for platform landings, hits the spider
		// and bounces the ball whatever its velocity, unless it is in a special jump.
		if (Intersector.overlapConvexPolygons(spider.getForma(),
				ball.getShape()) && !ball.isSaltoSpeciale() && ball.isAlive()) {
			spider.colpito();
			ball.jump();
		}

		bordo1.update(delta);
		bordo2.update(delta);
		bordo3.update(delta);
		bordo4.update(delta);

		// ground
		ground0.update(delta);
		// ground0 is updated without the score; the other platforms and the breakable ones receive
		// it each frame.
		ground1.update(delta, score);
		ground2.update(delta, score);
		ground3.update(delta, score);
		ground4.update(delta, score);
		ground5.update(delta, score);
		ground6.update(delta, score);
		// gr
		gr1.update(delta, score);
		gr2.update(delta, score);
		gr3.update(delta, score);
		gr4.update(delta, score);
		gr5.update(delta, score);
		gr6.update(delta, score);

		// sposto precedente dopo tot

		if (ground1.isScrolledLeft()) {
			// Because of the else-if chain, at most one Ground is moved per frame. A finished
			// platform goes 250 above the one before it in the cycle 6, 1, 2 and so on; for
			// example, ground1 goes to ground6's y minus 250, which keeps the constructor's
			// spacing.
			ground1.reset(ground6.getY() - 250);
		} else if (ground2.isScrolledLeft()) {
			ground2.reset(ground1.getY() - 250);
		} else if (ground3.isScrolledLeft()) {
			ground3.reset(ground2.getY() - 250);
		} else if (ground4.isScrolledLeft()) {
			ground4.reset(ground3.getY() - 250);
		} else if (ground5.isScrolledLeft()) {
			ground5.reset(ground4.getY() - 250);
		} else if (ground6.isScrolledLeft()) {
			ground6.reset(ground5.getY() - 250);
		}

		if (gr1.isScrolledLeft()) {
			gr1.reset(gr6.getY() - 250);
		} else if (gr2.isScrolledLeft()) {
			gr2.reset(gr1.getY() - 250);
		} else if (gr3.isScrolledLeft()) {
			gr3.reset(gr2.getY() - 250);
		} else if (gr4.isScrolledLeft()) {
			gr4.reset(gr3.getY() - 250);
		} else if (gr5.isScrolledLeft()) {
			gr5.reset(gr4.getY() - 250);
		} else if (gr6.isScrolledLeft()) {
			gr6.reset(gr5.getY() - 250);
		}

		// Walls cycle in the same way with the piece height 435: a finished piece goes to the y of
		// the next piece in the cycle 1, 2, 3, 4, 1 minus 435, with at most one piece moved per
		// frame.
		if (bordo1.isScrolledLeft()) {
			bordo1.reset(bordo2.getY() - 435);
		} else if (bordo2.isScrolledLeft()) {
			bordo2.reset(bordo3.getY() - 435);
		} else if (bordo3.isScrolledLeft()) {
			bordo3.reset(bordo4.getY() - 435);
		} else if (bordo4.isScrolledLeft()) {
			bordo4.reset(bordo1.getY() - 435);
		}

		if (haiPerso) {
			gameOver();

		}

		// Shows the current frame rate in the window title every frame.
		Gdx.graphics.setTitle(String.valueOf(Gdx.graphics.getFramesPerSecond()));
	}

	/**
	 * Within this class the score is only raised through this method, by the camera climb in
	 * updateRunning.
	 */
	public void addScore(int increment) {
		score += increment;
	}

	/**
	 * Switches to GAMEOVER and recentres the camera at once, which is why the camera-follow step
	 * checks the state. The stored high score is read fresh, and only a strictly higher score
	 * plays the cheers, saves it and starts the confetti, so a tie is not a new record.
	 */
	public void gameOver() {

		showInterstitial();

		currentState = GameState.GAMEOVER;
		cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);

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
	 * Resets only the state, score, high score and haiPerso; lives, isHighScore, started and
	 * object positions are handled by restart, which ends by calling this.
	 */
	public void start() {

		currentState = GameState.RUNNING;
		score = 0;
		highScore = AssetLoader.getHighScore();
		haiPerso = false;
	}

	// metodo restart
	public void restart() {
		cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);
		score = 0;
		livesLeft = 5;
		haiPerso = false;
		isHighScore = false;
		peConfetti.reset();
		bordo1.onRestart(0, 0);
		bordo2.onRestart(0, 435);
		bordo3.onRestart(0, 870);
		bordo4.onRestart(0, 1305);
		// Grounds are placed before the breakable platforms because gr2 to gr6 take their y from
		// the grounds just placed, which rebuilds the constructor's layout.
		ground1.onRestart(300, gameHeight - 250, 50);
		ground2.onRestart(400, ground1.getY() - 250, 50);
		ground3.onRestart(500, ground2.getY() - 250, 50);
		ground4.onRestart(400, ground3.getY() - 250, 50);
		ground5.onRestart(200, ground4.getY() - 250, 50);
		ground6.onRestart(0, ground5.getY() - 250, 50);
		gr1.onRestart(300, gameHeight - 125, 50);
		gr2.onRestart(400, ground1.getY() - 125, 50);
		gr3.onRestart(500, ground2.getY() - 125, 50);
		gr4.onRestart(400, ground3.getY() - 125, 50);
		gr5.onRestart(200, ground4.getY() - 125, 50);
		gr6.onRestart(0, ground5.getY() - 125, 50);
		ball.onRestart(150, gameHeight - 180);
		spider.onRestart(100, -2400);
		started = false;
		mano.onRestart();
		// start runs last, so the run resumes in RUNNING only after every object is back in place.
		start();
	}

	// Getters and setters for instance variables
	public GameState getCurrentState() {
		return currentState;
	}

	public void setCurrentState(GameState gs) {
		currentState = gs;
	}

	public int getLivesLeft() {
		return livesLeft;
	}

	/**
	 * Lowers the lives by one with no lower bound.
	 */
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

	public boolean isHighScore() {
		return isHighScore;
	}

	public Ball getBall() {
		return ball;
	}

	public Ground getGround1() {
		return ground1;
	}

	public Ground getGround2() {
		return ground2;
	}

	public Ground getGround3() {
		return ground3;
	}

	public Ground getGround4() {
		return ground4;
	}

	public Ground getGround5() {
		return ground5;
	}

	public Ground getGround6() {
		return ground6;
	}

	public GroundRotto getGr1() {
		return gr1;
	}

	public GroundRotto getGr2() {
		return gr2;
	}

	public GroundRotto getGr3() {
		return gr3;
	}

	public GroundRotto getGr4() {
		return gr4;
	}

	public GroundRotto getGr5() {
		return gr5;
	}

	public GroundRotto getGr6() {
		return gr6;
	}

	public Bordo getBordo1() {
		return bordo1;
	}

	public Bordo getBordo2() {
		return bordo2;
	}

	public Bordo getBordo3() {
		return bordo3;
	}

	public Bordo getBordo4() {
		return bordo4;
	}

	public Mano getMano() {
		return mano;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted() {
		this.started = true;
	}

	public Spider getSpider() {
		return spider;
	}

	/**
	 * Hands the request to the ActionResolver given to the constructor and writes a log line.
	 */
	public void showInterstitial() {

		actionResolver.showInterstital();
		Gdx.app.log("", "show interstitial!!!!");

	}

}
