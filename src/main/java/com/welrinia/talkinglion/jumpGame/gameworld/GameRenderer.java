/*
 * Draws each frame from the GameWorld's current state. The constructor caches the world's object
 * references, so the world must already have built them. `render` picks the running scene or the
 * game-over screen, and the game-over screen first draws the running scene and then overlays a
 * score panel. The running scene is laid out relative to the camera, and the projection matrices
 * are refreshed each frame because the camera moves. Object `draw` methods share the one
 * SpriteBatch and ShapeRenderer. Grounds and bordi are drawn with neither renderer begun, while
 * `spider.draw` and `ball.draw` are called inside a begun batch.
 */
package com.welrinia.talkinglion.jumpGame.gameworld;

import com.welrinia.talkinglion.jumpGame.gameobjects.Ball;
import com.welrinia.talkinglion.jumpGame.gameobjects.Bordo;
import com.welrinia.talkinglion.jumpGame.gameobjects.Ground;
import com.welrinia.talkinglion.jumpGame.gameobjects.GroundRotto;
import com.welrinia.talkinglion.jumpGame.gameobjects.Mano;
import com.welrinia.talkinglion.jumpGame.gameobjects.Spider;
import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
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
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {

	public final float PPM = 0.1f;

	private GameWorld myWorld;
	private Ball ball;
	private Bordo bordo1, bordo2, bordo3, bordo4;
	private Ground ground1, ground2,ground3,ground4,ground5,ground6;
	private GroundRotto gr1, gr2, gr3, gr4, gr5, gr6;
	private Mano mano;
	private Spider spider;
	private float gameHeight;
	private float midPointY;
	private OrthographicCamera cam;
	Box2DDebugRenderer debugRenderer;
	Matrix4 debugMatrix;
	private Viewport viewport;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;
	
	/**
	 * Text widths are measured once in `initSomeVariables` instead of every frame.
	 */
	private float centerScoremax, centerScoremin, scoreStringWidth;

	/**
	 * Reused by every `textWidth` call.
	 */
	GlyphLayout layout;
	
	ParticleEffect peConfetti;
	
	/**
	 * Holds the same Vector3 object as `cam.position`, so it follows the camera.
	 */
	Vector3 position;
	
	/**
	 * Used for the vertical sky gradient, with dark at the bottom and light at the top.
	 */
	private Color lightSky;
	private Color darkSky;
	
	
	public GameRenderer(GameWorld world, float gameHeight, float midPointY, OrthographicCamera cam) {
		myWorld = world;
		ball=myWorld.getBall();
		bordo1 = myWorld.getBordo1();
		bordo2 = myWorld.getBordo2();
		bordo3 = myWorld.getBordo3();
		bordo4 = myWorld.getBordo4();
		ground1=myWorld.getGround1();
		ground2=myWorld.getGround2();
		ground3=myWorld.getGround3();
		ground4=myWorld.getGround4();
		ground5=myWorld.getGround5();
		ground6=myWorld.getGround6();
		gr1 = myWorld.getGr1();
		gr2 = myWorld.getGr2();
		gr3 = myWorld.getGr3();
		gr4 = myWorld.getGr4();
		gr5 = myWorld.getGr5();
		gr6 = myWorld.getGr6();
		mano=myWorld.getMano();
		spider=myWorld.getSpider();
		this.gameHeight = gameHeight;
		this.midPointY = midPointY;

		this.cam = cam;

		debugRenderer = new Box2DDebugRenderer();
		debugMatrix = new Matrix4(cam.combined);
		// Fits a 400-wide world of height gameHeight onto the screen through the shared camera.
		viewport = new FitViewport(400, gameHeight, cam);
		
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(cam.combined);


		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		
		initObjects();
		
		// Must be created before `initSomeVariables`, because `textWidth` uses it.
		layout=new GlyphLayout();
		
		initSomeVariables();
		
		position=cam.position;
		
		lightSky = new Color(216/255f, 238/255f, 1f, 1);
		darkSky = new Color(109/255f, 193/255f, 249/255f, 1);
	}

	public void initObjects() {

		peConfetti = myWorld.getPeConfetti();

	}

	/**
	 * Any state other than GAMEOVER or RUNNING draws nothing and does not clear the screen.
	 */
	public void render(float runTime) {
		// Setting the states
		switch (myWorld.getCurrentState()) {
		case GAMEOVER:
			drawGameOver(runTime);
			break;
		case RUNNING:
			drawRunning(runTime);
			break;
		default:
			break;
		}
	}

	public void drawRunning(float runTime) {
		// Background color
		Gdx.gl.glClearColor(34 / 255.0f, 109 / 255.0f, 0 / 255.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Matrices are refreshed because the camera has moved since the last frame.
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer.setProjectionMatrix(cam.combined);
		debugMatrix.set(cam.combined);

		

		shapeRenderer.begin(ShapeType.Filled);
		// The colours run bottom-left, bottom-right, top-right, top-left, which puts the dark blue
		// at the bottom.
		shapeRenderer.rect(cam.position.x - cam.viewportWidth / 2, 
                cam.position.y - cam.viewportHeight / 2, 
                cam.viewportWidth, cam.viewportHeight,
                darkSky, darkSky, lightSky, lightSky); // Sky of the background
		shapeRenderer.end();
		
		
		batcher.begin();
		batcher.draw(AssetLoader.bg, 0, cam.position.y - cam.viewportHeight / 2, cam.viewportWidth, cam.viewportHeight);
		batcher.end();

		// The batch was ended above, so these draw calls manage their own begin and end.
		ground1.draw(shapeRenderer, batcher);
		ground2.draw(shapeRenderer, batcher);
		ground3.draw(shapeRenderer, batcher);
		ground4.draw(shapeRenderer, batcher);
		ground5.draw(shapeRenderer, batcher);
		ground6.draw(shapeRenderer, batcher);

		gr1.draw(shapeRenderer, batcher);
		gr2.draw(shapeRenderer, batcher);
		gr3.draw(shapeRenderer, batcher);
		gr4.draw(shapeRenderer, batcher);
		gr5.draw(shapeRenderer, batcher);
		gr6.draw(shapeRenderer, batcher);

		// Begun before the spider, whose `draw` ends the batch and restarts it.
		batcher.begin();
		spider.draw(batcher, shapeRenderer);
		ball.draw(batcher, shapeRenderer);
		// disegna i due bordi inferiori
		batcher.draw(AssetLoader.bordo, 44, cam.position.y - cam.viewportHeight / 2 -217, 0f, 217, 88, 435, 1, 1, 90);
		batcher.draw(AssetLoader.bordo, 479, cam.position.y - cam.viewportHeight / 2-217, 0f, 217, 88, 435, 1, 1, 90);
		batcher.draw(AssetLoader.liane, 45, cam.position.y - cam.viewportHeight / 2); // disegna le liane
		batcher.draw(AssetLoader.liane,297, cam.position.y - cam.viewportHeight / 2);
		// disegna i due bordi superiori
		batcher.draw(AssetLoader.bordo, 44, cam.position.y + cam.viewportHeight / 2 - 217, 0f, 217, 88, 435, 1, 1, -90);
		batcher.draw(AssetLoader.bordo, 479, cam.position.y + cam.viewportHeight / 2 - 217, 0f, 217, 88, 435, 1, 1, -90);
		batcher.end();
		
		
		bordo1.draw(shapeRenderer, batcher);
		bordo2.draw(shapeRenderer, batcher);
		bordo3.draw(shapeRenderer, batcher);
		bordo4.draw(shapeRenderer, batcher);
		
		// Progress bar towards the high score
	
		if(myWorld.getScore() < myWorld.getHighScore()) {
			// A white 8×404 backing sits 2 units around the black 4×400 bar. Eleven ticks at
			// 40-unit steps cover offsets 0 to 400.
			shapeRenderer.begin(ShapeType.Filled);
			shapeRenderer.setColor(Color.WHITE);
			shapeRenderer.rect(18, cam.position.y - cam.viewportHeight / 2 +58, 8, 404);
			
			for (int i = 0; i < 11; i++) {
				shapeRenderer.setColor(Color.WHITE);
				shapeRenderer.rect(18, cam.position.y - cam.viewportHeight / 2 + 58 + i * 40, 20, 8);

			}
			
			shapeRenderer.setColor(Color.BLACK);
			shapeRenderer.rect(20, cam.position.y - cam.viewportHeight / 2 + 60, 4, 400);
			
			for(int i = 0; i < 11 ; i++) {
		        shapeRenderer.setColor(Color.BLACK);
				shapeRenderer.rect( 20, cam.position.y - cam.viewportHeight / 2 + 60+i*40, 16, 4);
			}
			shapeRenderer.end();
		}
			
		batcher.begin();
		if(myWorld.getScore() < myWorld.getHighScore()) {
		// The marker starts at the top (bottom+447.5, centred on +460 at score 0) and moves down
		// 400 units as the score nears the best score. At half the best score it is centred on
		// +260, and the flag marks the bottom at +58.
		batcher.draw(AssetLoader.miniTesta, 10, cam.position.y - cam.viewportHeight / 2 + 460 - 12.5f - myWorld.getScore() * 400 / myWorld.getHighScore() , 20, 25);
		batcher.draw(AssetLoader.bandierina, 46, cam.position.y - cam.viewportHeight / 2 + 58, 36, 40);}

		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer.setProjectionMatrix(cam.combined);
		debugMatrix.set(cam.combined);
		// Write Score on the right position
		AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getScore(), 300 - (textWidth(AssetLoader.scoreFont50, "" + myWorld.getScore()) / 2), cam.position.y - cam.viewportHeight / 2 + 70);
		// Write Highscore in the bottom-left corner
		AssetLoader.scoreFontNero50.draw(batcher, "" + myWorld.getHighScore(), 5 , cam.position.y - cam.viewportHeight / 2 + 5);
		// If the player didn't jump yet
		if (!myWorld.isStarted()) {
			mano.draw(batcher);
		}
		
		
		batcher.end();
	}

	/**
	 * Draws the full running scene first, then the overlay on top.
	 */
	public void drawGameOver(float runTime) {

		drawRunning(runTime);
		
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer.setProjectionMatrix(cam.combined);
		
		// Blending is on only for the translucent orange layer.
		Gdx.gl.glEnable(Gdx.gl.GL_BLEND);
        Gdx.gl.glBlendFunc(Gdx.gl.GL_SRC_ALPHA, Gdx.gl.GL_ONE_MINUS_SRC_ALPHA);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(255/255f, 123/255f, 16/255f, 0.8f);
		// Uses absolute coordinates from (0,0), not camera-offset ones like the running scene.
		shapeRenderer.rect(0, 0, 600, gameHeight);
		shapeRenderer.end();
        Gdx.gl.glDisable(Gdx.gl.GL_BLEND);

		Gdx.gl.glLineWidth(2);
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(253/255f, 223/255f, 193/255f, 1f);
		// The panel's bottom edge at gameHeight-224 lies 40 below the restart button, which spans
		// gameHeight-184 to gameHeight-40.
		shapeRenderer.rect(0, gameHeight - 144 - 40 - 40, 600, gameHeight);
		shapeRenderer.end();
		
        shapeRenderer.begin(ShapeType.Line);
	        shapeRenderer.setColor(Color.GRAY);
	        shapeRenderer.line(30, 300, 570, 300);
	        shapeRenderer.line(30, 370, 570, 370);
	        shapeRenderer.line(0,  gameHeight - 144 - 40 - 40, 600,  gameHeight - 144 - 40 - 40);
        shapeRenderer.end();
    
        
		batcher.begin();
		AssetLoader.scoreFontNero.draw(batcher, "Score:", 300 - scoreStringWidth/2, 70);
		
		AssetLoader.scoreFont.draw(batcher, ""+myWorld.getScore(), 300 - textWidth(AssetLoader.scoreFont, ""+myWorld.getScore()) / 2, 180);
		
		AssetLoader.scoreFontNero50.draw(batcher, "Best Score:", 40, 310);
		// Right-aligned to x=560 by subtracting the full text width.
		AssetLoader.scoreFont50.draw(batcher, myWorld.getHighScore() + "", 560 - textWidth(AssetLoader.scoreFont50, myWorld.getHighScore() + ""), 310);
		
		batcher.draw(AssetLoader.restart, 213, gameHeight - 144 - 40, 175, 144);
        
		// Confetti is drawn here only, never updated here.
		if(myWorld.isHighScore())
			peConfetti.draw(batcher);
		batcher.end();
	}
	
	
	/**
	 * Must run after `layout` exists.
	 */
	public void initSomeVariables() {

		centerScoremin = textWidth(AssetLoader.scoreFont, "0");
		centerScoremax = textWidth(AssetLoader.scoreFont, "10");
		scoreStringWidth = textWidth(AssetLoader.scoreFontNero, "Score:");

	}
	
	/**
	 * Lays the text out in the shared GlyphLayout and returns its width. Callers subtract half of
	 * it to centre text, or all of it to right-align.
	 */
	public float textWidth(BitmapFont font, String string) {
		
		layout.setText(font, string);
		return layout.width;
		}
}
