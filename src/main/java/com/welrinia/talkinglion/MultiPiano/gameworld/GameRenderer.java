/*
 * Draws each frame from the state held by a GameWorld: a gradient sky, clouds, mountains and
 * ground, the moving piece, the stationary and falling pieces, particle effects and score text.
 * render chooses the scene from the world's current state, and the game-over scene is the running
 * scene with a translucent wash, a score panel and a restart image drawn on top. References to
 * world objects are fetched once in the constructor, and both SpriteBatch and ShapeRenderer take
 * the camera's combined matrix, reapplied every frame. The batch is ended before the pieces draw,
 * because PianoFermo.draw begins and ends it itself.
 */
package com.welrinia.talkinglion.MultiPiano.gameworld;

import com.welrinia.talkinglion.MultiPiano.gameobjects.Nuvola;
import com.welrinia.talkinglion.MultiPiano.gameobjects.PezzoCadente;
import com.welrinia.talkinglion.MultiPiano.gameobjects.Piano;
import com.welrinia.talkinglion.MultiPiano.gameobjects.PianoFermo;
import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;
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
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {
    private GameWorld myWorld;

    private OrthographicCamera cam;
    /**
     * Holds the camera's own position vector rather than a copy, so it follows camera moves.
     */
    Vector3 position;
    private Viewport viewport;

    private SpriteBatch batcher;

    private Piano piano;
    private Array<PianoFermo> arrayDiPianiFermi;
    private Array<PezzoCadente> arrayDiPezziCadenti;
    private Nuvola nuvola;

    ParticleEffect peStar,peConfetti;
    private float centerScoremin,centerScoremax,scoreStringWidth;
    private float gameHeight;
    private float midPointY;
    private ShapeRenderer shapeRenderer;
    private Color lightSky,darkSky;
    public final float PPM = 0.1f;
    Box2DDebugRenderer debugRenderer;
    Matrix4 debugMatrix ;

    GlyphLayout layout;
    public GameRenderer(GameWorld world , float gameHeight, float midPointY, OrthographicCamera cam) {
        myWorld = world;
        this.gameHeight = gameHeight;
        this.midPointY = midPointY;
        this.cam=cam;
        debugRenderer = new Box2DDebugRenderer();
        // Copies the camera's combined matrix at construction; drawRunning overwrites it with set
        // on every frame.
        debugMatrix = new Matrix4(cam.combined);
        viewport = new FitViewport(400, gameHeight, cam);
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        // Must run before the first render, because every draw call reads the references it
        // caches.
        this.initObjects();
        // The layout must exist before initSomeVariables runs, since its textWidth calls use it;
        // swapping these two lines would throw a NullPointerException.
        layout = new GlyphLayout();
        this.initSomeVariables();
        position = cam.position;
        lightSky = new Color(214/255f, 214/255f, 214/255f, 1f);
        darkSky = new Color(28/255f, 177/255f, 1f, 1);
    }

    /**
     * Caches the world's objects once; if GameWorld later hands out replacement objects, call this
     * again or the renderer keeps drawing the old ones.
     */
    public void initObjects(){
        peStar= myWorld.getPeStar();
        peConfetti= myWorld.getPeConfetti();
        piano=myWorld.getPiano();
        nuvola=myWorld.getNuvola();
        arrayDiPianiFermi=myWorld.getArrayDiPianiFermi();
        arrayDiPezziCadenti=myWorld.getArrayDiPezziCadenti();
    }
    public void render(float runTime) {
        // States other than RUNNING and GAMEOVER draw nothing, not even a screen clear.
        switch (myWorld.getCurrentState()) {
            case RUNNING:
                drawRunning(runTime);
                break;
            case GAMEOVER:
                drawGameOver(runTime);
                break;
            default:
                break;
        }
    }

    public void drawRunning(float runTime){
        Gdx.gl.glClearColor(34/255f, 109/255f, 0/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Reapplied every frame so that camera movement since the last frame is picked up.
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        debugMatrix.set(cam.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // Covers exactly the camera's visible rectangle; in ShapeRenderer's corner order darkSky
        // goes on the two corners at the lower y and lightSky on the two at the higher y, giving a
        // vertical gradient.
        shapeRenderer.rect( cam.position.x - cam.viewportWidth / 2,  cam.position.y - cam.viewportHeight / 2, cam.viewportWidth, cam.viewportHeight, darkSky, darkSky, lightSky, lightSky);
        shapeRenderer.end();

        batcher.begin();

        nuvola.draw(batcher);
        // The mountains' top edge is at gameHeight-563+473 = gameHeight-90, so they overlap the
        // whole 50-high ground strip that starts at gameHeight-140, and being drawn first they sit
        // behind it.
        batcher.draw(AssetLoader.montagne,0,gameHeight-140-473+50,600,473);
        // Three 200-wide tiles cover x from 0 to 600; the terra row starts at gameHeight-90,
        // exactly where this strip ends.
        batcher.draw(AssetLoader.tileFlap,0,gameHeight-140,200,50);
        batcher.draw(AssetLoader.tileFlap,200,gameHeight-140,200,50);
        batcher.draw(AssetLoader.tileFlap,400,gameHeight-140,200,50);
        batcher.draw(AssetLoader.tileTerra,0,gameHeight-140+50,200,200);
        batcher.draw(AssetLoader.tileTerra,200,gameHeight-140+50,200,200);
        batcher.draw(AssetLoader.tileTerra,400,gameHeight-140+50,200,200);
        // Ended here because PianoFermo.draw begins its own batch session.
        batcher.end();

        piano.draw(batcher,shapeRenderer);
        int i;
        for (i=0;i<arrayDiPianiFermi.size;i++){
            // Skips pieces whose y is at or beyond the camera's centre plus half the viewport
            // height; pieces below the view are still drawn.
            if(arrayDiPianiFermi.get(i).getY()<cam.position.y+(cam.viewportHeight/2)) {
                arrayDiPianiFermi.get(i).draw(batcher, shapeRenderer);
            }
        }
        for (i=0;i<arrayDiPezziCadenti.size;i++){
            if(arrayDiPezziCadenti.get(i).getY()<cam.position.y+(cam.viewportHeight/2)) {
                arrayDiPezziCadenti.get(i).draw(batcher, shapeRenderer);
            }
        }
        batcher.begin();
        peStar.draw(batcher);

        // Shown only while getPerfect is strictly between 0 and 1; alpha is 1 minus that value, so
        // 0.25 gives 0.75 and the label fades as the value grows.
        if(myWorld.getPerfect()<1&&myWorld.getPerfect()>0){
            AssetLoader.scoreFont.setColor(1,1,1,1-myWorld.getPerfect());
            AssetLoader.scoreFont.draw(batcher,"Perfect",300-(textWidth(AssetLoader.scoreFont,"Perfect")/2),cam.position.y-(cam.viewportHeight/2)+300);
            // The font is shared through AssetLoader, so its colour is reset to opaque white
            // before any later text uses it.
            AssetLoader.scoreFont.setColor(1,1,1,1);
        }
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        debugMatrix.set(cam.combined);

        // Subtracting half the text width centres the score on x=300, the middle of the 600-wide
        // area; the offset from the view's lower edge keeps it fixed on screen as the camera
        // moves.
        AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300 - textWidth(AssetLoader.scoreFont,""+myWorld.getScore())/2, cam.position.y-(cam.viewportHeight/2)+50);
        AssetLoader.scoreFontNero50.draw(batcher, "" + myWorld.getHighScore(), 5, cam.position.y-(cam.viewportHeight/2)+5);
        batcher.end();
    }
    public void drawGameOver(float runTime){
        // The full running scene serves as the background, and everything below is drawn over it.
        drawRunning(runTime);
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        // Blending is on only for the 0.8-alpha orange wash, then turned off so the panel after it
        // draws opaque.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(1f, 123/255f, 16/255f, 0.8f);
        shapeRenderer.rect(0, 0, 600, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        Gdx.gl.glLineWidth(2);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(253/255f, 223/255f, 193/255f, 1f);
        // The panel starts at gameHeight-224 and is gameHeight tall, so it extends past the drawn
        // area; the third line below traces its lower edge.
        shapeRenderer.rect(0, gameHeight - 144 - 40-40, 600, gameHeight  );
        shapeRenderer.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GRAY);
        shapeRenderer.line(30,300, 570, 300);
        shapeRenderer.line(30,370, 570, 370);
        shapeRenderer.line(0, gameHeight - 144 - 40-40, 600, gameHeight-144-40-40);
        shapeRenderer.end();
        batcher.begin();
        // Uses the width cached in initSomeVariables, since this label never changes.
        AssetLoader.scoreFontNero.draw(batcher, "Score:", 300 - (scoreStringWidth/2  ), 70);
        AssetLoader.scoreFont.draw(batcher, "" + myWorld.getScore(), 300 - (textWidth(AssetLoader.scoreFont,""+myWorld.getScore())/2), 180);
        AssetLoader.scoreFontNero50.draw(batcher,"Best Score:",40,310);
        // Right-aligned: subtracting the full width makes the number end at x=560, inside the 30
        // to 570 span of the grey lines.
        AssetLoader.scoreFont50.draw(batcher,""+myWorld.getHighScore(),560-textWidth(AssetLoader.scoreFont50,""+myWorld.getHighScore()),310);
        // At x=213 and 175 wide, its centre lies at 300.5, about the middle of the 600-wide area.
        batcher.draw(AssetLoader.restart,213, gameHeight - 144 - 40, 175,48*3);
        if(myWorld.isHighScore()){
            // Confetti is drawn only when the world reports a high score.
            peConfetti.draw(batcher);
        }
        batcher.end();
    }

    public void initSomeVariables() {
        centerScoremin = textWidth( AssetLoader.scoreFont, "0");
        centerScoremax = textWidth( AssetLoader.scoreFont, "10");
        scoreStringWidth = textWidth(AssetLoader.scoreFontNero,"Score:");
    }
    /**
     * Reuses the single shared GlyphLayout, whose previous layout each call overwrites, and
     * returns the width of the given string in that font.
     */
    public float textWidth( BitmapFont font, String string) {
        layout.setText(font, string);
        return layout.width;
    }
}
