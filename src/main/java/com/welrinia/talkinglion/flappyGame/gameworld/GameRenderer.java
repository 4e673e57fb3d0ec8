/*
 * Draws one frame of the game from a GameWorld's state, with a SpriteBatch and a ShapeRenderer
 * both bound to the given camera's combined matrix. The constructor caches the world's bird,
 * scroller, grass, pipes, confetti effect and Mano, plus texture regions from AssetLoader's static
 * fields, so the world and the assets must be ready before it is built. render picks a path from
 * the world's current state. The running path paints the background, ground, pipes, skulls, bird
 * and score. The game-over path repaints that frame and then lays an overlay, a score panel, the
 * best score and a restart button over it.
 */
package com.welrinia.talkinglion.flappyGame.gameworld;

import com.welrinia.talkinglion.flappyGame.gameobjects.Bird;
import com.welrinia.talkinglion.flappyGame.gameobjects.Grass;
import com.welrinia.talkinglion.flappyGame.gameobjects.Mano;
import com.welrinia.talkinglion.flappyGame.gameobjects.Pipe;
import com.welrinia.talkinglion.flappyGame.gameobjects.ScrollHandler;
import com.welrinia.talkinglion.flappyGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {
	public final float PPM = 1 / 100f;

	private float gameHeight;
	private float midPointY;
	private GameWorld myWorld;
	private OrthographicCamera cam;
	private Viewport viewport;
	private SpriteBatch batcher;
	private ShapeRenderer shapeRenderer;

	private float centerScoremin;
	private float centerScoremax;
	private float scoreStringWidth;
	private Grass frontGrass, backGrass;
	private Pipe pipe1, pipe2, pipe3;
	private ScrollHandler scroller;
	private Bird bird;
	private Mano mano;

	ParticleEffect peConfetti;

	// Game Assets
	private TextureRegion bg, grass, bar, skullUp, skullDown, birdDown,
			birdUp;
	private Animation<TextureRegion> birdAnimation;
	private TextureRegion birdMid;

	GlyphLayout layout;

	Vector3 position;

	public GameRenderer(GameWorld world, float gameHeight, float midPointY,
			OrthographicCamera cam) {
		myWorld = world;
		this.gameHeight = gameHeight;
		this.midPointY = midPointY;

		this.cam = cam;
		// The viewport keeps a 400 by gameHeight world area at its aspect ratio and drives the
		// same camera the batches use.
		viewport = new FitViewport(400, gameHeight, this.cam);

		batcher = new SpriteBatch();
		// Attach batcher to camera
		batcher.setProjectionMatrix(this.cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(this.cam.combined);

		// Needs myWorld to be set above, since it reads the confetti effect from the world.
		initObjects();

		// layout must exist before initSomeVariables runs, because its textWidth calls write into
		// it.
		layout = new GlyphLayout();
		initSomeVariables();

		// This holds the camera's own position vector, not a copy, so a change made through either
		// reference is seen by both.
		position = cam.position;

		initGameObjects();
		initAssets();

		mano = myWorld.getMano();

	}

	private void initGameObjects() {
		bird = myWorld.getBird();
		scroller = myWorld.getScroller();
		frontGrass = scroller.getFrontGrass();
		backGrass = scroller.getBackGrass();
		pipe1 = scroller.getPipe1();
		pipe2 = scroller.getPipe2();
		pipe3 = scroller.getPipe3();
	}

	/**
	 * Copies the current AssetLoader references once. Regions that AssetLoader replaces later are
	 * not seen here, so the assets need to be set before this renderer is created.
	 */
	private void initAssets() {
		bg = AssetLoader.bg;
		grass = AssetLoader.grass;
		birdAnimation = AssetLoader.birdAnimation;
		birdMid = AssetLoader.bird;
		birdDown = AssetLoader.birdDown;
		birdUp = AssetLoader.birdUp;
		skullUp = AssetLoader.skullUp;
		skullDown = AssetLoader.skullDown;
		bar = AssetLoader.bar;

	}

	public void initObjects() {

		peConfetti = myWorld.getPeConfetti();
	}

	/**
	 * Each grass object is drawn as three 200-wide columns at x, x+200 and x+400. Each column is a
	 * 50-tall grass strip with two 200-square dirt tiles below it at y+50 and y+250, so the whole
	 * covers 600 by 450 from the object's position.
	 */
	private void drawGrass() {
		// First we draw the grass
		batcher.draw(grass, frontGrass.getX(), frontGrass.getY(), 200, 50);
		// iterate on the screen
		for (int i = 0; i < 2; i++) {
			batcher.draw(AssetLoader.tileTerra, frontGrass.getX(),
					frontGrass.getY() + 50 + ((200) * i), 200, 200);
		}
		batcher.draw(grass, frontGrass.getX() + 200, frontGrass.getY(), 200, 50);
		// iterate on the screen
		for (int i = 0; i < 2; i++) {
			batcher.draw(AssetLoader.tileTerra, frontGrass.getX() + 200,
					frontGrass.getY() + 50 + ((200) * i), 200, 200);
		}
		batcher.draw(grass, frontGrass.getX() + 400, frontGrass.getY(), 200, 50);
		// iterate on the screen
		for (int i = 0; i < 2; i++) {
			batcher.draw(AssetLoader.tileTerra, frontGrass.getX() + 400,
					frontGrass.getY() + 50 + ((200) * i), 200, 200);
		}

		batcher.draw(grass, backGrass.getX(), backGrass.getY(), 200, 50);
		// iterate on the screen
		for (int i = 0; i < 2; i++) {
			batcher.draw(AssetLoader.tileTerra, backGrass.getX(),
					backGrass.getY() + 50 + ((200) * i), 200, 200);
		}
		batcher.draw(grass, backGrass.getX() + 200, backGrass.getY(), 200, 50);
		// iterate on the screen
		for (int i = 0; i < 2; i++) {
			batcher.draw(AssetLoader.tileTerra, backGrass.getX() + 200,
					backGrass.getY() + 50 + ((200) * i), 200, 200);
		}
		batcher.draw(grass, backGrass.getX() + 400, backGrass.getY(), 200, 50);
		// iterate on the screen
		for (int i = 0; i < 2; i++) {
			batcher.draw(AssetLoader.tileTerra, backGrass.getX() + 400,
					backGrass.getY() + 50 + ((200) * i), 200, 200);
		}
	}

	/**
	 * The upward skull fills the 67 units that end where the first bar ends (y+height-67 to
	 * y+height). The downward skull starts where the gap ends. Both are 121 wide and sit 4 units
	 * left of the bar.
	 */
	private void drawSkulls() {
		batcher.draw(skullUp, pipe1.getX() - 4, pipe1.getY()
				+ pipe1.getHeight() - 67, 121, 67);
		batcher.draw(skullDown, pipe1.getX() - 4,
				pipe1.getY() + pipe1.getHeight() + pipe1.getVerticalGap(), 121,
				67);

		batcher.draw(skullUp, pipe2.getX() - 4, pipe2.getY()
				+ pipe2.getHeight() - 67, 121, 67);
		batcher.draw(skullDown, pipe2.getX() - 4,
				pipe2.getY() + pipe2.getHeight() + pipe2.getVerticalGap(), 121,
				67);

		batcher.draw(skullUp, pipe3.getX() - 4, pipe3.getY()
				+ pipe3.getHeight() - 67, 121, 67);
		batcher.draw(skullDown, pipe3.getX() - 4,
				pipe3.getY() + pipe3.getHeight() + pipe3.getVerticalGap(), 121,
				67);

	}

	/**
	 * Each pipe is two bars around its vertical gap. The first runs from y with the pipe's height,
	 * and the second starts at y+height+gap and is sized to end at y+800. Example: height 300 and
	 * gap 200 give a second bar at y+500 with height 300.
	 */
	private void drawPipes() {

		batcher.draw(bar, pipe1.getX(), pipe1.getY(), pipe1.getWidth(),
				pipe1.getHeight());

		batcher.draw(bar, pipe1.getX(), pipe1.getY() + pipe1.getHeight()
				+ pipe1.getVerticalGap(), pipe1.getWidth(), 800
				- (pipe1.getHeight() + pipe1.getVerticalGap()));

		batcher.draw(bar, pipe2.getX(), pipe2.getY(), pipe2.getWidth(),
				pipe2.getHeight());

		batcher.draw(bar, pipe2.getX(), pipe2.getY() + pipe2.getHeight()
				+ pipe2.getVerticalGap(), pipe2.getWidth(), 800
				- (pipe2.getHeight() + pipe2.getVerticalGap()));

		batcher.draw(bar, pipe3.getX(), pipe3.getY(), pipe3.getWidth(),
				pipe3.getHeight());

		batcher.draw(bar, pipe3.getX(), pipe3.getY() + pipe3.getHeight()
				+ pipe3.getVerticalGap(), pipe3.getWidth(), 800
				- (pipe3.getHeight() + pipe3.getVerticalGap()));

	}

	/**
	 * States other than GAMEOVER and RUNNING draw nothing and do not clear the screen.
	 */
	public void render(float runTime) {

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
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

		// General background
		shapeRenderer.setColor(55 / 255.0f, 80 / 255.0f, 100 / 255.0f, 1);
		shapeRenderer.rect(0, 0, 136, 800);

		// Grass
		shapeRenderer.setColor(111 / 255.0f, 186 / 255.0f, 45 / 255.0f, 1);
		shapeRenderer.rect(0, 800, 136, 11);

		// Dirt
		shapeRenderer.setColor(147 / 255.0f, 80 / 255.0f, 27 / 255.0f, 1);
		shapeRenderer.rect(0, 800 + 26, 136, 52);

		shapeRenderer.end();

		batcher.begin();
		// Blending is off while the opaque background, ground and bars are drawn. It is turned
		// back on before the skulls, bird, Mano and text, which need their alpha.
		batcher.disableBlending();
		batcher.draw(bg, 0, 0, 600, 832);

		// first draw grass
		drawGrass();

		drawPipes();
		batcher.enableBlending();
		drawSkulls();

		// A bird that should not flap shows the fixed middle frame, and any other bird shows the
		// animation frame for runTime. Both rotate about the sprite centre (half width, half
		// height).
		if (bird.shouldntFlap()) {
			batcher.draw(birdMid, bird.getX(), bird.getY(), bird.getWidth() / 2.0f,
					bird.getHeight() / 2.0f, bird.getWidth(), bird.getHeight(), 1, 1,
					bird.getRotation());

		} else {
			batcher.draw(birdAnimation.getKeyFrame(runTime), bird.getX(),
					bird.getY(), bird.getWidth() / 2.0f, bird.getHeight() / 2.0f,
					bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());

		}
		// The Mano is only drawn before the world reports started, and it also stays hidden until
		// two seconds of its own time have passed.
		if (!myWorld.isStarted()) {
			mano.draw(batcher);
		}

		// The score is centred on x 300 by subtracting half the text width, so a score whose text
		// is 40 wide is drawn from x 280.
		AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300.0f
				- textWidth(AssetLoader.scoreFont, "" + myWorld.getScore()) / 2,
				70);

		batcher.end();
	}

	public void drawGameOver(float runTime) {
		// The running frame is drawn first as the backdrop. drawRunning ends its own batch, so
		// each begin/end pair below starts fresh.
		drawRunning(runTime);
		batcher.setProjectionMatrix(cam.combined);
		shapeRenderer.setProjectionMatrix(cam.combined);
		// GL blending is turned on so the orange overlay at 0.8 alpha lets the running frame show
		// through, and it is turned off again right after.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// Translucent orange overlay
		shapeRenderer.setColor(1f, 123/255f, 16/255f, 0.8f);
		shapeRenderer.rect(0, 0, 600, gameHeight);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		Gdx.gl.glLineWidth(2);
		
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(253 / 255.0f, 223 / 255.0f, 193 / 255.0f, 1);
		// The light panel starts at gameHeight-224, which is the restart button's 144 height plus
		// two 40 margins, and the third gray line marks that edge.
		shapeRenderer
				.rect(0, gameHeight - 144 - 40 - 40, 600, gameHeight);
		shapeRenderer.end();
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(Color.GRAY);

		shapeRenderer.line(30, 300, 570, 300);
		shapeRenderer.line(30, 370, 570, 370);
		shapeRenderer.line(0, gameHeight - 144 - 40 - 40, 600, gameHeight - 144
				- 40 - 40);

		shapeRenderer.end();

		batcher.begin();

		// scoreStringWidth is measured once in initSomeVariables because the label never changes.
		AssetLoader.scoreFontNero.draw(batcher, "Score:", 300.0f
				- scoreStringWidth / 2, 70);

		AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(),
				300.0f
						- textWidth(AssetLoader.scoreFont, "" + myWorld.getScore()) / 2,
				180);

		AssetLoader.scoreFontNero50.draw(batcher, "Best Score:", 40, 310);

		// Right-aligned to x 560: a best score 60 wide starts at x 500, across from its label at x
		// 40.
		AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getHighScore(), 560
				- textWidth(AssetLoader.scoreFont50, "" + myWorld.getHighScore()),
				310);
		// The restart button is 175 wide from x 213, so it is centred near x 300. It runs from
		// gameHeight-184 to gameHeight-40, which puts it 40 units past the panel's edge line.
		batcher.draw(AssetLoader.restart, 213, gameHeight - 144 - 40, 175, 144);

		// The confetti effect comes from the world and is only drawn here, not updated, and only
		// on a high score.
		if (myWorld.isHighScore()) {
			peConfetti.draw(batcher);
		}

		batcher.end();

	}

	public void initSomeVariables() {
		centerScoremin = textWidth(AssetLoader.scoreFont, "0");
		centerScoremax = textWidth(AssetLoader.scoreFont, "10");
		scoreStringWidth = textWidth(AssetLoader.scoreFontNero, "Score:");
	}

	/**
	 * Measures through the one shared GlyphLayout, so each call overwrites the last measurement;
	 * the width is returned before any later call can change it.
	 */
	public float textWidth(BitmapFont font, String string) {
		layout.setText(font, string);
		return layout.width;
	}
}
