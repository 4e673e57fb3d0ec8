/*
 * Runs one round of the falling game: a ball, six grounds recycled in a chain, lives, score, the
 * high score and the camera. update picks a step by state. The running step moves the camera after
 * the ball, advances every object, recycles one off-screen ground per frame for a point, and costs
 * a life on each new ground hit. When lives run out, gameOver switches to GAMEOVER and stores a
 * beaten high score, and restart resets everything before calling start. The constructor reads
 * AssetLoader's static music, confetti and preferences, so AssetLoader.init, load and setAssets
 * must have run first.
 */
package com.welrinia.talkinglion.fallGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.fallGame.gameobjects.Ball;
import com.welrinia.talkinglion.fallGame.gameobjects.Ground;
import com.welrinia.talkinglion.fallGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Intersector;

import java.util.Random;

public class GameWorld {

    /**
     * Gap added to the previous ground's Y whenever a ground is placed or recycled; it starts at
     * 600 and only grows while running.
     */
    private float distance = 600;
    private int livesLeft = 5;
    private int score = 0;
    private int highScore = 0;
    private boolean isHighScore = false;
    private GameState currentState = GameState.RUNNING;
    /**
     * Set once lives reach zero; while it is true and the state is still RUNNING, the next running
     * step calls gameOver.
     */
    private boolean haiPerso = false;
    private ActionResolver actionResolver;
    private float gameHeight;
    private Music runMusic;
    private OrthographicCamera cam;
    private ParticleEffect peConfetti;
    Random random;

    public enum GameState {
        RUNNING, GAMEOVER
    }

    private int midPointY;

    // objects
    private Ground ground1, ground2, ground3, ground4, ground5, ground6;
    private Ball ball;

