/*
 * Draws one frame of the game from the current state of a GameWorld, using one camera shared by a
 * SpriteBatch and a ShapeRenderer. render picks a scene from the world's state. The running scene
 * is layered in order: textured background cells, the animals, coloured floor bands and pillars,
 * window textures, a roof, lives and score. The game-over scene draws the running scene first,
 * then covers it with a translucent wash, a results panel and the score text. The constructor must
 * create the GlyphLayout before initSomeVariables, because textWidth writes into it.
 */
package com.welrinia.talkinglion.windowsGame.gameworld;

import com.welrinia.talkinglion.windowsGame.gameobjects.Animal;
import com.welrinia.talkinglion.windowsGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {
    public final float PPM = 1.0f / 100.0f;
    // Window texture per cell, three per floor, as chosen by finestra(int):
    // 1 = finestraBasic, 2 = finestraNormal, 3 = finestraHalf, 4 = finestraFull
    int[] numeriFinestra = {4, 1, 1, 1, 1, 2, 2, 1, 4, 1, 3, 1};
    String ready = "Ready?", pause = "Pause", gameOver = "Game Over", touch = "touch to start.";
    private float gameHeight;
    private float midPointY;
    private GameWorld myWorld;
    // Game Objects
    Animal animal1, animal2, animal3, animal4, animal5, animal6, animal7, animal8;
    ParticleEffect peConfetti;

    private OrthographicCamera cam;
    private Viewport viewport;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    Vector3 position;
    private Color c1, c2, c3;
    private float centerScoremin, centerScoremax, scoreStringWidth;
    /**
     * Holds the runTime of the most recent frame drawn in the RUNNING state, so after a game over
     * it keeps the time at which play stopped.
     */
    private float runTimePause;
    Box2DDebugRenderer debugRenderer;
    GlyphLayout layout;

    /**
     * Needs AssetLoader's fonts loaded and the world's animals created before it runs, because
     * initObjects and initSomeVariables read them here.
     */
    public GameRenderer(GameWorld world, float gameHeight, float midPointY, OrthographicCamera cam) {
        myWorld = world;
        this.gameHeight = gameHeight;
        this.midPointY = midPointY;

        this.cam = cam;

        // The viewport's world is 400 wide and gameHeight tall, and it uses the same camera that
        // the drawing below uses.
        viewport = new FitViewport(400, gameHeight, this.cam);

        debugRenderer = new Box2DDebugRenderer();

        batcher = new SpriteBatch();
        // Attach batcher to camera
        batcher.setProjectionMatrix(this.cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(this.cam.combined);

        initObjects();

        layout = new GlyphLayout();
        initSomeVariables();

        // Keeps a reference to the camera's own position vector rather than a copy, so it follows
        // any later camera moves.
        position = cam.position;

        c1 = new Color(203 / 255.0F, 217 / 255.0F, 255 / 255.0F, 1F);
        c2 = new Color(246 / 255.0F, 248 / 255.0F, 255 / 255.0F, 1F);
        c3 = new Color(255 / 255.0F, 255 / 255.0F, 255 / 255.0F, 1F);


    }

    public void initObjects() {
        animal1 = myWorld.getAnimal1();
        animal2 = myWorld.getAnimal2();
        animal3 = myWorld.getAnimal3();
        animal4 = myWorld.getAnimal4();
        animal5 = myWorld.getAnimal5();
        animal6 = myWorld.getAnimal6();
        animal7 = myWorld.getAnimal7();
        animal8 = myWorld.getAnimal8();
        peConfetti = myWorld.getPeConfetti();
    }

    /**
     * Only RUNNING and GAMEOVER draw anything. Any other state leaves this frame untouched.
     */
    public void render(float runTime) {

        switch (myWorld.getCurrentState()) {
            case RUNNING:
                drawRunning(runTime);
                runTimePause = runTime;
                break;

            case GAMEOVER:
                drawGameOver(runTime);
                break;

        }
    }

    /**
     * Maps the codes 1 to 4 to the four window textures. Any other value, for example 0 or 5,
     * falls back to finestraBasic.
     */
    public TextureRegion finestra(int num) {
        TextureRegion finestra;
        switch (num) {
            case 1:
                finestra = AssetLoader.finestraBasic;
                break;
            case 2:
                finestra = AssetLoader.finestraNormal;
                break;
            case 3:
                finestra = AssetLoader.finestraHalf;
                break;
            case 4:
                finestra = AssetLoader.finestraFull;
                break;
            default:
                finestra = AssetLoader.finestraBasic;
                break;
        }
        return finestra;
    }

    public void drawRunning(float runTime) {
        Gdx.gl.glClearColor(63 / 255.0f, 202 / 255.0f, 101 / 255.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The projection is sent again each frame, so changes made to cam.combined after
        // construction take effect.
        shapeRenderer.setProjectionMatrix(cam.combined);
        batcher.setProjectionMatrix(cam.combined);

        batcher.begin();

        // i takes four values 220 apart (-850, -630, -410, -190), one per floor. Each floor has
        // three 200x210 cells at x 0, 200 and 400. With gameHeight 1000 the floors start at y 160,
        // 380, 600 and 820.
        for (int i = -850; i <= -190; i += 220) {
            batcher.draw(AssetLoader.finestraSfondo, 0, gameHeight + i + 10, 200, 210);
            batcher.draw(AssetLoader.finestraSfondo, 200, gameHeight + i + 10, 200, 210);
            batcher.draw(AssetLoader.finestraSfondo, 400, gameHeight + i + 10, 200, 210);
        }

        animal1.draw(batcher, runTime);
        animal2.draw(batcher, runTime);
        animal3.draw(batcher, runTime);
        animal4.draw(batcher, runTime);
        animal5.draw(batcher, runTime);
        animal6.draw(batcher, runTime);
        animal7.draw(batcher, runTime);
        animal8.draw(batcher, runTime);
        batcher.end();



        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        for (int i = -850; i <= -190; i += 220) {

            // The colour lightens floor by floor, from orange at i=-850 to almost white at -190.
            // The default repeats the first colour, and the loop's four values never reach it.
            switch (i) {
                case -850: {
                    shapeRenderer.setColor((255 / 255f), (115 / 255f), (0 / 255f), 1);
                    break;
                }
                case -630: {
                    shapeRenderer.setColor((254 / 255f), (160 / 255f), (85 / 255f), 1);
                    break;
                }
                case -410: {
                    shapeRenderer.setColor((255 / 255f), (202 / 255f), (159 / 255f), 1);
                    break;
                }
                case -190: {
                    shapeRenderer.setColor((253 / 255f), (240 / 255f), (230 / 255f), 1);
                    break;
                }
                default: {
                    shapeRenderer.setColor((255 / 255f), (115 / 255f), (0 / 255f), 1);
                    break;
                }
            }

            // A band 78 tall running from 56 below the floor offset to 22 above it, so it ends
            // where the pillars begin.
            shapeRenderer.rect(0, gameHeight + i - 56, 600, 78);

            for (int j = 0; j <= 3; j++) {
                // Left pillars are 50 wide, start at each cell's left edge and rise 143 from i+22
                // to i+165.
                shapeRenderer.rect(0, gameHeight + i + 22, 50, 143);
                shapeRenderer.rect(200, gameHeight + i + 22, 50, 143);
                shapeRenderer.rect(400, gameHeight + i + 22, 50, 143);
            }
            for (int j = 0; j <= 3; j++) {
                // Right pillars are 46 wide, so each one ends exactly on the cell's right edge:
                // 154+46=200.
                shapeRenderer.rect(154, gameHeight + i + 22, 46, 143);
                shapeRenderer.rect(354, gameHeight + i + 22, 46, 143);
                shapeRenderer.rect(554, gameHeight + i + 22, 46, 143);
            }
        }
        for (int i = -850; i <= -190; i += 220) {

            switch (i) {
                case -850: {
                    shapeRenderer.setColor((255 / 255f), (115 / 255f), (0 / 255f), 1);
                    break;
                }
                case -630: {
                    shapeRenderer.setColor((254 / 255f), (160 / 255f), (85 / 255f), 1);
                    break;
                }
                case -410: {
                    shapeRenderer.setColor((255 / 255f), (202 / 255f), (159 / 255f), 1);
                    break;
                }
                case -190: {
                    shapeRenderer.setColor((253 / 255f), (240 / 255f), (230 / 255f), 1);
                    break;
                }
                default: {
                    shapeRenderer.setColor((255 / 255f), (115 / 255f), (0 / 255f), 1);
                    break;
                }
            }

            // A 20-tall strip from i+164 to i+184 that lies across the pillar tops (which end at
            // i+165) in the same floor colour.
            shapeRenderer.rect(0, gameHeight + i + 10 + 154, 600, 20);

        }

        shapeRenderer.end();

        batcher.begin();

        // j is not reset per floor, so it walks all twelve entries of numeriFinestra: floor k uses
        // indices 3k to 3k+2. For example, i=-410 is k=2 and uses indices 6 to 8, giving codes 2,
        // 1 and 4 (Normal, Basic, Full).
        for (int i = -850, j = 0; i <= -190; i += 220) {
            batcher.draw(finestra(numeriFinestra[j]), 0, gameHeight + i + 10, 200, 210);
            j++;
            batcher.draw(finestra(numeriFinestra[j]), 200, gameHeight + i + 10, 200, 210);
            j++;
            batcher.draw(finestra(numeriFinestra[j]), 400, gameHeight + i + 10, 200, 210);
            j++;
        }

        // The 600x300 roof ends at y gameHeight-840, which is where the i=-850 row of cells
        // begins, so the two touch.
        batcher.draw(AssetLoader.tetto, 0, gameHeight - 850 + 10 - 300, 600, 300);


        // Draws one heart per remaining life, 46 apart. For 3 lives they sit at x 5, 51 and 97.
        // With 0 lives none is drawn.
        for (int i = 0; i < myWorld.getLivesLeft(); i++)
            batcher.draw(AssetLoader.heart, 0 + i * 46 + 5, 5, 40, 34);

        // The score is right-aligned so that its text ends at x 560, whatever its digit count.
        AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getScore(),
                560 - textWidth(AssetLoader.scoreFont50, "" + myWorld.getScore()), 10);

        batcher.end();

    }

    /**
     * The running scene is redrawn underneath so the overlay has the live game behind it.
     */
    public void drawGameOver(float runTime) {

        drawRunning(runTime);

        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Blending is on only for the translucent wash. At alpha 0.8 about 20% of the scene shows
        // through, and blending is switched off again before the opaque panel.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);


        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor((255 / 255f), (123 / 255f), (16 / 255f), 0.8F);
        shapeRenderer.rect(0, 0, 600, gameHeight);



        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        Gdx.gl.glLineWidth(2);


        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);



        shapeRenderer.setColor(253 / 255F, 223 / 255F, 193 / 255F, 1F);
        // The opaque panel starts at gameHeight-224 and is gameHeight tall, so it reaches past the
        // top of the 600-wide scene.
        shapeRenderer.rect(0, gameHeight - 144 - 40 - 40, 600, gameHeight );


        shapeRenderer.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GRAY);
        shapeRenderer.line(30, 300, 570, 300);
        shapeRenderer.line(30, 370, 570, 370);
        shapeRenderer.line(0, gameHeight - 144 - 40 - 40, 600, gameHeight - 144 - 40 - 40);
        shapeRenderer.end();



        batcher.begin();

        // The label is centred on x 300 with the width measured once in initSomeVariables. The
        // score below it is measured each frame because its length changes.
        AssetLoader.scoreFontNero.draw(batcher, "Score:", 300 - scoreStringWidth / 2, 70);
        AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300 - textWidth(AssetLoader.scoreFont, "" + myWorld.getScore()) / 2, 180);
        AssetLoader.scoreFontNero50.draw(batcher, "Best Score:", 40, 310);
        // The best score is right-aligned at x 560 on the same row as its label at x 40.
        AssetLoader.scoreFont50.draw(batcher, "" + myWorld.getHighScore(), 560 - textWidth(AssetLoader.scoreFont50, "" + myWorld.getHighScore()), 310);
        // 213 plus half of 175 is 300.5, so the restart image is centred on x 300. It spans from
        // gameHeight-184 up to gameHeight-40.
        batcher.draw(AssetLoader.restart, 213, gameHeight - 144 - 40, 175, 144);


        // The confetti is drawn only while the world reports a new high score, in the same batch
        // as the text.
        if(myWorld.isHighScore()) {
            peConfetti.draw(batcher);
        }
        batcher.end();
    }

    /**
     * Measures fixed strings once at construction. It needs both layout and the AssetLoader fonts
     * to exist already.
     */
    public void initSomeVariables() {

        centerScoremin = textWidth(AssetLoader.scoreFont, "0");
        centerScoremax = textWidth(AssetLoader.scoreFont, "10");

        scoreStringWidth = textWidth(AssetLoader.scoreFontNero, "Score:");
    }

    /**
     * Reuses one GlyphLayout. Each call overwrites the text the previous call set, so the width
     * must be read before the next call.
     */
    public float textWidth(BitmapFont font, String string) {
        layout.setText(font, string);
        return layout.width;
    }
}
