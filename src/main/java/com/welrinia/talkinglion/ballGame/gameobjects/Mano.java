/*
 * Hint animation that stays hidden for its first 2 seconds, then draws an arrow and a phone sprite
 * sweeping between x 250 and 350 at 150 units per second. Coordinates are drawn as given, with no
 * PPM scale.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Mano {
    private float x, y;
    private float velocity = 150;
    private float time = 0;

    public Mano(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void update(float delta) {
        time += delta;
        // The direction is checked before the move, so x can overshoot by one step: 349 + 150 *
        // 0.016 gives 351.4, and the next frame reverses.
        if (time > 2) {
            if (x > 350)
                velocity = -150;
            else if (x < 250)
                velocity = 150;
            x += velocity * delta;
        }
    }

    public void draw(SpriteBatch batcher) {
        if (time > 2) {
            batcher.draw(AssetLoader.freccia, 105, 269, 391, 63);
            batcher.draw(AssetLoader.telefonino, x - 38, 230, 77, 141);
        }
    }

    public void onRestart() {
        // Resetting time hides the hint again for 2 seconds; x keeps its last value.
        time = 0;
        velocity = 150;
        y = 1000;
    }
}