    /**
     * Grounds are laid as a chain: ground1 at 1300 + distance (1900 at start), and each next
     * ground at the previous getY() plus distance, with X offsets 300, 400, 500, 400, 200, 0.
     */
    public GameWorld(ActionResolver actionResolver, OrthographicCamera cam, float gameHeight) {
        this.actionResolver = actionResolver;
        this.gameHeight = gameHeight;
        runMusic = AssetLoader.runMusic;
        this.cam = cam;
        peConfetti = AssetLoader.pe;
        random = new Random();

        playRunMusic();


        midPointY = (int) (gameHeight / 2);

        ground1 = new Ground(300, 1300 + distance, 300, 113, cam);
        ground2 = new Ground(400, ground1.getY() + distance, 300, 113, cam);
        ground3 = new Ground(500, ground2.getY() + distance, 300, 113, cam);
        ground4 = new Ground(400, ground3.getY() + distance, 300, 113, cam);
        ground5 = new Ground(200, ground4.getY() + distance, 300, 113, cam);
        ground6 = new Ground(0, ground5.getY() + distance, 300, 113, cam);
        ball = new Ball(270, 20, 61, 108);
        highScore = AssetLoader.getHighScore();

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
                break;
        }
    }

    /**
     * Puts the camera back at half the viewport size and advances the confetti, pinned at (200,
     * -200).
     */
    public void updateGameOver(float delta) {
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0f);
        cam.update();
        peConfetti.update(delta);
        peConfetti.setPosition(200, -200);


    }

    public void updateRunning(float delta) {

        // Since distance starts at 600 and only increases, this holds every frame, so the gaps
        // widen by the elapsed seconds: after about 30 s of play, distance is about 630.
        if(distance>200){
            distance += delta;
        }

        // The camera only moves forward: with viewportHeight 800 and cam.y 400 the threshold is
        // 200, so a ball at 250 moves cam.y to 250 + 1 + 200 = 451.
        if (ball.getPosition().y > cam.position.y - cam.viewportHeight / 4) {
            cam.position.set(cam.viewportWidth / 2 + 0f, (ball.getPosition().y + 1) + cam.viewportHeight / 4, 0f);
        }

        // Recomputes the camera matrices after any position change; without it, drawing would use
        // the old view.
        cam.update();

        ball.update(delta);
        ground1.update(delta);
        ground2.update(delta);
        ground3.update(delta);
        ground4.update(delta);
        ground5.update(delta);
        ground6.update(delta);

        // The else-if chain recycles at most one ground per frame, placing it distance past the
        // ground before it in the ring (ground1 after ground6), and scores one point per recycle.
        if (ground1.isScrolledLeft()) {
            ground1.reset(ground6.getY() + distance);
            addScore(1);
        } else if (ground2.isScrolledLeft()) {
            ground2.reset(ground1.getY() + distance);
            addScore(1);
        } else if (ground3.isScrolledLeft()) {
            ground3.reset(ground2.getY() + distance);
            addScore(1);
        } else if (ground4.isScrolledLeft()) {
            ground4.reset(ground3.getY() + distance);
            addScore(1);
        } else if (ground5.isScrolledLeft()) {
            ground5.reset(ground4.getY() + distance);
            addScore(1);
        } else if (ground6.isScrolledLeft()) {
            ground6.reset(ground5.getY() + distance);
            addScore(1);
        }

        // Lives are checked before this frame's collisions, so a life lost below only ends the
        // game on the next running frame.
        if (livesLeft <= 0) {
            haiPerso = true;
        }

        if (haiPerso) {
            gameOver();
        }

        // The ball is flagged hurt on every overlapping frame, but a life is taken only while the
        // ground's score flag is true; clearing the flag makes one contact cost one life.
        if (Intersector.overlapConvexPolygons(ball.getShape(), ground1.getRec())) {
            ball.setDolore(true);
            if (ground1.isScore()) {
                setLivesMenoUno();
                ground1.setScore(false);
                AssetLoader.vibra.play(1, 1.8f, 0);
            }
        }
        if (Intersector.overlapConvexPolygons(ball.getShape(), ground2.getRec())) {
            ball.setDolore(true);
            if (ground2.isScore()) {
                setLivesMenoUno();
                ground2.setScore(false);
                AssetLoader.vibra.play(1, 1.8f, 0);
            }
        }
        if (Intersector.overlapConvexPolygons(ball.getShape(), ground3.getRec())) {
            ball.setDolore(true);
            if (ground3.isScore()) {
                setLivesMenoUno();
                ground3.setScore(false);
                AssetLoader.vibra.play(1, 1.8f, 0);
            }
        }
        if (Intersector.overlapConvexPolygons(ball.getShape(), ground4.getRec())) {
            ball.setDolore(true);
            if (ground4.isScore()) {
                setLivesMenoUno();
                ground4.setScore(false);
                AssetLoader.vibra.play(1, 1.8f, 0);
            }
        }
        if (Intersector.overlapConvexPolygons(ball.getShape(), ground5.getRec())) {
            ball.setDolore(true);
            if (ground5.isScore()) {
                setLivesMenoUno();
                ground5.setScore(false);
                AssetLoader.vibra.play(1, 1.8f, 0);
            }
        }
        if (Intersector.overlapConvexPolygons(ball.getShape(), ground6.getRec())) {
            ball.setDolore(true);
            if (ground6.isScore()) {
                setLivesMenoUno();
                ground6.setScore(false);
                AssetLoader.vibra.play(1, 1.8f, 0);
            }
        }

        // Shows the current frames per second in the window title on every running frame.
        Gdx.graphics.setTitle(String.valueOf(Gdx.graphics.getFramesPerSecond()));

    }

    public void addScore(int score) {
        this.score += score;

    }

    /**
     * Only called from the running step, which stops once the state is GAMEOVER, so it fires once
     * per game. If the score beats the stored high score, it plays the applause and cheer, sets
     * isHighScore, saves the score and starts the confetti.
     */
    public void gameOver() {

        showInterstitial();
        currentState = GameState.GAMEOVER;
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0f);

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
     * Leaves livesLeft unchanged; restart resets lives before calling this.
     */
    public void start() {
        currentState = GameState.RUNNING;
        score = 0;
        highScore = AssetLoader.getHighScore();
        haiPerso = false;

    }

    /**
     * Lays the grounds out again with the constructor's X offsets but the current, grown distance,
     * and places the ball at X 150, gameHeight - 180.
     */
    public void restart() {
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0f);

        score = 0;

        livesLeft = 5;

        haiPerso = false;
        isHighScore = false;
        peConfetti.reset();
        ground1.onRestart(300, 1300 + distance, 50);
        ground2.onRestart(400, ground1.getY() + distance, 50);
        ground3.onRestart(500, ground2.getY() + distance, 50);
        ground4.onRestart(400, ground3.getY() + distance, 50);
        ground5.onRestart(200, ground4.getY() + distance, 50);
        ground6.onRestart(0, ground5.getY() + distance, 50);
        ball.onRestart(150, gameHeight - 180);

        start();

    }

    /**
     * Getters
     */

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
     * There is no floor at zero; several hits in one frame can take lives below zero, which the <=
     * 0 check still treats as game over.
     */
    public void setLivesMenoUno() {

        livesLeft -= 1;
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

    /**
     * Hands the interstitial request to the platform ActionResolver and logs it.
     */
    public void showInterstitial() {

        actionResolver.showInterstital();
        Gdx.app.log("", "show interstitial!!!!");

    }
}
