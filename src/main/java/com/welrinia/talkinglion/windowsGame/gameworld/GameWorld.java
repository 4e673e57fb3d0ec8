/*
 * Runs the logic of a game where eight animals appear in twelve windows laid out in a
 * three-by-four grid, and the player loses a life for each animal left showing too long. Each
 * frame, update first slides a result panel down, then runs updateRunning or updateGameOver
 * according to currentState. updateRunning puts idle animals into a random free window, takes them
 * away once their time is up, and shakes them near the end of that time. A window counts as taken
 * through its occupied flag, which finestraVuota, occupaFinestra and disoccupaFinestra share. When
 * lives run out, gameOver saves the high score and clears the grid, and restart resets everything
 * before calling start.
 */
package com.welrinia.talkinglion.windowsGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.windowsGame.gameobjects.Animal;
import com.welrinia.talkinglion.windowsGame.gameobjects.Finestra;
import com.welrinia.talkinglion.windowsGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld {

    public enum GameState {

        RUNNING, GAMEOVER

    }

    /**
     * Declared but never read in the code below.
     */
    public final float PPM = 0.01f; // pixel per metri per passare da metri a pixel e viceversa

    /**
     * Starts at 5 and goes down once for every animal that times out without being infected;
     * restart sets it back to 5.
     */
    private int livesLeft = 5;
    private float dif = 0;
    private float alphaBut = 1;
    private int score = 0;
    private int combo = 0;
    private int money = 300;
    private int highScore = 0;
    private float comboVisual = 0;
    private int gOver = 0;
    private int i = 1;
    /**
     * Vertical offset of the result panel: gameOver, start and restart set it to -300 and update
     * moves it up to 0, where it stays.
     */
    private float panelPos = 0;
    private boolean panelGrounded = false;
    /**
     * Doubled every frame of the drop while it is below 500, so the panel speeds up instead of
     * moving at a steady rate.
     */
    private float panelSpeed = 10;
    private boolean isHighScore = false;
    private GameState currentState = GameState.RUNNING;
    /**
     * Offset of a menu button that updateMenu swings back and forth; vel holds its current
     * direction and speed.
     */
    private float movTasto = 0;
    private int vel = 30;
    int randomTime = 3;
    float time = 0;
    private boolean firstJoint = true;
    private int timePerdita = 0;
    private boolean haiPerso = false;

    float elapsed = 0;
    float duration = 0;
    float intensity = 0;


    /**
     * Time an active animal may stay before it is removed; it also sets the shake threshold and
     * the range of the next appearance delay, so lowering it makes the whole game faster.
     */
    private float tempoAttesa = 8;
    /**
     * Delay before each animal appears; the check in updateRunning compares it with that animal's
     * getTimer, and it is drawn again each time the animal leaves.
     */
    private float tempoComparsa1 = 4;
    private float tempoComparsa2 = 4;
    private float tempoComparsa3 = 4;
    private float tempoComparsa4 = 4;
    private float tempoComparsa5 = 4;
    private float tempoComparsa6 = 4;
    private float tempoComparsa7 = 4;
    private float tempoComparsa8 = 4;
    /**
     * Taken from tempoAttesa once per running frame, not once per second, so how fast the game
     * gets harder depends on the frame rate: going from 8 to 1 takes 7000 frames, about 117
     * seconds at 60 frames per second.
     */
    private float incrementoTempo = 0.001f;

    private ActionResolver actionResolver;

    private float gameHeight;
    private Music runMusic;
    private Sound explode, swosh, blop, vibra;
    private OrthographicCamera cam;

    // PER TROVARE LA FINESTRA VUOTA
    Finestra finestra1;
    Finestra finestra2;
    Finestra finestra3;
    Finestra finestra4;
    Finestra finestra5;
    Finestra finestra6;
    Finestra finestra7;
    Finestra finestra8;
    Finestra finestra9;
    Finestra finestra10;
    Finestra finestra11;
    Finestra finestra12;

	/**
	 * Eight animals against twelve windows, so finestraVuota can still find a free window when all
	 * eight are showing at once.
	 */
	Animal animal1;
	Animal animal2;
	Animal animal3;
	Animal animal4;
    Animal animal5;
    Animal animal6;
    Animal animal7;
	Animal animal8;

    private ParticleEffect peConfetti;


    // VARIABILI TEMPORANEE
    float randomAngle;
    float radius;

    Vector2 worldCoordsAnchorPoint;

    /**
     * The only generator used here: it picks windows and new appearance delays.
     */
    Random r = new Random();
    Random r2 = new Random();

    Random rand = new Random();
    Random random = new Random();

    private float dftWeldAngle;
    private Vector2 dftWeldLoacalAnchorA;
    private Vector2 dftWeldLoacalAnchorB;

    ArrayList<Vector2> vehicle1Wheels;
    ArrayList<Vector2> vehicle2Wheels;
    ArrayList<Vector2> vehicle3Wheels;

    /**
     * Copies static references from AssetLoader, so the assets must be loaded before this runs;
     * the music starts as soon as the object is built.
     */
    public GameWorld(ActionResolver actionResolver, OrthographicCamera cam, float gameHeight) {

        this.actionResolver = actionResolver;

        this.gameHeight = gameHeight;

        runMusic = AssetLoader.runMusic;
        explode = AssetLoader.explode;
        swosh = AssetLoader.swosh;
        blop = AssetLoader.blop;
        vibra = AssetLoader.vibra;
        this.cam = cam;

        // Windows are numbered across each row: x is 0, 200 or 400, and the rows are 220 units
        // apart, moved by gameHeight; with gameHeight 800 the y values are -40, 180, 400 and 620.
        finestra1 = new Finestra(0, (-850 + gameHeight) + 10);
        finestra2 = new Finestra(200, (-850 + gameHeight) + 10);
        finestra3 = new Finestra(400, (-850 + gameHeight) + 10);

        finestra4 = new Finestra(0, (-630 + gameHeight) + 10);
        finestra5 = new Finestra(200, (-630 + gameHeight) + 10);
        finestra6 = new Finestra(400, (-630 + gameHeight) + 10);

        finestra7 = new Finestra(0, (-410 + gameHeight) + 10);
        finestra8 = new Finestra(200, (-410 + gameHeight) + 10);
        finestra9 = new Finestra(400, (-410 + gameHeight) + 10);

        finestra10 = new Finestra(0, (-190 + gameHeight) + 10);
        finestra11 = new Finestra(200, (-190 + gameHeight) + 10);
        finestra12 = new Finestra(400, (-190 + gameHeight) + 10);

        // Each animal gets the screen height; the window it uses is given later through attiva.
        animal1 = new Animal(gameHeight);
        animal2 = new Animal(gameHeight);
        animal3 = new Animal(gameHeight);
        animal4 = new Animal(gameHeight);
        animal5 = new Animal(gameHeight);
        animal6 = new Animal(gameHeight);
        animal7 = new Animal(gameHeight);
        animal8 = new Animal(gameHeight);

        peConfetti = AssetLoader.pe;

        playRunMusic();

    }

    public void playRunMusic() {
        runMusic.play();
    }

    public void playScoppio() {
        explode.play();
    }

    public void playSwosh() {
        swosh.play();
    }

    public void playBlop() {
        blop.play();
    }

    public void playVibra() {
        vibra.play();
    }


    /**
     * The panel step comes before the state switch, so the panel keeps moving in both states.
     * Starting from -300 the speed goes 20, 40, 80, 160, 320, 640 and then stays at 640, because
     * it only doubles while under 500; since the doubling comes before the move, the first frame
     * already moves at 20.
     */
    public void update(float delta) {

        if (!panelGrounded && panelPos < 0) {
            if (panelSpeed < 500) {
                panelSpeed += panelSpeed;
            }
            panelPos += panelSpeed * delta;
        } else {
            panelPos = 0;
        }

        if (panelPos >= 0) {
            panelGrounded = true;
        } else {
            panelGrounded = false;
        }

        switch (currentState) {
            case RUNNING:
                updateRunning(delta);
                break;
            case GAMEOVER:
                updateGameOver(delta);
                break;
        }

    }

    public void updatePaused(float delta) {

    }

    /**
     * Only the confetti moves after game over; it stays at a fixed spot, and gameOver starts it
     * only for a new high score.
     */
    public void updateGameOver(float delta) {

        peConfetti.update(delta);
        peConfetti.setPosition(200, -200);

    }

    /**
     * Not called by update, so it runs only when some caller drives it. The direction flips only
     * after the offset has passed plus or minus 10, so it overshoots by up to one frame's step: at
     * 30 units per second from 0, it passes 10 after about a third of a second and then turns
     * back.
     */
    public void updateMenu(float delta) {

        if (movTasto > 10) {

            vel = -30;

        } else if (movTasto < -10) {

            vel = 30;

        }

        movTasto += vel * delta;

    }

    public float getMovTasto() {
        return movTasto;
    }

    /**
     * Draws window numbers at random until it finds a free one, then claims it and returns its
     * number. It needs at least one free window: with all twelve taken the loop would never end.
     */
    public int finestraVuota() {

		/*
		 * Finestre:
		 *
		 * 1|2|3
		 * 4|5|6
		 * 7|8|9
		 * 10|11|12
		 */

        int randomFinestra;
        boolean occupato = false;

        do {

            // nextInt(12) gives 0 to 11, so the number is 1 to 12 and the default branch below is
            // never taken.
            randomFinestra = r.nextInt(12) + 1;

            switch (randomFinestra) {
                case 1:
                    occupato = finestra1.isOccupato();
                    break;
                case 2:
                    occupato = finestra2.isOccupato();
                    break;
                case 3:
                    occupato = finestra3.isOccupato();
                    break;
                case 4:
                    occupato = finestra4.isOccupato();
                    break;
                case 5:
                    occupato = finestra5.isOccupato();
                    break;
                case 6:
                    occupato = finestra6.isOccupato();
                    break;
                case 7:
                    occupato = finestra7.isOccupato();
                    break;
                case 8:
                    occupato = finestra8.isOccupato();
                    break;
                case 9:
                    occupato = finestra9.isOccupato();
                    break;
                case 10:
                    occupato = finestra10.isOccupato();
                    break;
                case 11:
                    occupato = finestra11.isOccupato();
                    break;
                case 12:
                    occupato = finestra12.isOccupato();
                    break;
                default:
                    occupato = finestra1.isOccupato();
                    break;
            }
        } while (occupato);

        // The window is claimed before returning, so a second call in the same frame cannot get
        // the same window.
        occupaFinestra(randomFinestra);
        return randomFinestra;

    }

    /**
     * Numbers outside 1 to 12 match no case and change nothing; the same is true in
     * disoccupaFinestra.
     */
    public void occupaFinestra(int finestra) {

        switch (finestra) {
            case 1:
                finestra1.setOccupato(true);
                break;
            case 2:
                finestra2.setOccupato(true);
                break;
            case 3:
                finestra3.setOccupato(true);
                break;
            case 4:
                finestra4.setOccupato(true);
                break;
            case 5:
                finestra5.setOccupato(true);
                break;
            case 6:
                finestra6.setOccupato(true);
                break;
            case 7:
                finestra7.setOccupato(true);
                break;
            case 8:
                finestra8.setOccupato(true);
                break;
            case 9:
                finestra9.setOccupato(true);
                break;
            case 10:
                finestra10.setOccupato(true);
                break;
            case 11:
                finestra11.setOccupato(true);
                break;
            case 12:
                finestra12.setOccupato(true);
                break;
        }

    }

    public void disoccupaFinestra(int finestra) {

        switch (finestra) {
            case 1:
                finestra1.setOccupato(false);
                break;
            case 2:
                finestra2.setOccupato(false);
                break;
            case 3:
                finestra3.setOccupato(false);
                break;
            case 4:
                finestra4.setOccupato(false);
                break;
            case 5:
                finestra5.setOccupato(false);
                break;
            case 6:
                finestra6.setOccupato(false);
                break;
            case 7:
                finestra7.setOccupato(false);
                break;
            case 8:
                finestra8.setOccupato(false);
                break;
            case 9:
                finestra9.setOccupato(false);
                break;
            case 10:
                finestra10.setOccupato(false);
                break;
            case 11:
                finestra11.setOccupato(false);
                break;
            case 12:
                finestra12.setOccupato(false);
                break;
        }

    }

    /**
     * Order of steps each frame: update the animals, then place them, then remove them, then shake
     * them, then check for loss. An animal that has been removed gets a new random delay, which is
     * measured again through its getTimer.
     */
    public void updateRunning(float delta) {

        // Stops as soon as the value is no longer above 1, so it settles at about 1 instead of
        // going lower.
        if(tempoAttesa > 1) {
            tempoAttesa -= incrementoTempo;
        }


        Gdx.app.log("tempoAttesa", "tempoAttesa= " + tempoAttesa);

		/*
		 * Finestre:
		 *
		 * 1|2|3
		 * 4|5|6
		 * 7|8|9
		 * 10|11|12
		 */

        cam.update();

        animal1.update(delta);
        animal2.update(delta);
        animal3.update(delta);
        animal4.update(delta);
        animal5.update(delta);
        animal6.update(delta);
        animal7.update(delta);
        animal8.update(delta);


        // Only an inactive animal whose getTimer has passed its own delay appears; finestraVuota
        // chooses the window and claims it at once.
        if (animal1.getTimer() > tempoComparsa1 && !animal1.isAttivo()) {
            animal1.attiva(finestraVuota());
            playSwosh();
        }

        if (animal2.getTimer() > tempoComparsa2 && !animal2.isAttivo()) {
            animal2.attiva(finestraVuota());
            playSwosh();
        }

        if (animal3.getTimer() > tempoComparsa3 && !animal3.isAttivo()) {
            animal3.attiva(finestraVuota());
            playSwosh();
        }

        if (animal4.getTimer() > tempoComparsa4 && !animal4.isAttivo()) {
            animal4.attiva(finestraVuota());
            playSwosh();
        }

        if (animal5.getTimer() > tempoComparsa5 && !animal5.isAttivo()) {
            animal5.attiva(finestraVuota());
            playSwosh();
        }

        if (animal6.getTimer() > tempoComparsa6 && !animal6.isAttivo()) {
            animal6.attiva(finestraVuota());
            playSwosh();
        }

        if (animal7.getTimer() > tempoComparsa7 && !animal7.isAttivo()) {
            animal7.attiva(finestraVuota());
            playSwosh();
        }

        if (animal8.getTimer() > tempoComparsa8 && !animal8.isAttivo()) {
            animal8.attiva(finestraVuota());
            playSwosh();
        }


        // An active animal past tempoAttesa is removed and its window freed; a life is lost only
        // if it is not infected.
        if (animal1.getTimer() > tempoAttesa && animal1.isAttivo()) {
            playSwosh();
            if(!animal1.isInfetto()) {
                setLivesMenoUno();
            }
            animal1.disattiva();
            disoccupaFinestra(animal1.getFinestraOccupata());
            // Gives a new delay from 0 up to but not including half of tempoAttesa; with
            // tempoAttesa at 8 that is 0 to 4, so later animals come back sooner.
            tempoComparsa1 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }

        if (animal2.getTimer() > tempoAttesa && animal2.isAttivo()) {
            playSwosh();
            if(!animal2.isInfetto())
                setLivesMenoUno();
            animal2.disattiva();
            disoccupaFinestra(animal2.getFinestraOccupata());
            tempoComparsa2 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }

        if (animal3.getTimer() > tempoAttesa && animal3.isAttivo()) {
            playSwosh();
            if(!animal3.isInfetto())
                setLivesMenoUno();
            animal3.disattiva();
            disoccupaFinestra(animal3.getFinestraOccupata());
            tempoComparsa3 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }

        if (animal4.getTimer() > tempoAttesa && animal4.isAttivo()) {
            playSwosh();
            if(!animal4.isInfetto())
                setLivesMenoUno();
            animal4.disattiva();
            disoccupaFinestra(animal4.getFinestraOccupata());
            tempoComparsa4 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }

        if (animal5.getTimer() > tempoAttesa && animal5.isAttivo()) {
            playSwosh();
            if(!animal5.isInfetto())
                setLivesMenoUno();
            animal5.disattiva();
            disoccupaFinestra(animal5.getFinestraOccupata());
            tempoComparsa5 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }

        if (animal6.getTimer() > tempoAttesa && animal6.isAttivo()) {
            playSwosh();
            if(!animal6.isInfetto())
                setLivesMenoUno();
            animal6.disattiva();
            disoccupaFinestra(animal6.getFinestraOccupata());
            tempoComparsa6 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }

        if (animal7.getTimer() > tempoAttesa && animal7.isAttivo()) {
            playSwosh();
            if(!animal7.isInfetto())
                setLivesMenoUno();
            animal7.disattiva();
            disoccupaFinestra(animal7.getFinestraOccupata());
            tempoComparsa7 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }

        if (animal8.getTimer() > tempoAttesa && animal8.isAttivo()) {
            playSwosh();
            if(!animal8.isInfetto())
                setLivesMenoUno();
            animal8.disattiva();
            disoccupaFinestra(animal8.getFinestraOccupata());
            tempoComparsa8 = r.nextFloat() * (((tempoAttesa / 2) - 0) + 0);
        }


        // The shake starts at three quarters of tempoAttesa, for example after 6 when tempoAttesa
        // is 8. The getVibra check means it only happens while that flag is false, and infected
        // animals never shake.
        if(animal1.getTimer() > tempoAttesa - tempoAttesa/4 && !animal1.getVibra() && !animal1.isInfetto()) {
            animal1.vibra();
            playVibra();
        }
        if(animal2.getTimer() > tempoAttesa - tempoAttesa/4 && !animal2.getVibra() && !animal2.isInfetto()) {
            animal2.vibra();
            playVibra();
        }
        if(animal3.getTimer() > tempoAttesa - tempoAttesa/4 && !animal3.getVibra() && !animal3.isInfetto())  {
            animal3.vibra();
            playVibra();
        }
        if(animal4.getTimer() > tempoAttesa - tempoAttesa/4 && !animal4.getVibra() && !animal4.isInfetto()) {
            animal4.vibra();
            playVibra();
        }
        if(animal5.getTimer() > tempoAttesa - tempoAttesa/4 && !animal5.getVibra() && !animal5.isInfetto()) {
            animal5.vibra();
            playVibra();
        }
        if(animal6.getTimer() > tempoAttesa - tempoAttesa/4 && !animal6.getVibra() && !animal6.isInfetto()) {
            animal6.vibra();
            playVibra();
        }
        if(animal7.getTimer() > tempoAttesa - tempoAttesa/4 && !animal7.getVibra() && !animal7.isInfetto()) {
            animal7.vibra();
            playVibra();
        }
        if(animal8.getTimer() > tempoAttesa - tempoAttesa/4 && !animal8.getVibra() && !animal8.isInfetto()) {
            animal8.vibra();
            playVibra();
        }

        // Uses <= rather than == because several animals can time out in the same frame, which can
        // take livesLeft below zero.
        if (livesLeft <= 0) {
            haiPerso = true;
        }

        // haiPerso stays true until restart, but gameOver switches to GAMEOVER, so update stops
        // calling this method.
        if(haiPerso) {
            gameOver();
        }

        // Shows the current frames per second in the window title every frame.
        Gdx.graphics.setTitle(String.valueOf(Gdx.graphics.getFramesPerSecond()));

    }

    /**
     * Adds the value as given, without limits; nothing in this class calls it.
     */
    public void addScore(int increment) {

        this.score += increment;
    }

    /**
     * Shows the interstitial before changing state. The stored high score is read fresh, and it is
     * replaced, with sounds and confetti, only if this score is strictly higher.
     */
    public void gameOver() {

        showInterstitial();

        currentState = GameState.GAMEOVER;

        highScore = AssetLoader.getHighScore();

        if (score > highScore) {

            AssetLoader.applause.play();
            AssetLoader.yeah.play();

            isHighScore = true;
            AssetLoader.setHighScore(score);
            peConfetti.start();
        }

        // Drops the panel again from -300 so it moves in over the game-over screen.
        panelGrounded = false;
        panelPos = -300;
        panelSpeed = 10;

        animal1.reset();
		animal2.reset();
		animal3.reset();
		animal4.reset();
        animal5.reset();
        animal6.reset();
        animal7.reset();
		animal8.reset();

        // Frees all twelve windows, including any that reset animals still had, so the next game
        // starts with a clear grid; this loop's i hides the field of the same name.
        for (int i = 1; i <= 12; i++) {
            disoccupaFinestra(i);
        }

    }

    /**
     * Resets the state, the panel, the score and the combo, but not lives, tempoAttesa or the
     * delays; restart resets those and then calls this.
     */
    public void start() {
        currentState = GameState.RUNNING;

        panelGrounded = false;
        panelPos = -300;
        panelSpeed = 10;

        score = 0;
        combo = 0;
    }

    public void restart() {

        panelGrounded = false;
        panelPos = -300;
        panelSpeed = 10;

        dif = 0;
        gOver = 0;
        i = 1;
        score = 0;
        combo = 0;
        dif = 0;
        alphaBut = 1;
        livesLeft = 5;

        haiPerso = false;

        // Undoes the speed-up built during the last game, so play starts slow again.
        tempoAttesa = 8;

        // Set to 2 rather than the starting value of 4, so after a restart animals show up sooner
        // than in the first game.
        tempoComparsa1 = 2;
        tempoComparsa2 = 2;
        tempoComparsa3 = 2;
        tempoComparsa4 = 2;
        tempoComparsa5 = 2;
        tempoComparsa6 = 2;
        tempoComparsa7 = 2;
        tempoComparsa8 = 2;

        isHighScore = false;

        // Clears the confetti so a new high score can start it again.
        peConfetti.reset();

        start();

    }


    public GameState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(GameState currentState) {
        this.currentState = currentState;
    }

    public Animal getAnimal1() {
        return animal1;
    }

    public Animal getAnimal2() {
        return animal2;
    }

    public Animal getAnimal3() {
        return animal3;
    }

    public Animal getAnimal4() {
        return animal4;
    }

    public Animal getAnimal5() {
        return animal5;
    }

    public Animal getAnimal6() {
        return animal6;
    }

    public Animal getAnimal7() {
        return animal7;
    }

    public Animal getAnimal8() {
        return animal8;
    }

    public int getLivesLeft() {
        return livesLeft;
    }

    /**
     * No lower limit; the check in updateRunning handles values below zero.
     */
    public void setLivesMenoUno() {
        livesLeft--;
    }

    public int getScore() {
        return score;
    }

    public int getCombo() {
        return combo;
    }

    public int getMoney() {
        return money;
    }

    public int getHighScore() {
        return highScore;
    }

    public float getComboVisual() {
        return comboVisual;
    }

    public ParticleEffect getPeConfetti() {
        return peConfetti;
    }

    public boolean isHighScore() {
        return isHighScore;
    }

    public float getPanelPos() {
        return panelPos;
    }

    public float getAlphaBut() {
        return alphaBut;
    }

    /**
     * Called at the start of gameOver, once each time the game ends.
     */
    public void showInterstitial() {
        // Chiamare qui l'actionresolver
        actionResolver.showInterstital();
        Gdx.app.log("", "show interstitial!!!!");
    }

}
