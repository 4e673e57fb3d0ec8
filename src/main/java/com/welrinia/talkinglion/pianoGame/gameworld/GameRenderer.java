/*
 * Draws the piano game each frame from a GameWorld, choosing a running view or a game-over view by
 * the world's state. The constructor takes the five tiles and the confetti effect from the world
 * and measures fixed text once; drawRunning paints the board and score, and drawGameOver paints
 * that same frame and then a translucent overlay, a result panel, the best score, a restart image
 * and, for a new high score, confetti. Text is centred by measuring it through the one shared
 * GlyphLayout.
 */
package com.welrinia.talkinglion.pianoGame.gameworld;

import com.welrinia.talkinglion.pianoGame.gameobjects.BlackTile;
import com.welrinia.talkinglion.pianoGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {

    private GameWorld myWorld;
    private OrthographicCamera cam;
    private Viewport viewport;

    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    private float gameHeight, midPointY, centerScoremin, centerScoremax, scoreStringWidth;

    GlyphLayout layout;
    Vector3 position;


    BlackTile bt1;
    BlackTile bt2;
    BlackTile bt3;
    BlackTile bt4;
    BlackTile bt5;

    public final float PPM = 1 / 100f;


    ParticleEffect peConfetti;


    public GameRenderer(GameWorld world, float gameHeight, float midPointY, OrthographicCamera cam){
        myWorld = world;
        this.gameHeight = gameHeight;
        this.midPointY = midPointY;
        this.cam = cam;
        viewport = new FitViewport(400, gameHeight, this.cam);
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(this.cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(this.cam.combined);

        initObjects();

        //setto variabili per il font
        layout = new GlyphLayout();
        // layout must exist before this call, since textWidth writes into it; the AssetLoader
        // fonts must already be loaded.
        initSomeVariables();

        position = cam.position;

        initGameObjects();
    }

    private void initGameObjects() {
        bt1 = myWorld.getBt1();
        bt2 = myWorld.getBt2();
        bt3 = myWorld.getBt3();
        bt4 = myWorld.getBt4();
        bt5 = myWorld.getBt5();
    }


    //Passiamo effetto Particle System
    public void initObjects() {
        peConfetti = myWorld.getPeConfetti();
    }


    /**
     * States other than GAMEOVER and RUNNING draw nothing, not even a clear.
     */
    public void render(float runTime){
        switch (myWorld.getCurrentState()){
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

        // One Filled begin covers the background and all five tiles, which is the mode
        // BlackTile.draw expects.
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(100f/255f, 188f/255f, 146f/255f, 1);
        shapeRenderer.rect(0, 0, 600, gameHeight);

        bt1.draw(shapeRenderer);
        bt2.draw(shapeRenderer);
        bt3.draw(shapeRenderer);
        bt4.draw(shapeRenderer);
        bt5.draw(shapeRenderer);

        shapeRenderer.end();

        batcher.begin();
        // Centres the score on x 300: a score text 40 wide starts at 280.
        AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300 - textWidth(AssetLoader.scoreFont, "" + myWorld.getScore())/ 2, 70);
        batcher.end();
    }


    public void drawGameOver(float runTime) {
        // The running frame is drawn first so the overlay below tints it.
        drawRunning(runTime);

        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Blending is on only for the 0.8-alpha overlay, then turned off again so later shapes are
        // opaque.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1, 123f / 255f, 16f / 255f, 0.8f);
        shapeRenderer.rect(0, 0, 600, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        Gdx.gl.glLineWidth(2);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(253f/255f, 223f/255f, 193f/255f, 1);
        // The panel starts 224 below gameHeight and is gameHeight tall, so it runs past the top
        // edge; the restart image at gameHeight - 184 sits 40 above its lower edge.
        shapeRenderer.rect(0, gameHeight - 144 - 40 - 40, 600, gameHeight);
        shapeRenderer.end();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GRAY);
        shapeRenderer.line(30, 300, 570, 300);
        shapeRenderer.line(30, 370, 570, 370);

        shapeRenderer.line(0, gameHeight - 144 - 40 - 40, 600, gameHeight-144- 40 - 40);


        shapeRenderer.end();

        batcher.begin();
        AssetLoader.scoreFontNero.draw(batcher, "Score:", 300 -scoreStringWidth/ 2, 70);
        AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300 - textWidth(AssetLoader.scoreFont, "" + myWorld.getScore())/2, 180);

        AssetLoader.scoreFontNero50.draw(batcher, "Best Score:", 40, 310);
        // Right-aligns the best score at x 560 by subtracting its full width.
        AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getHighScore(), 560 - textWidth(AssetLoader.scoreFont50, "" + myWorld.getHighScore()), 310);
        // 175 wide from x 213 puts the image's centre near x 300, in line with the score text.
        batcher.draw(AssetLoader.restart, 213, gameHeight - 144 - 40, 175, 144);

        // Confetti is drawn inside the open batch, so it must come before batcher.end.
        if (myWorld.isHighScore()) {
            peConfetti.draw(batcher);
        }

        batcher.end();

    }

    //Inizializzo delle variabili
    public void initSomeVariables() {

        centerScoremin = textWidth(AssetLoader.scoreFont, "0");

        centerScoremax = textWidth(AssetLoader.scoreFont, "10");

        scoreStringWidth = textWidth(AssetLoader.scoreFontNero, "Score:");
    }

    //x potere disegnare i vari font
    public float textWidth(BitmapFont font, String string) {
        // Each call overwrites the shared layout, so the returned width holds only until the next
        // call.
        layout.setText(font, string);
        return layout.width;
    }

}
