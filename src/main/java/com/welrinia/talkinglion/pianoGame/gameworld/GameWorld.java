/*
 * Runs the piano-tile round: five BlackTile objects, stacked a quarter of gameHeight apart, are
 * moved, recycled in a ring and watched for a miss, while playSound steps through a song array
 * taken from AssetLoader. update dispatches on GameState. A miss, or a call to setRosso, sets
 * haiPerso, and tempoPerdita then grows until gameOver switches to GAMEOVER, saves a better score
 * and asks ActionResolver for an interstitial. restart puts the tiles, score and loss flags back
 * to their starting values. AssetLoader.setAssets must run before construction, because the
 * constructor reads its music, sound and particle fields, which are null until then.
 */
package com.welrinia.talkinglion.pianoGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.pianoGame.gameobjects.BlackTile;
import com.welrinia.talkinglion.pianoGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld {

	private Sound swosh;
	
	public enum GameState {
	
		RUNNING,GAMEOVER,READY,HIGHSCORE;
	}
	/**
	 * Holds the current song as one letter per note. randomSongArray always replaces it with a
	 * reference to one of AssetLoader's arrays, so the literal set below never survives
	 * construction.
	 */
	public char sound[];
	/**
	 * Gates tile movement in updateRunning. restart clears it, and only setStarted turns it back
	 * on.
	 */
	public boolean started = false;
	public final float PPM = 0.01f;
	
	ArrayList<Vector2> vehicle1Wheels;
	ArrayList<Vector2> vehicle2Wheels;
	ArrayList<Vector2> vehicle3Wheels;

	private int livesLeft;
	private int score;
	private int highScore;
	private boolean isHighScore;
	private GameState currentState;

	/**
	 * haiPerso is set once the round is lost. rosso marks a loss through setRosso, which freezes
	 * the tiles at once instead of sliding them.
	 */
	private boolean haiPerso;
	/**
	 * Holds bt1's y when a miss is first seen. The slide after the miss continues while bt1's y
	 * plus its height is greater than this value.
	 */
	float posIniziale;
	float tempoPerdita;
	private boolean rosso;
	/**
	 * Index into sound of the next note that playSound will play.
	 */
	int playNote;
	
	private ActionResolver actionResolver;
	

	private Music runMusic;
	private float gameHeight;
	private OrthographicCamera cam;
	private ParticleEffect peConfetti;
	Random random;
	private int midPointY;

	BlackTile bt5;
	BlackTile bt4;
	BlackTile bt3;
	BlackTile bt2;
	BlackTile bt1;
	

	public GameWorld(ActionResolver actionResolver, OrthographicCamera cam, float gameHeight) {

		
		this.actionResolver = actionResolver;
		
		livesLeft = 5;
		score = 0;
		highScore = 0;
		isHighScore = false;
		currentState = GameState.RUNNING;

		sound = new char[] {'f', 'f', 'g', 'a', 'f', 'a', 'g', 'f', 'f',
				 'g', 'a', 'f', 'e', 'f', 'f', 'g',
				'a', 'b', 'a', 'g', 'f', 'e', 'c', 'd', 'e',
				'f', 'f', 'd', 'e', 'd', 'c', 'd', 'e', 'f', 'c',
				'd', 'c', 'b', 'a', 'c', 'd', 'e', 'd', 'c', 'd',
				'e', 'f', 'd', 'c', 'f', 'e', 'g', 'e', 'f'};
		
		haiPerso = false;
		posIniziale = 0;
		tempoPerdita = 0;
		rosso = false;
		playNote = 0;
		
		
		
		this.gameHeight = gameHeight;
		runMusic = AssetLoader.runMusic;		
		swosh = AssetLoader.swosh;
		this.cam = cam;

		
		peConfetti = AssetLoader.pe;
		random = new Random();
		
		midPointY = (int) (gameHeight / 2);
		// Only five black tiles, reused as they scroll out
		bt5 = new BlackTile(0, gameHeight / 2- (gameHeight / 4)*4, 150, gameHeight / 4, 600, gameHeight, false);
		bt4 = new BlackTile(450 , gameHeight / 2- (gameHeight / 4)*3, 150, gameHeight / 4, 600, gameHeight, false);
		bt3 = new BlackTile(300, gameHeight / 2 - (gameHeight / 4)*2, 150, gameHeight / 4, 600, gameHeight, false);
		bt2 = new BlackTile(150, gameHeight / 2-(gameHeight/4), 150, gameHeight / 4, 600, gameHeight, false);
		// With gameHeight 800 the tiles start at y 400 (bt1), 200, 0, -200 and -400 (bt5). Only
		// bt1 is built with the last flag true.
		bt1 = new BlackTile(0, gameHeight / 2, 150, gameHeight / 4, 600, gameHeight, true);

		randomSongArray();

	}

	public void playRunMusic() {
		runMusic.play();
	}

	public void playSwosh() {
		swosh.play();
	}

	/**
	 * Only RUNNING and GAMEOVER do work here. Frames in READY and HIGHSCORE change nothing.
	 */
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
        
        // CODICE PER CONTROLLARE QUANDO UNA BLACK TILE ESCE - DEVI RESETTARLE E DARLE UNA POSIZIONE DIVERSA
        if(started && !rosso){
        	bt1.update(delta);
        	bt2.update(delta);
        	bt3.update(delta);
        	bt4.update(delta);
        	bt5.update(delta);
        }
		// A tile that has scrolled out and is no longer clickable is placed behind its predecessor
		// in the ring bt5→bt1→bt2→bt3→bt4→bt5, at that tile's tail y minus its height. The else-if
		// chain moves at most one tile per frame.
		if(bt1.isScrolledLeft() && bt1.isClickable() == false){
			bt1.reset(bt5.getTailY() - bt5.getHeight());
		}else if(bt2.isScrolledLeft() && bt2.isClickable() == false){
			bt2.reset(bt1.getTailY() - bt1.getHeight());
		}else if(bt3.isScrolledLeft() && bt3.isClickable() == false){
			bt3.reset(bt2.getTailY() - bt2.getHeight());
		}else if(bt4.isScrolledLeft() && bt4.isClickable() == false){
			bt4.reset(bt3.getTailY() - bt3.getHeight());
		}else if(bt5.isScrolledLeft() && bt5.isClickable() == false){
			bt5.reset(bt4.getTailY() - bt4.getHeight());
		}
		
		
		// A tile that scrolls out while still clickable counts as a miss. The haiPerso test makes
		// posIniziale get captured only once, and every branch records bt1's y.
		if(bt1.isScrolledLeft() && bt1.isClickable() && haiPerso == false){
			haiPerso = true;
			posIniziale = bt1.getY();
		}else if(bt2.isScrolledLeft() && bt2.isClickable() && haiPerso == false){
			haiPerso = true;
			posIniziale = bt1.getY();
		}else if(bt3.isScrolledLeft() && bt3.isClickable() && haiPerso == false){
			haiPerso = true;
			posIniziale = bt1.getY();
		}else if(bt4.isScrolledLeft() && bt4.isClickable() && haiPerso == false){
			haiPerso = true;
			posIniziale = bt1.getY();
		}else if(bt5.isScrolledLeft() && bt5.isClickable() && haiPerso == false){
			haiPerso = true;
			posIniziale = bt1.getY();
		}
		// After a miss, all tiles run at speed -500 until the condition fails, and then stopTutto
		// halts them. For example, with posIniziale 400 and height 200 they move while bt1.getY()
		// is above 200.
		if(haiPerso && rosso == false){
			if(bt1.getY()+ bt1.getHeight() > posIniziale){
				bt1.setScrollSpeed(-500);
				bt2.setScrollSpeed(-500);
				bt3.setScrollSpeed(-500);
				bt4.setScrollSpeed(-500);
				bt5.setScrollSpeed(-500);
			}else{
				stopTutto();
			}
		}
		
		// tempoPerdita counts seconds since the loss, and once it passes 2 the game ends. restart
		// sets it back to 0.
		if(haiPerso){
			tempoPerdita+= delta;
		}else{
			tempoPerdita = 0;
		}
		// After gameOver sets GAMEOVER, update stops calling this method, so gameOver fires only
		// once per loss.
		if(tempoPerdita > 2) gameOver();
		
		Gdx.graphics.setTitle(Gdx.graphics.getFramesPerSecond() + "");

	}
	/**
	 * Plays sound[playNote] and then advances the index. Past the last note it picks a new song,
	 * plays that song's index 0 and leaves playNote at 1. For example, the 42-note littleStarSound
	 * wraps on call 43. A letter outside a–g plays the a sample.
	 */
	public void playSound(){
		if(playNote < sound.length){
			switch (sound[playNote]) {
			case 'a': AssetLoader.a.play();
				break;
			case 'b': AssetLoader.b.play();
				break;
			case 'c': AssetLoader.c.play();
				break;
			case 'd': AssetLoader.d.play();
				break;
			case 'e': AssetLoader.e.play();
				break;
			case 'f': AssetLoader.f.play();
				break;
			case 'g': AssetLoader.g.play();
				break;
			default:AssetLoader.a.play();
				break;
			}
		}else{
			playNote = 0;
			randomSongArray();
			switch (sound[playNote]) {
			case 'a': AssetLoader.a.play();
				break;
			case 'b': AssetLoader.b.play();
				break;
			case 'c': AssetLoader.c.play();
				break;
			case 'd': AssetLoader.d.play();
				break;
			case 'e': AssetLoader.e.play();
				break;
			case 'f': AssetLoader.f.play();
				break;
			case 'g': AssetLoader.g.play();
				break;
			default:AssetLoader.a.play();
				break;
			}
		}
		playNote++;
	}
	public void randomSongArray(){
		// nextInt(9) yields 0 to 8. Both 0 and 1 select littleStarSound, so it has odds of 2 in 9
		// and each other song has 1 in 9.
		int randSong = random.nextInt(9);
		switch (randSong) {
		case 1:
			sound = AssetLoader.littleStarSound;
			break;
		case 2:
			sound = AssetLoader.spiderSound;
			break;
		case 3:
			sound = AssetLoader.happybirthdaySound;
			break;
		case 4:
			sound = AssetLoader.yankeeSound;
			break;
		case 5:
			sound = AssetLoader.farmSound;
			break;
		case 6:
			sound = AssetLoader.jingleBells;
			break;
		case 7:
			sound = AssetLoader.mary;
			break;
		case 8:
			sound = AssetLoader.joy;
			break;
		default:
			sound = AssetLoader.littleStarSound;
			break;
		}
	}

	public void stopTutto(){
		bt1.stop();
		bt2.stop();
		bt3.stop();
		bt4.stop();
		bt5.stop();
	}
	
	public void addScore(int increment) {
		score += increment;
	}
	
	/**
	 * The score is saved only when it is strictly greater than the stored high score. A tie plays
	 * no applause and leaves isHighScore false.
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

	}
	
	/**
	 * Reloads highScore from preferences, so getHighScore reports the saved value during play.
	 */
	public void start() {
		currentState = GameState.RUNNING;
		score = 0;
		highScore = AssetLoader.getHighScore();
	}
	
	/**
	 * Puts the tiles back at the constructor's y offsets with only bt1 flagged true, and clears
	 * the loss state and started. It then calls start, which returns to RUNNING with a zero score.
	 */
	public void restart() {
		score = 0;
		livesLeft = 5;
		
		haiPerso = false;
		tempoPerdita = 0;
		isHighScore = false;
		peConfetti.reset();
		rosso = false;
		bt1.onRestart(gameHeight / 2, 600,true);
		bt2.onRestart(gameHeight / 2-(gameHeight / 4), 600,false);
		bt3.onRestart(gameHeight / 2-(gameHeight / 4)*2, 600,false);
		bt4.onRestart(gameHeight / 2-(gameHeight / 4)*3, 600,false);
		bt5.onRestart(gameHeight / 2-(gameHeight / 4)*4, 600,false);
		started = false;
		start();
	}
	
	public GameState getCurrentState() {
		return currentState;
	}
	
	public void setCurrentState(GameState currentState) {
		this.currentState = currentState;
	}

	public BlackTile getBt1() {
		return bt1;
	}

	public BlackTile getBt2() {
		return bt2;
	}

	public BlackTile getBt3() {
		return bt3;
	}

	public BlackTile getBt4() {
		return bt4;
	}

	public BlackTile getBt5() {
		return bt5;
	}

	public int getLivesLeft() {
		return livesLeft;
	}

	/**
	 * Decrements with no lower bound. Only restart and the constructor set livesLeft to 5.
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

	public void setStarted(boolean started) {
		this.started = started;
	}

	/**
	 * Forces an immediate loss and stops the tiles. Because rosso is set, updateRunning skips the
	 * slide, but tempoPerdita still counts up toward gameOver.
	 */
	public void setRosso() {
		haiPerso = true;
		rosso = true;
		stopTutto();
		AssetLoader.vibra.play();
	}
	
	/**
	 * Passes the request to the ActionResolver given to the constructor, then logs it.
	 */
	public void showInterstitial(){
		 actionResolver.showInterstital();
		 Gdx.app.log("", "show interstitial!!!!");
		
	}

}
