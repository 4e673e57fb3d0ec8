/*
 * Strip of spikes drawn at the camera's bottom edge plus an offset that bobs between about -0.6
 * and -0.1. It sinks at 1 unit per second and rises at 5. The polygon follows the drawn rectangle.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;

public class Punte {
    public final float PPM = 0.01f;
    /**
     * The initial 0.05 is replaced on the first update, since an offset of 0 is above -0.1.
     */
    private float valoreMovimento = 5 * PPM, x, y, movimentoInterno = 0, w, h;
    private Polygon formaPunte;
    //Camera
    private OrthographicCamera cam;

    public Punte(float x, float y, float w, float h, OrthographicCamera cam) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.cam = cam;
        // Local rectangle vertices; setPosition in update moves it into place.
        formaPunte = new Polygon(new float[]{0, 0, w, 0, w, h, 0, h});
        movimentoInterno = 0;
    }

    public void update(float delta) {
        // y uses the offset from before this frame's step, so it trails by one frame.
        y = cam.position.y - cam.viewportHeight / 2 + movimentoInterno;
        // The switching values are not scaled by PPM: 5 and -1 units per second.
        if (movimentoInterno < -60 * PPM) valoreMovimento = 5;
        else if (movimentoInterno > -10 * PPM) valoreMovimento = -1;
        movimentoInterno += valoreMovimento * delta;
        formaPunte.setPosition(x, y);
    }

    public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
        batcher.draw(AssetLoader.punte, x, y, w, h);
    }

    public void onRestart(float x, float y) {
        this.x = x;
        this.y = y;
        movimentoInterno = 0;
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }
}
