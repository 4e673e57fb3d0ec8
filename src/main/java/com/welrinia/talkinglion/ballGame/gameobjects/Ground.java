/*
 * Draws and resets a two-body scrolling ground whose physics and scrolling state come from
 * Scrollable. draw renders each of body1 and body2 as two half-width tiles, capping the right end
 * of body1 and the left end of body2 with 0.07-wide edge pieces. onRestart stops both bodies, puts
 * them back in their starting layout and resets the flags and velocity held by the parent.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.World;

public class Ground extends Scrollable {

    public Ground(float x, float y, float width, float height, float scrollSpeed, World physicWorld, OrthographicCamera cam, boolean muovo) {
        super(x, y, width, height, scrollSpeed, physicWorld, cam, muovo);
    }

    /**
     * Begins and ends the batch itself, so the caller must not have that batcher begun;
     * SpriteBatch rejects a second begin.
     */
    public void draw(ShapeRenderer shapeRenderer, SpriteBatch batcher) {
        batcher.begin();
        // Tiles are placed from the body's left edge, derived from its centre.
        batcher.draw(AssetLoader.ground, body1.getPosition().x - width / 2, body1.getPosition().y - height / 2, width / 2, height);
        batcher.draw(AssetLoader.ground, width / 2 + (body1.getPosition().x - width / 2), body1.getPosition().y - height / 2, width / 2, height);
        batcher.draw(AssetLoader.groundDestro, width + (body1.getPosition().x - width / 2), body1.getPosition().y - height / 2, 0.07f, height);
        batcher.draw(AssetLoader.groundSinistro, body2.getPosition().x - width / 2 - 0.07f, body2.getPosition().y - height / 2, 0.07f, height);
        batcher.draw(AssetLoader.ground, body2.getPosition().x - width / 2, body2.getPosition().y - height / 2, width / 2, height);
        batcher.draw(AssetLoader.ground, width / 2 + (body2.getPosition().x - width / 2), body2.getPosition().y - height / 2, width / 2, height);
        batcher.end();
    }

    public void onRestart(float x, float y, float scrollSpeed) {
        velocity.x = 0;
        // Both components are cleared first; only y is then set to scrollSpeed.
        velocity.y = 0;
        //!started
        inMovimento = false;
        position.y = y;
        position.x = x;
        isScrolledLeft = false;
        body1.setLinearVelocity(0, 0);
        body1.setAngularVelocity(0);
        body2.setLinearVelocity(0, 0);
        body2.setAngularVelocity(0);
        //Vertical Y speed
        velocity.y = scrollSpeed;
        // Bodies are set by centre, with body2 6.3 (630 * PPM) to the right of body1. For x = 0,
        // body1's centre is at width/2 and body2's at width/2 + 6.3.
        body1.setTransform(position.x + width / 2, position.y + height / 2, 0);
        body2.setTransform(position.x + width / 2 + 630 * PPM, position.y + height / 2, 0);
        started = false;
        score = true;
    }

}
