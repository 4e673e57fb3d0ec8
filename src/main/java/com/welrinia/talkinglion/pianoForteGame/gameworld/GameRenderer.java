/*
 * Draws one frame of the scene held by a GameWorld, and a game-over screen on top of that frame.
 * The constructor binds a SpriteBatch and a ShapeRenderer to the camera's combined matrix. It then
 * calls initObjects, which copies the 25 Tasto references from the world, so the renderer draws
 * the same objects that GameWorld.update changes. drawRunning clears the screen, paints a strip
 * and two border bands, and lets each Tasto draw itself: the 15 from getTasto1..15 first, the 10
 * from getTastoN1..10 last. drawGameOver repaints that frame and covers it.
 */
package com.welrinia.talkinglion.pianoForteGame.gameworld;

import com.welrinia.talkinglion.pianoForteGame.gameobjects.Tasto;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderer {
    public final float PPM = 1 / 100f;
    private GameWorld myWorld;

    /**
     * The world's own instances, filled in by initObjects, which the constructor calls; they
     * change only when initObjects runs again.
     */
    private Tasto tasto1;
    private Tasto tasto2;
    private Tasto tasto3;
    private Tasto tasto4;
    private Tasto tasto5;
    private Tasto tasto6;
    private Tasto tasto7;
    private Tasto tasto8;
    private Tasto tasto9;
    private Tasto tasto10;
    private Tasto tasto11;
    private Tasto tasto12;
    private Tasto tasto13;
    private Tasto tasto14;
    private Tasto tasto15;

    /**
     * Drawn after the first 15 keys and after the border bands, so they are painted over both
     * where they overlap.
     */
    private Tasto tastoN1;
    private Tasto tastoN2;
    private Tasto tastoN3;
    private Tasto tastoN4;
    private Tasto tastoN5;
    private Tasto tastoN6;
    private Tasto tastoN7;
    private Tasto tastoN8;
    private Tasto tastoN9;
    private Tasto tastoN10;

    private float gameHeight;
    private float midPointY;
    private float runTimePause;
    private float tastoWidth;
    private OrthographicCamera cam;
    private Viewport viewport;
    Box2DDebugRenderer debugRenderer;
    private SpriteBatch batcher;
    private ShapeRenderer shapeRenderer;
    GlyphLayout layout;
    /**
     * Refers to the camera's own position vector, not a copy, so it follows later camera moves.
     */
    Vector3 position;


    public GameRenderer(GameWorld world, float gameHeight, float midPointY, OrthographicCamera cam) {
        myWorld = world;
        this.gameHeight=gameHeight;
        this.midPointY=midPointY;
        this.cam = cam;
        viewport = new FitViewport(400, gameHeight, this.cam);
        debugRenderer = new Box2DDebugRenderer();
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(this.cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(this.cam.combined);
        layout = new GlyphLayout();
        position = cam.position;
        tastoWidth=gameHeight/15;
        // Must come after myWorld is assigned, since it reads all 25 keys through the world's
        // getters.
        initObjects();
    }

    public void initObjects(){
        tasto1= myWorld.getTasto1();
        tasto2= myWorld.getTasto2();
        tasto3= myWorld.getTasto3();
        tasto4= myWorld.getTasto4();
        tasto5= myWorld.getTasto5();
        tasto6= myWorld.getTasto6();
        tasto7= myWorld.getTasto7();
        tasto8= myWorld.getTasto8();
        tasto9= myWorld.getTasto9();
        tasto10= myWorld.getTasto10();
        tasto11= myWorld.getTasto11();
        tasto12= myWorld.getTasto12();
        tasto13= myWorld.getTasto13();
        tasto14= myWorld.getTasto14();
        tasto15= myWorld.getTasto15();
        tastoN1= myWorld.getTastoN1();
        tastoN2= myWorld.getTastoN2();
        tastoN3= myWorld.getTastoN3();
        tastoN4= myWorld.getTastoN4();
        tastoN5= myWorld.getTastoN5();
        tastoN6= myWorld.getTastoN6();
        tastoN7= myWorld.getTastoN7();
        tastoN8= myWorld.getTastoN8();
        tastoN9= myWorld.getTastoN9();
        tastoN10= myWorld.getTastoN10();
    }

    /**
     * Draws the running scene whatever the world's state is; runTime is passed on but drawRunning
     * does not read it.
     */
    public void render(float runTime) {
        drawRunning(runTime);
    }

    public void drawRunning(float runTime) {
        Gdx.gl.glClearColor(90 / 255.0f, 58 / 255.0f, 16 / 255.0f, 1);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Matrices are reloaded every frame, so a camera change applied by cam.update() in
        // GameWorld.updateRunning appears in this frame.
        shapeRenderer.setProjectionMatrix(cam.combined);
        batcher.setProjectionMatrix(cam.combined);
        // disegno striscia sopra la tastiera
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(68 / 255.0f, 43 / 255.0f, 12 / 255.0f, 1f);
        // A 15-unit strip ending at gameHeight/3, where the first row of keys begins; with
        // gameHeight 600 it covers y 185 to 200 across 600 units.
        shapeRenderer.rect(0, gameHeight / 3 - 15, 600, 15);
        // Ended before the ShapeRenderer is passed to the keys, so they receive it outside an open
        // shape batch.
        shapeRenderer.end();
        tasto1.draw(batcher, shapeRenderer);
        tasto2.draw(batcher, shapeRenderer);
        tasto3.draw(batcher, shapeRenderer);
        tasto4.draw(batcher, shapeRenderer);
        tasto5.draw(batcher, shapeRenderer);
        tasto6.draw(batcher, shapeRenderer);
        tasto7.draw(batcher, shapeRenderer);
        tasto8.draw(batcher, shapeRenderer);
        tasto9.draw(batcher, shapeRenderer);
        tasto10.draw(batcher, shapeRenderer);
        tasto11.draw(batcher, shapeRenderer);
        tasto12.draw(batcher, shapeRenderer);
        tasto13.draw(batcher, shapeRenderer);
        tasto14.draw(batcher, shapeRenderer);
        tasto15.draw(batcher, shapeRenderer);
        //disegno bordi sopra e sotto
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.BLACK);
        // The top band covers the last 3 units up to gameHeight, over the top of the keys. The
        // second band, from gameHeight/3-3 to gameHeight/3, covers the top of the strip at the
        // keys' lower edge.
        shapeRenderer.rect(0, gameHeight-3, 600, 3);
        shapeRenderer.rect(0, gameHeight / 3-3, 600, 3);
        shapeRenderer.end();
        tastoN1.draw(batcher, shapeRenderer);
        tastoN2.draw(batcher, shapeRenderer);
        tastoN3.draw(batcher, shapeRenderer);
        tastoN4.draw(batcher, shapeRenderer);
        tastoN5.draw(batcher, shapeRenderer);
        tastoN6.draw(batcher, shapeRenderer);
        tastoN7.draw(batcher, shapeRenderer);
        tastoN8.draw(batcher, shapeRenderer);
        tastoN9.draw(batcher, shapeRenderer);
        tastoN10.draw(batcher, shapeRenderer);
    }

    public void drawGameOver(float runTime) {
        // The whole running frame is painted first, then covered.
        drawRunning(runTime);
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer.setProjectionMatrix(cam.combined);
        // Blending is on only for the 0.8-alpha overlay, so the keys stay faintly visible under
        // it; it is switched off before the opaque panel.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(255 / 255.0f, 123 / 255.0f, 16 / 255.0f, 0.8f);
        shapeRenderer.rect(0, 0, 600, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        Gdx.gl.glLineWidth(2);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(253 / 255.0f, 223 / 255.0f, 193 / 255.0f, 1f);
        // An opaque panel starting 224 units below the top (144+40+40). Its height is gameHeight,
        // so it runs past the top edge; with gameHeight 600 it starts at y 376.
        shapeRenderer.rect(0, gameHeight - 144 - 40 - 40, 600, gameHeight);
        shapeRenderer.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.GRAY);
        // Two grey rules from x 30 to 570 at fixed heights 300 and 370, plus a third along the
        // panel's lower edge.
        shapeRenderer.line(30, 300, 570, 300);
        shapeRenderer.line(30, 370, 570, 370);
        shapeRenderer.line(0, gameHeight - 144 - 40 - 40, 600, gameHeight - 144 - 40 - 40);
        shapeRenderer.end();
    }

    /**
     * Measures the laid-out width of string in font with the shared GlyphLayout, so each call
     * overwrites the previous layout.
     */
    public float textWidth(BitmapFont font, String string){
        layout.setText(font,string);
        return layout.width;
    }
}
