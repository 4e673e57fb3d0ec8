/*
 * Runs one round of a vertical Box2D ball game. The constructor builds the ball, six ground
 * platforms, a stone, spikes, a cloud, a hand and one bomb, all sharing one physics World and
 * camera. update sends each frame to the running or game-over step, chosen by currentState. While
 * running, the world is stepped at a fixed rate, the camera follows the ball upward, grounds that
 * scroll off are placed again above the ground before them, and overlaps either add points or end
 * the round. A loss sets haiPerso, waits half a second, then gameOver switches state and may store
 * a new high score; restart puts every object back where the constructor placed it.
 */
package com.welrinia.talkinglion.ballGame.gameworld;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.ballGame.gameobjects.Ball;
import com.welrinia.talkinglion.ballGame.gameobjects.Bomb;
import com.welrinia.talkinglion.ballGame.gameobjects.Ground;
import com.welrinia.talkinglion.ballGame.gameobjects.Mano;
import com.welrinia.talkinglion.ballGame.gameobjects.Nuvola;
import com.welrinia.talkinglion.ballGame.gameobjects.Pietra;
import com.welrinia.talkinglion.ballGame.gameobjects.Punte;
import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Random;

public class GameWorld {
	
    public enum GameState {
        RUNNING, GAMEOVER
    }

    /**
     * Converts pixel sizes to world metres, so 40*PPM gives a 0.4 m ball.
     */
    public final float PPM = 1.0f / 100.0f; //1 metro = 100 pixel
	/**
	 * Length of one physics step; stepWorld advances the World by exactly this amount each time it
	 * steps.
	 */
	static final float STEP_TIME = 1f / 60f;
	
	private int livesLeft = 5;
	private boolean started = false;
	private int score = 0;
	private int highScore = 0;
	private boolean isHighScore = false;
	
	private GameState currentState = GameState.RUNNING;
	/**
	 * Set once the round is lost; it stops physics and ball updates and starts the tempoPerdita
	 * timer.
	 */
	private boolean haiPerso = false;
	private float tempoPerdita = 0;
	/**
	 * Carries frame time that has not yet been spent on a physics step into later frames.
	 */
	float accumulator = 0;
	
	private ActionResolver actionResolver;
	private float gameHeight;
	private World physicWorld;
	private Music runMusic;
	private Sound swosh;
	private OrthographicCamera cam;
	private ParticleEffect peConfetti;
	Random random;

	private int midPointY;
	
