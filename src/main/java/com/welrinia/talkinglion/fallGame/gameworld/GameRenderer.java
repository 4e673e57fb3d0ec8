/*
 * Draws the game from a GameWorld each frame. While running it paints a sky gradient, the lion,
 * six ground pieces, lives, a progress bar toward the high score and the score, all placed
 * relative to the camera. On game over it draws that frame and then a results overlay. The ball,
 * grounds and confetti are fetched once in the constructor, and every batch is ended before the
 * grounds draw, since they open their own pass.
 */
package com.welrinia.talkinglion.fallGame.gameworld;

import com.welrinia.talkinglion.fallGame.gameobjects.Ball;
import com.welrinia.talkinglion.fallGame.gameobjects.Ground;
import com.welrinia.talkinglion.fallGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {
    private Ball ball;
    private Ground ground1;
    private Ground ground2;
    private Ground ground3;
    private Ground ground4;
    private Ground ground5;
    private Ground ground6;

    private float gameHeight;
    private float midPointY;
    private float centerScoremin;
    private float centerScoremax;
    private float scoreStringWidth;
    private OrthographicCamera cam;
    Box2DDebugRenderer debugRenderer;
    Matrix4 debugMatrix;

    private Viewport viewport;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    GlyphLayout layout;
    Vector3 position;
    private Color lightSky;
    private Color darkSky;
    private GameWorld myWorld;

    ParticleEffect peConfetti;
    public final float PPM = 1/10f;

	public GameRenderer(GameWorld world, float gameHeight, float midPointY, OrthographicCamera cam) {

        myWorld = world;
        ball = myWorld.getBall();
        ground1 = myWorld.getGround1();
        ground2 = myWorld.getGround2();
        ground3 = myWorld.getGround3();
        ground4 = myWorld.getGround4();
        ground5 = myWorld.getGround5();
        ground6 = myWorld.getGround6();

        this.gameHeight = gameHeight;
        this.midPointY = midPointY;
        this.cam=cam;
        debugRenderer = new Box2DDebugRenderer();
        debugMatrix = new Matrix4(cam.combined);

       viewport = new FitViewport(400,gameHeight,this.cam);
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(this.cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(this.cam.combined);

  initObjects();


  // Must exist before initSomeVariables, because textWidth measures through it.
  layout = new GlyphLayout();

        initSomeVariables();
       position = cam.position;

        /* Gradient Color */
        lightSky = new Color(0.84705883f, 0.93333334f, 1f, 1f);
        darkSky = new Color(0.42745098f, 0.75686276f, 0.9764706f, 1f);
	}

    public void initObjects()
    {
        peConfetti =myWorld.getPeConfetti();
    }

	public void render(float runTime) {


        // States other than GAMEOVER and RUNNING draw nothing; RUNNING falls through into the
        // default break.
        switch (myWorld.getCurrentState()) {

            case GAMEOVER:
                drawGameOver(runTime);
                break;

            case RUNNING:
                drawRunning(runTime);
            default:
                break;
        }
	}

    public void drawRunning(float runTime) {
        Gdx.gl.glClearColor(34/255f, 109/255f, 0/255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);



        // The matrices are refreshed every frame because the camera may have moved since the last
        // one.
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        debugMatrix.set(cam.combined);



        /* Draw Sky Gradient */
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The gradient fills the camera view. Colours go bottom-left, bottom-right, top-right,
        // top-left, so dark sky at the bottom fades to light at the top.
        shapeRenderer.rect(cam.position.x-cam.viewportWidth/2, cam.position.y-cam.viewportHeight/2, cam.viewportWidth, cam.viewportHeight, darkSky, darkSky, lightSky, lightSky);
        shapeRenderer.end();

      batcher.begin();
        ball.draw(batcher);
        // Ended before the grounds draw, since each Ground.draw begins and ends the batch.
        batcher.end();

        ground1.draw(shapeRenderer, batcher);
        ground2.draw(shapeRenderer, batcher);
        ground3.draw(shapeRenderer, batcher);
        ground4.draw(shapeRenderer, batcher);
        ground5.draw(shapeRenderer, batcher);
        ground6.draw(shapeRenderer, batcher);
        batcher.begin();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        debugMatrix.set(cam.combined);
        for(int i=0; i<myWorld.getLivesLeft(); i++) {
            // Hearts sit at x = 25 + 46i, 20 above the view's bottom; 3 lives give x = 25, 71 and
            // 117.
            batcher.draw(AssetLoader.heart, ((i*46)+25),cam.position.y-cam.viewportHeight/2+20, 40, 34);
        }
        batcher.end();

        // Progress bar towards the high score
if (myWorld.getScore()<myWorld.getHighScore()) {
    // A white 8x404 outline with 11 ticks 40 apart, then a black 4x400 bar and ticks inset by 2 on
    // top of it, spanning 70 to 470 above the view's bottom.
    shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    shapeRenderer.setColor(Color.WHITE);
    shapeRenderer.rect(18, 68+ cam.position.y-cam.viewportHeight/2, 8, 404);
    for (int i = 0;i<11;i++)
    {
        shapeRenderer.setColor(Color.WHITE);
        shapeRenderer.rect(18, 68+ cam.position.y-cam.viewportHeight/2+ i * 40, 20, 8);
    }
    shapeRenderer.setColor(Color.BLACK);
    shapeRenderer.rect(20, 70 + cam.position.y-cam.viewportHeight/2, 4, 400);
    for (int i = 0;i<11;i++)
    {
        shapeRenderer.setColor(Color.BLACK);
        shapeRenderer.rect(20, 70+ cam.position.y-cam.viewportHeight/2+ i * 40, 16, 4);
    }


    shapeRenderer.end();
}
        batcher.begin();
        if (myWorld.getScore()<myWorld.getHighScore()) {
            // The head marker is centred at 470 - score*400/highScore above the bottom, with 12.5
            // subtracted for half its 25 height. Score 0 puts it at the top tick and a score of 50
            // out of 100 centres it at 270; it moves down toward the flag at 68 as the score nears
            // the record.
            batcher.draw(AssetLoader.miniTesta, 10, (470+ cam.position.y-cam.viewportHeight/2) - 12.5f - myWorld.getScore()*400/myWorld.getHighScore(), 20, 25);
            batcher.draw(AssetLoader.bandierina, 46, (68+ cam.position.y-cam.viewportHeight/2), 36, 40);
        }

        // Right-aligned: the measured width is subtracted so the text ends 30 short of x = 600.
        AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getScore(), 600-textWidth(AssetLoader.scoreFont50, "" +myWorld.getScore())-30, cam.position.y-cam.viewportHeight/2+ 20);

        batcher.end();

    }

    public void drawGameOver(float runTime) {
        // Reuses the running frame as the background, then draws the results on top.
        drawRunning(runTime);
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        // Blending is enabled only for the 0.8-alpha overlay and is turned off again afterwards.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(255/255f, 123/255f, 16/255f, 0.8f);
        // The overlay uses fixed coordinates from the origin, not the camera-relative offsets that
        // drawRunning uses.
        shapeRenderer.rect(0, 0, 600, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        Gdx.gl.glLineWidth(2f);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(253 / 255f, 223 / 255f, 193 / 255f, 1f);
        // The panel starts at gameHeight - 224, the same y as the grey divider below. The restart
        // button spans from gameHeight - 184 up to gameHeight - 40.
        shapeRenderer.rect(0, gameHeight - 144 - 40-40, 600, gameHeight);

        shapeRenderer.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GRAY);
        shapeRenderer.line(30,300,570,300);
        shapeRenderer.line(30,370,570,370);
        shapeRenderer.line(0, gameHeight - 144 - 40-40, 600, gameHeight - 144 - 40-40);
        shapeRenderer.end();


        batcher.begin();
        // scoreStringWidth is measured once in initSomeVariables and centres the label on x = 300.
        AssetLoader.scoreFontNero.draw(batcher, "Score:", 300-(scoreStringWidth/2), 70 );
        AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300-textWidth(AssetLoader.scoreFont, "" +myWorld.getScore())/2, 180 );
        AssetLoader.scoreFontNero50.draw(batcher,"Best Score:",40,310);
        AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getHighScore(), 560-textWidth(AssetLoader.scoreFont50, "" +myWorld.getHighScore()), 310 );
        batcher.draw(AssetLoader.restart, 600/2-175/2, gameHeight - 144 - 40, 175, 144);
        // Confetti is drawn only when the world reports a new high score.
        if(myWorld.isHighScore()) peConfetti.draw(batcher);
        batcher.end();

    }

    public void initSomeVariables() {
        // The widths are cached because the measured strings never change; of the three, only
        // scoreStringWidth is read by the drawing code.
        centerScoremin = textWidth(AssetLoader.scoreFont, "0");
        centerScoremax = textWidth(AssetLoader.scoreFont, "10");
        scoreStringWidth = textWidth(AssetLoader.scoreFontNero, "Score:");
    }



    /**
     * Lays the string out in the shared GlyphLayout and returns its width; the layout is
     * overwritten on each call.
     */
    public float textWidth(BitmapFont font, String string) {
        layout.setText(font, string);
        return layout.width;
    }


}
