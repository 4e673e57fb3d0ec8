/*
 * Cloud that sinks relative to the camera's bottom edge by 0.2 units per second. Once fully below
 * that edge, it respawns higher up at a random x.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class Nuvola {
    public final float PPM = 0.01f;
    private float distanza = 3,x, y, w, h;
    //Camera
    private OrthographicCamera cam;
    private Random rand;

    public Nuvola(float x, float y, float w, float h, OrthographicCamera cam) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.cam = cam;
        rand = new Random();
    }

    public void update(float delta) {
        // 20 * delta * PPM is 0.2 units per second.
        distanza-= 20*delta*PPM;
        y = cam.position.y - cam.viewportHeight / 2+distanza;
        //x è ferma
        if (y + h < cam.position.y - cam.viewportHeight / 2) {
            // nextInt(701) gives 0..700, so the new distance is 12 to 19 units. nextInt(607) - 228
            // gives -228..378, so x is -2.28 to 3.78.
            distanza = (rand.nextInt(701) + 1200)*PPM;
            x = (rand.nextInt(607) - 228)*PPM;
        }
    }

    public void draw(SpriteBatch batcher) {
        batcher.draw(AssetLoader.nuvola, x, y, w, h);
    }

    public void onRestart(float x, float y) {
        this.x = x;
        this.y = y;
        distanza = 3;
    }

}