	// Gameobjects
    private Nuvola nuvola;
	private Ball ball;
	private Ground ground1;
	private Ground ground2;
	private Ground ground3;
	private Ground ground4;
	private Ground ground5;
	private Ground ground6;
	private Pietra pietra;
	private Punte punte;
	private Mano mano;
	private Bomb bomb1;
	
	
	public GameWorld(ActionResolver actionResolver,OrthographicCamera cam, float gameHeight, World physicWorld) {
		
		this.actionResolver = actionResolver;
		this.gameHeight = gameHeight;
		this.physicWorld = physicWorld;
		runMusic = AssetLoader.runMusic;
		swosh = AssetLoader.swosh;
		this.cam = cam;
		peConfetti = AssetLoader.pe;
		random = new Random();
		playRunMusic();

		midPointY = (int) (gameHeight / 2);
		
		// Music starts before the objects exist because it needs only the loaded assets.
		nuvola = new Nuvola(1.5f, 1.5f, 457*PPM, 217*PPM,cam);
		ball = new Ball(4.5f, 3.6f, 40*PPM, 40*PPM, physicWorld);

		// Initial ground heights run 6, 8, … 16, two metres apart, which is the same spacing the
		// recycling in updateRunning keeps.
		ground1 = new Ground(-4, 6, 5, 0.26f, -0.5f, physicWorld, cam, true );
		ground2 = new Ground(-1, 8, 5, 0.26f, -0.5f, physicWorld, cam, true );
		ground3 = new Ground(-2, 10, 5, 0.26f, -0.5f, physicWorld, cam, true );
		ground4 = new Ground(-1, 12, 5, 0.26f, -0.5f, physicWorld, cam, true );
		ground5 = new Ground(-3, 14, 5, 0.26f, -0.5f, physicWorld, cam, false );
		ground6 = new Ground(-2, 16, 5, 0.26f, -0.5f, physicWorld, cam, true );
		
		pietra = new Pietra(0.5f, 0.5f, 0.59f, 85*PPM, physicWorld);
		// The stone starts on ground6, the highest platform, and is only placed again when ground6
		// itself is recycled.
		pietra.reset(ground6.getX(), ground6.getY(), ground6.getHeight());
		
		punte = new Punte(0, 0, 6, 66*PPM, cam);
		
		mano = new Mano(240,400);
		
		// The bomb is tied to ground2, and it is reset whenever ground2 is recycled.
		bomb1 = new Bomb(ground2);
		
		highScore = AssetLoader.getHighScore();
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
	
	public void updateGameOver(float delta){
		peConfetti.update(delta);
		// The position is set after update, so each frame's particles are advanced first and then
		// moved to the fixed point.
		peConfetti.setPosition(200, -200);
	}
	
	private void stepWorld() { 
		 float delta = Gdx.graphics.getDeltaTime();
		 
		 // fixed time step
		 // max frame time to avoid spiral of death on slow devices
		 accumulator += Math.min(delta, 0.25f);
		 
		 // With if rather than while, at most one step of 1/60 s runs per frame. For example, a
		 // 0.05 s frame adds 0.05, steps once and carries about 0.033 s forward.
		 if (accumulator >= STEP_TIME) {
		     accumulator -= STEP_TIME;		 
		     physicWorld.step(STEP_TIME, 6,2);
		 }
	}
	
	public void updateRunning(float delta) {

		// Plays a bounce sound whenever any two fixtures begin touching, and logs every contact
		// start and end.
		physicWorld.setContactListener( new ContactListener( ){
		      @Override
		      public void beginContact( Contact contact )		      {
		    	  Gdx.app.log("linear ball","linear= "+ball.getBody().getLinearVelocity());
		    	  if (ball.getBody().getLinearVelocity().y>0 && ball.getBody().getLinearVelocity().y<10) {
		    		  // Volume grows with upward speed: a y velocity of 4 gives volume 0.4. Speeds
		    		  // of 10 or more are capped at full volume, and zero or downward speed plays
		    		  // nothing.
		    		  AssetLoader.rimbalzo.play(ball.getBody().getLinearVelocity().y/10*1, 1, 0);
		    	  } else if (ball.getBody().getLinearVelocity().y>=10) {
		    		  AssetLoader.rimbalzo.play(1, 1, 0);
		    	  }
		         Fixture fixtureA = contact.getFixtureA( );
		         Fixture fixtureB = contact.getFixtureB( );
		         Gdx.app.log( "beginContact", "between " + fixtureA.toString( ) + " and " + fixtureB.toString( ) );
		      }

		      @Override
		      public void endContact( Contact contact )
		      {
		         Fixture fixtureA = contact.getFixtureA( );
		         Fixture fixtureB = contact.getFixtureB( );
		         Gdx.app.log( "endContact", "between " + fixtureA.toString( ) + " and " + fixtureB.toString( ) );
		      }

		      @Override
		      public void preSolve( Contact contact, Manifold oldManifold )
		      {
		      }

		      @Override
		      public void postSolve( Contact contact, ContactImpulse impulse )
		      {
		      }
		});
		
		// Any tilt beyond ±1 on the accelerometer X axis marks the game as started; nothing here
		// clears it except restart.
		if (Gdx.input.getAccelerometerX()<-1 || Gdx.input.getAccelerometerX()>1) {started=true;}
		
		mano.update(delta);
		
		bomb1.update(delta);
		
		// The haiPerso check makes the explosion and the stopping of the grounds happen only once
		// per round.
		if ((ball.getShape().overlaps(bomb1.getShape()))&&(!haiPerso)) {
			
			bomb1.explode();
			ball.explode();
			ground1.stop();			
			ground2.stop();
			ground3.stop();
			ground4.stop();
			ground5.stop();
			ground6.stop();
			
			haiPerso=true;
		}
		
		if (haiPerso==true) tempoPerdita = tempoPerdita + delta;
		
		// The half-second delay lets the explosion play before the state switches to GAMEOVER.
		if (haiPerso==true&&tempoPerdita>0.5f) {
			gameOver();
		}
		
		// Loss when the ball's bottom edge drops below the top of the spikes, which sits 0.66 m
		// above punte's y. Unlike the bomb case, the grounds keep moving.
		if (ball.getBody().getPosition().y-ball.getDimension().y/2<punte.getY()+66*PPM&&!haiPerso) {
			ball.explode();
			haiPerso=true;
		}
		
		// The camera only moves up. Example: viewport height 9, camera y 4.5, ball y 8 gives 8 >
		// 7.5, so camera y becomes 8.0001 − 3 = 5.0001, keeping the ball one third of the viewport
		// above centre.
		if (ball.getBody().getPosition().y>cam.position.y+cam.viewportHeight/3) {
			cam.position.y=ball.getBody().getPosition().y+0.0001f-cam.viewportHeight/3;
		}
		
        cam.update();	     
        
        // After a loss the physics and ball body freeze, but the explosion particles below keep
        // animating.
        if (!haiPerso) {
            stepWorld();
    		ball.update(delta);
        }
		ball.updateParticle(delta);

		pietra.update(delta);
		punte.update(delta);
		nuvola.update(delta);
		
		ground1.update(delta);
		ground2.update(delta);
		ground3.update(delta);
		ground4.update(delta);
		ground5.update(delta);
		ground6.update(delta);


	     // The else-if chain recycles at most one ground per frame. Each ground goes two metres
	     // above the one before it in the cycle 6→1→2→…→5→6, which keeps the stack evenly spaced.
	     if (ground1.isScrolledLeft()) {
	         ground1.reset(ground6.getY()+2);
	         
	     } else if (ground2.isScrolledLeft()) {
	         ground2.reset(ground1.getY()+2);

	         bomb1.reset();
		      
	     } else if (ground3.isScrolledLeft()) {
	    	 ground3.reset(ground2.getY()+2);
	     } else if (ground4.isScrolledLeft()) {
	    	 ground4.reset(ground3.getY()+2);

	     } else if (ground5.isScrolledLeft()) {
	    	 ground5.reset(ground4.getY()+2);

	     } else if (ground6.isScrolledLeft()) {
	    	 ground6.reset(ground5.getY()+2);
	    	 	    	 
	    	 if (pietra.isScrolledOut()) {
	    		 pietra.reset(ground6.getX(), ground6.getY(), ground6.getHeight());
	    	 }
	    	 
	     }
	     
	     // The per-ground score flag is cleared on the first overlap, so staying on a platform
	     // adds only one point.
	     if (ball.getShape().overlaps(ground1.getRec())&&ground1.isScore()) {
	    	 ground1.setScore(false);
	    	 addScore(1);
	     } 
	     if (ball.getShape().overlaps(ground2.getRec())&&ground2.isScore()) {
	    	 ground2.setScore(false);
	    	 addScore(1);
	     } 
	     if (ball.getShape().overlaps(ground3.getRec())&&ground3.isScore()) {
	    	 ground3.setScore(false);
	    	 addScore(1);
	     } 
	     if (ball.getShape().overlaps(ground4.getRec())&&ground4.isScore()) {
	    	 ground4.setScore(false);
	    	 addScore(1);
	     } 
	     if (ball.getShape().overlaps(ground5.getRec())&&ground5.isScore()) {
	    	 ground5.setScore(false);
	    	 addScore(1);
	     } 
	     if (ball.getShape().overlaps(ground6.getRec())&&ground6.isScore()) {
	    	 ground6.setScore(false);
	    	 addScore(1);
	     } 	    
	     
	     // Once the stone's top is below the camera's bottom edge, it is parked at (-10, 10) and
	     // flagged, so the next recycle of ground6 places it again.
	     if ((pietra.getBody().getPosition().y+pietra.getDimension().y/2<cam.position.y-cam.viewportHeight/2)) {
	    	 pietra.setScrolledOut(true);
	    	 pietra.setPosition(-10f,10f);
	     }

	     // Shows the current frames per second in the window title.
	     Gdx.graphics.setTitle("" + Gdx.graphics.getFramesPerSecond());

	}
	


	public void addScore(int increment) {
		score += increment;
	}
	
	
	public void gameOver() {
		
		showInterstitial();
		
		currentState = GameState.GAMEOVER;
		highScore = AssetLoader.getHighScore();
		// Only a strictly higher score counts; equalling the stored best plays no sound and starts
		// no confetti.
		if (score > highScore) {
			AssetLoader.applause.play();
			AssetLoader.yeah.play();		
			isHighScore = true;
			AssetLoader.setHighScore(score);
			
			peConfetti.start();
		}
	}
		
	
	public void start() {
		currentState = GameState.RUNNING;
		score = 0;
		highScore = AssetLoader.getHighScore();
	}
	
	public void restart() {

		// Centres the camera on the starting view, undoing the upward following from the last
		// round.
		cam.position.set(cam.viewportWidth/2, cam.viewportHeight/2, 0);
		score = 0;
		livesLeft = 5;
		isHighScore = false;
		
		isHighScore = false;
		
		peConfetti.reset();
		
		// These positions repeat the constructor's values, so a restarted round begins with the
		// same layout.
		ground1.onRestart(-4, 6, -0.5f);
		ground2.onRestart(-1, 8, -0.5f);
		ground3.onRestart(-2, 10, -0.5f);
		ground4.onRestart(-1, 12, -0.5f);
		ground5.onRestart(-3, 14, -0.5f);
		ground6.onRestart(-2, 16, -0.5f);
		ball.onRestart(4.5f,3.6f);
		bomb1.onRestart();
		// Runs after ground6 is reset so the stone sits on the platform's new position.
		pietra.onRestart(ground6.getX(), ground6.getY(), ground6.getHeight());
		punte.onRestart(0,0);
		nuvola.onRestart(1.5f, 1.5f);
		

		started=false;
		
		mano.onRestart();
		
		haiPerso=false;
		tempoPerdita = 0f;

		highScore = AssetLoader.getHighScore();

		// start sets the RUNNING state and clears the score again after all objects are reset.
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

	public Pietra getPietra() {
		return pietra;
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

	public Punte getPunte() {
		return punte;
	}


	public Nuvola getNuvola() {
		return nuvola;
	}
	
	public Mano getMano() {
		return mano;
	}
	
	public boolean isStarted() {
		return started;
	}
	
	public void setStarted() {
		started = true;
	}
	
	public Bomb getBomb1() {
		return bomb1;
	}
	
	public void showInterstitial() {
		actionResolver.showInterstital();
		Gdx.app.log("", "show interstitial!!!!");
	}


}
