/*
 * One piano key that plays its sound when touched and is drawn gray while held. Black keys are
 * hit-tested across their whole rectangle, but white keys only across their lower half. tocco
 * presses the key, toccoUp releases it, and a drag that leaves the rectangle also releases it.
 * draw opens and closes its own batch or shape renderer, so neither may already be begun when it
 * is called.
 */
package com.welrinia.talkinglion.pianoForteGame.gameobjects;

import com.welrinia.talkinglion.pianoForteGame.helpers.AssetLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class Tasto {

    //Position and Dimension
    private final boolean tastoNero;
    private float x, y, w, h;
    private Rectangle rectangle;
    private boolean toccato = false;

    Sound suonoTasto;

    public Tasto(float _x, float _y, float _w, float _h, Sound suonoTasto, boolean tastoNero) {
        x = _x;
        y = _y;
        w = _w;
        h = _h;
        this.suonoTasto = suonoTasto;
        this.tastoNero = tastoNero;

        // For a white key at y=0 with h=300, the hit area runs from y=150 to 300, so a touch at
        // y=100 is ignored.
        if(tastoNero)
            rectangle = new Rectangle(_x, _y, _w, _h);
        else
            rectangle = new Rectangle(_x, _y+(_h/2), _w, _h/2);
    }

    public void update(float delta) {

    }

    public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
        if(tastoNero){
            batcher.begin();

            if(toccato) batcher.setColor(Color.GRAY);
            else batcher.setColor(Color.WHITE);
            // The black key texture is drawn 4 pixels narrower on each side and 6 pixels taller
            // than its bounds.
            batcher.draw(AssetLoader.tastoNero,x + 4,y,w - 8, h + 6);

            batcher.end();
        }else{
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);

            if(toccato) shapeRenderer.setColor(Color.GRAY);
            else shapeRenderer.setColor(Color.WHITE);

            shapeRenderer.rect(x, y, w, h);

            shapeRenderer.setColor(Color.BLACK);
            // These add a 2-pixel black line along the key's right edge and along its y edge, each
            // 400 long.
            shapeRenderer.rect(x + w - 2, y, 2, 400);
            shapeRenderer.setColor(Color.BLACK);
            shapeRenderer.rect(x ,y , 400, 2);
            shapeRenderer.end();
        }
    }

    public void tocco(float xx, float yy) {
        if(rectangle.contains(xx,yy)) toccato();
    }

    public void toccoUp(float xx, float yy) {
        if(rectangle.contains(xx,yy)) alzato();
    }

    public void toccoMovimento(float xx, float yy) {
        if(!rectangle.contains(xx,yy)) alzato();
    }



    /**
     * Sound plays only on the change from up to down, so repeated touch events on a held key do
     * not replay it.
     */
    public void toccato(){
        if (!toccato) suonoTasto.play();
        toccato = true;
    }

    public void alzato(){
        toccato = false;
    }

    public Rectangle getRec(){
        return rectangle;
    }

    public float getY() {
        return y;
    }

    public float getX() {
        return x;
    }

}
