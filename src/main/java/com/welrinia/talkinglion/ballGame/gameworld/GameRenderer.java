/*
 * Draws one frame of the ball game from the state held by GameWorld, choosing the running or
 * game-over screen from its current state. World objects are drawn through cam; the score bar and
 * texts are then drawn through cam600, in a space 600 units wide. The game-over screen draws the
 * running frame first and overlays a translucent panel with the scores, the restart image and
 * confetti. The constructor fetches object references from the world once, so the world must
 * already hold them.
 */
package com.welrinia.talkinglion.ballGame.gameworld;

import com.welrinia.talkinglion.ballGame.gameobjects.Ball;
import com.welrinia.talkinglion.ballGame.gameobjects.Bomb;
import com.welrinia.talkinglion.ballGame.gameobjects.Ground;
import com.welrinia.talkinglion.ballGame.gameobjects.Mano;
import com.welrinia.talkinglion.ballGame.gameobjects.Nuvola;
import com.welrinia.talkinglion.ballGame.gameobjects.Pietra;
import com.welrinia.talkinglion.ballGame.gameobjects.Punte;
import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {

	private GameWorld myWorld;
	World physicWorld;

	private Ball ball;
	private Pietra pietra;
	private Punte punte;
	private Bomb bomb1;
	private Nuvola nuvola;
	private Mano mano;
	ParticleEffect peConfetti;

	private float scoreStringWidth;
	private float centerScoremin;
	private float centerScoremax;

	private Ground ground1, ground2, ground3, ground4, ground5, ground6;

	private float gameHeight;
	private float gameHeight600;
	private float midPointY;
	
	public final float PPM = 1/100f; // metres per pixel

	// Camera
	private OrthographicCamera cam;

	private OrthographicCamera cam600;
	
	Box2DDebugRenderer debugRenderer;
	Matrix4 debugMatrix;
	
	private Viewport viewport;
	
	private SpriteBatch batcher;

	private ShapeRenderer shapeRenderer;
	
	GlyphLayout layout;
	
	Vector3 position;

	// Colors for the background
	private Color lightSky, darkSky;

	public GameRenderer(GameWorld world, float gameHeight, float gameHeight600, float midPointY, OrthographicCamera cam, 
			OrthographicCamera cam600, World physicWorld) {
		myWorld = world;
		this.physicWorld = physicWorld;
		
		ball = myWorld.getBall();
		pietra = myWorld.getPietra();
		punte = myWorld.getPunte();
		
		nuvola = myWorld.getNuvola();
		
		ground1 = myWorld.getGround1();
		ground2 = myWorld.getGround2();
		ground3 = myWorld.getGround3();
		ground4 = myWorld.getGround4();
		ground5 = myWorld.getGround5();
		ground6 = myWorld.getGround6();
		
		this.gameHeight = gameHeight;
		this.gameHeight600 = gameHeight600;
		this.midPointY = midPointY;
		this.cam = cam;
		this.cam600 = cam600;
		
		debugRenderer = new Box2DDebugRenderer();
		// Copies cam.combined; drawRunning refreshes it from the active camera each frame.
		debugMatrix = new Matrix4(cam.combined);
		
		viewport = new FitViewport(400, gameHeight, this.cam);

		batcher = new SpriteBatch();

		batcher.setProjectionMatrix(this.cam.combined);

		// Initialize the ShapeRenderer
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(this.cam.combined);

		initObjects();
		// layout must exist before initSomeVariables, which measures text through it.
		layout = new GlyphLayout();
		initSomeVariables();

		// Holds the same vector as cam.position, so it follows camera moves.
		position = cam.position;

		// Initialize our sky colors
		lightSky = new Color(216f / 255, 238f / 255, 1f, 1);
		darkSky = new Color(109f / 255, 193f / 255, 249f / 255, 1);
	}

	public void initObjects() {
		peConfetti = myWorld.getPeConfetti();
		
		mano=myWorld.getMano();
		
		bomb1=myWorld.getBomb1();
	}

	public void render(float runTime) {

		switch (myWorld.getCurrentState()) {
			
			case RUNNING:
				drawRunning(runTime);
				break;
			case GAMEOVER:
				drawGameOver(runTime);
			// GAMEOVER falls through to default, which only breaks; any other state draws nothing.
			default:
				break;
		}
	}

	


	public void drawRunning(float runTime) {
		// Fill the entire screen with the sky colour
		Gdx.gl.glClearColor(109f / 255, 193f / 255, 249f / 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Reset every frame because the HUD and drawGameOver switch both renderers to cam600, and
		// cam may have moved.
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer.setProjectionMatrix(cam.combined);
		
		debugMatrix.set(cam.combined);

		 // sky gradient
		 shapeRenderer.begin(ShapeType.Filled);
		 // ShapeRenderer takes corner colours from bottom-left counter-clockwise, so the view is
		 // dark at the bottom and light at the top.
		 shapeRenderer.rect(cam.position.x-cam.viewportWidth/2, cam.position.y-cam.viewportHeight/2, cam.viewportWidth,
		 cam.viewportHeight, darkSky,
		 darkSky, lightSky, lightSky);
		 shapeRenderer.end();

		batcher.begin();

		// The 6 by 4.73 image sits so its top edge meets the top of the view at x 0.
		batcher.draw(AssetLoader.montagne,  0, cam.position.y + cam.viewportHeight/2 -4.73f, 6, 4.73f);	
		
		 nuvola.draw(batcher);
		 
		 ball.draw(batcher);
		 pietra.draw(batcher);
		 
		// The batch is ended here and reopened after the grounds, which are handed both renderers.
		batcher.end();
		
		ground1.draw(shapeRenderer, batcher);
		ground2.draw(shapeRenderer, batcher);
		ground3.draw(shapeRenderer, batcher);
		ground4.draw(shapeRenderer, batcher);
		ground5.draw(shapeRenderer, batcher);
		ground6.draw(shapeRenderer, batcher);
		
		shapeRenderer.begin(ShapeType.Filled);

		shapeRenderer.end();
		
		batcher.begin();
		bomb1.draw(batcher, shapeRenderer, runTime);
		bomb1.drawExplosion(batcher);
		
		punte.draw(batcher, shapeRenderer);
		
		batcher.end();
		
		batcher.setProjectionMatrix(cam600.combined);
		shapeRenderer.setProjectionMatrix(cam600.combined);
		
		debugMatrix.set(cam600.combined);
		
		// progress bar towards the high score
		if(myWorld.getScore()<myWorld.getHighScore()){
				shapeRenderer.begin(ShapeType.Filled);

				shapeRenderer.setColor(Color.WHITE);
				shapeRenderer.rect(18, 58, 8, 404);
				for(int i=0;i<11;i++){
					shapeRenderer.setColor(Color.WHITE);
					shapeRenderer.rect(18, 58+i*40,20, 8);
				}
				
				shapeRenderer.setColor(Color.BLACK);
				shapeRenderer.rect(20, 60, 4, 400);
				
				for(int i=0;i<11;i++){
					shapeRenderer.setColor(Color.BLACK);
					shapeRenderer.rect(20, 60+i*40,16, 4);
				}
				
				shapeRenderer.end();
		}
		
		if(myWorld.getScore()<myWorld.getHighScore()){
			batcher.begin();
				// The ball marker starts at y 450 with score 0 and moves toward the flag at the
				// bottom as the score nears the high score; for example score 25 of 100 gives y
				// 350.
				batcher.draw(ball.getRegion(), 10,450 - myWorld.getScore()*400/myWorld.getHighScore() , 20, 20);
				
				batcher.draw(AssetLoader.bandierina,46, 58,36, 40);
				
			batcher.end();
		}
				
		batcher.begin();
			
			AssetLoader.scoreFontNero50.draw(batcher, "" + myWorld.getHighScore(), 10, 10);
			
			// Centred on x 300 by subtracting half the measured width of the score string.
			AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getScore(), 300 - textWidth(AssetLoader.scoreFont50,""+ myWorld.getScore())/2, 70);
			
			// The hand is shown only until the world reports it has started.
			if(!myWorld.isStarted())
				mano.draw(batcher);
		batcher.end();
	}
	
	public void drawGameOver(float runTime){
		
		// The running frame stays underneath the overlay.
		drawRunning(runTime);
		
		batcher.setProjectionMatrix(cam600.combined);
		shapeRenderer.setProjectionMatrix(cam600.combined);		
		
		// Blending is on only for the translucent orange fill, so the later panel and lines are
		// drawn opaque.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		  
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		 
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(1, 0.48235294f, 0.0627451f,0.8f); //color of alphablend
		shapeRenderer.rect(0,0,600,gameHeight600);
		shapeRenderer.end();
	 
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
		Gdx.gl.glLineWidth(2);

		//cornice interna
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(253f/255,223f/255,193f/255,1f);
		// The panel starts 224 units below gameHeight600 and is gameHeight600 tall, so it fills
		// the top of the screen.
		shapeRenderer.rect(0, gameHeight600-144-40-40, 600,gameHeight600);
		shapeRenderer.end();
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(Color.GRAY);
		shapeRenderer.line(30, 300, 570, 300);
		shapeRenderer.line(30, 370, 570, 370);
		shapeRenderer.line(0, gameHeight600-144-40-40, 600, gameHeight600-144-40-40);
		shapeRenderer.end();
		
		batcher.begin();
		AssetLoader.scoreFontNero.draw(batcher, "Score:", 300 -scoreStringWidth/2, 70);
		AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300 - textWidth(AssetLoader.scoreFont,""+ myWorld.getScore())/2, 180);
		
		AssetLoader.scoreFontNero50.draw(batcher, "Best Score:", 40 , 310);
		// Right-aligned so the number ends at x 560 whatever its length.
		AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getHighScore(), 560 -textWidth(AssetLoader.scoreFont50,""+ myWorld.getHighScore()), 310);
		
		// 600/2-175/2 is 213 in integer arithmetic, centring the 175-wide image; its top is at
		// gameHeight600-40, inside the panel.
		batcher.draw(AssetLoader.restart, 600/2-175/2, gameHeight600-144-40, 175,144);
		
		// Confetti is drawn only when the world reports a new high score.
		if(myWorld.isHighScore())
		peConfetti.draw(batcher);
		
		batcher.end();
	}

	public void initSomeVariables() {
		// Measured once, so AssetLoader fonts must be loaded before this renderer is built.
		centerScoremin = textWidth(AssetLoader.scoreFont, "0");
		centerScoremax = textWidth(AssetLoader.scoreFont, "10");
		
		scoreStringWidth=textWidth(AssetLoader.scoreFontNero, "Score:");

	}
	
	
	public float textWidth(BitmapFont font, String string){
		// One shared GlyphLayout is reused, so each call replaces the previous measurement.
		layout.setText(font, string);
		return layout.width;
	}
	

}
