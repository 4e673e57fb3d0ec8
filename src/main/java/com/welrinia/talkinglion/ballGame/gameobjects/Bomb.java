/*
 * Places a bomb under a Ground and keeps it moving with that ground. bombPosition picks a side at
 * random and an x inside that side's free span; when the span is too narrow, the bomb is parked
 * far to the left. update rebuilds x from the ground's current x every frame, sets y just below
 * the ground and moves the hit rectangle. explode replays the shared explosion effect and sound.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class Bomb {

    private Ground ground;
    public final float PPM = 0.01f;
    /**
     * x works out to ground x now, minus ground x at placement, plus distanzaX. With ground at 1
     * when placed and distanzaX 2.5, a ground at 1.4 puts the bomb at 2.9.
     */
    private float x, y, distanzaX, distanzaGroundIniziale = 0; //distanza da sinistra dalla camera
    private ParticleEffect peExplosion;
    //ricerca box2d
    private Rectangle shape;
    //Random
    private Random r;

    public Bomb(Ground ground) {
        this.ground = ground;
        peExplosion = AssetLoader.peExplosion;
        // Hit box inset from the sprite corner; it is built while x and y are still 0 and becomes
        // correct after the first update.
        shape = new Rectangle(x + 0.033f, y + 0.08f, 0.407f, 43 * PPM);
        //Random Bomb
        r = new Random();
        //bomb position
        bombPosition();
    }

    public void update(float delta) {
        x = ground.getX() + distanzaGroundIniziale + distanzaX;
        // The sprite is drawn 0.51 tall, so its top sits at ground y minus half the ground height.
        y = ground.getY() - ground.getHeight() / 2 - 0.51f;
        peExplosion.update(delta);
        shape.setPosition(x + 0.033f, y + 0.08f);
    }

    //Metodo draw
    public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer, float runTime) {
        batcher.draw(AssetLoader.animationBomb.getKeyFrame(runTime, true), x, y, 0.59f, 0.51f);
        // Expects the batch to be begun on entry, and leaves it begun again on return.
        batcher.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.end();
        batcher.begin();
    }

    public void drawExplosion(SpriteBatch batcher) {
        peExplosion.draw(batcher);
    }

    public void bombPosition() {
        //devo spawnare alla perfezione con la camera
        if (getRandomBoolean()) { //metto bomba a sinistra
            //scelta x [GroundX+5 - GroundX - width bomba]
            if (ground.getX() + 5 > 0.5f) {
                // Picks a value in [-0.3, groundX + 4.7).
                distanzaX = r.nextFloat() * ((ground.getX() + 5) - 0) + 0 - 30 * PPM;
                distanzaGroundIniziale = -ground.getX();
            } else {
                // Parks the bomb off to the left; distanzaGroundIniziale keeps its previous value
                // in this branch.
                distanzaX = -300;
            }
        } else { //metto la bomba a destra
            //scelta x [GroundX+5+1.3 - WorldWidth - width bomba]
            if (6 - ((ground.getX() + 5) + 1.3f) > 0.5f) {
                // The span starts at s = groundX + 6.3 and ends at 5.8. For groundX = -2, s is
                // 4.3, the room check gives 1.7 > 0.5, and x falls in [4.3, 5.8).
                distanzaX = (ground.getX() + 5 + 1.3f) + r.nextFloat() * (580 * PPM - (ground.getX() + 5 + 1.3f));
                distanzaGroundIniziale = -ground.getX();
            } else {
                distanzaX = -300;
            }
        }
    }

    public void explode() {
        peExplosion.reset();
        // The effect is offset 0.1 in each axis from the sprite corner.
        peExplosion.setPosition(x + 10 * PPM, y + 10 * PPM);
        peExplosion.start();
        AssetLoader.explode.play();
    }

    public boolean getRandomBoolean() {
        return r.nextBoolean();
    }

    public void reset() {
        bombPosition();
    }

    public void onRestart() {
        bombPosition();
    }

    public Rectangle getShape() {
        return shape;
    }

}
