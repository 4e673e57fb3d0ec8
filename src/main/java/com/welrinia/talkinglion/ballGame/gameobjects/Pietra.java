/*
 * Wraps a heavy, non-bouncing Box2D box body with a sprite and a hit rectangle synced in update.
 * reset places the stone below the ground at one of two random x spots, and onRestart always uses
 * the right-hand one. Both clear scrolledOut, which other code sets to mark the stone free for
 * respawn.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Random;

public class Pietra {
    public final float PPM = 0.01f;
    //Variabili pietra
    Vector2 position;
    Vector2 dimension;
    //Shape
    BodyDef bodyDef;
    Body body;
    PolygonShape pietraShape;
    FixtureDef fixtureDef;
    TextureRegion region;
    //Ricerca Box2D
    Rectangle shape;
    //World
    World physicWorld;
    //Can be spawn
    private boolean scrolledOut = true;
    //Random
    private Random r;

    public Pietra(float x, float y, float width, float height, World physicWorld) {
        this.physicWorld = physicWorld;
        position = new Vector2(x, y);
        dimension = new Vector2(width, height);
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(position.x + width / 2, position.y + height / 2);
        body = physicWorld.createBody(bodyDef);
        pietraShape = new PolygonShape();
        // setAsBox takes half extents, so the box matches width by height.
        pietraShape.setAsBox(width / 2, height / 2);
        fixtureDef = new FixtureDef();
        fixtureDef.shape = pietraShape;
        // High density makes the stone hard for lighter bodies to push.
        fixtureDef.density = 100; //come peso ben definito
        fixtureDef.friction = 0.2f;
        fixtureDef.restitution = 0; //settiamo che non rimbalza
        // The fixture keeps its own copy of the shape, so freeing pietraShape afterwards is
        // allowed.
        body.createFixture(fixtureDef);
        pietraShape.dispose();
        region = new TextureRegion();
        region.setRegion(AssetLoader.pietra);
        shape = new Rectangle(position.x, position.y, width, height);
        //Random
        r = new Random();
    }

    public void update(float delta) {
        // Converts the body centre to the rectangle's lower-left corner.
        shape.setPosition(body.getPosition().x - dimension.x / 2, body.getPosition().y - dimension.y / 2);
    }

    public void draw(SpriteBatch batcher) {
        // Rotation is fixed at 0, so the sprite never tilts even if the body turns.
        batcher.draw(region,
                body.getPosition().x - dimension.x / 2,
                body.getPosition().y - dimension.y / 2,
                dimension.x / 2,
                dimension.y / 2,
                dimension.x, dimension.y,
                1, 1,
                0);
    }

    public boolean getRandomBoolean() {
        return r.nextBoolean();
    }

    public void reset(float groundX, float groundY, float groundHeight) {
        //prendi posizione e faccia settaggio suo fixture (body e quindi velocita)
        if (getRandomBoolean()) {
            // Left spot: the centre is at groundX + 5 - w/2 - 0.4, so with groundX 0 and w 0.5
            // that is 4.35. The y puts the stone's top at groundY - groundHeight/2.
            setPosition(groundX + 5 - dimension.x / 2 - 40 * PPM, groundY - groundHeight / 2 - dimension.y / 2); //aumento x di 5f
        } else {
            // Right spot: for the same numbers, 5 + 2.2 - 0.25 = 6.95.
            setPosition(groundX + 5 + 2.2f - dimension.x / 2, groundY - groundHeight / 2 - dimension.y / 2);
        }
        setScrolledOut(false);
    }

    public void onRestart(float groundX, float groundY, float groundHeight) {
        //prendi posizione e faccia settaggio suo fixture (body e quindi velocita)
        setPosition(groundX + 5 + 2.2f - dimension.x / 2, groundY - groundHeight / 2 - dimension.y / 2);
        setScrolledOut(false);
    }

    public void force(float x, float y) {
        body.applyForceToCenter(x, y, true);
    }

    public Body getBody() {
        return body;
    }

    public Vector2 getDimension() {
        return dimension;
    }

    public Rectangle getShape() {
        return shape;
    }

    public void setPosition(float x, float y) {
        // Also resets the angle to 0; velocity is left untouched.
        body.setTransform(x, y, 0);
    }

    public void setScrolledOut(boolean scrolledOut) {
        this.scrolledOut = scrolledOut;
    }

    public boolean isScrolledOut() {
        return scrolledOut;
    }

}
