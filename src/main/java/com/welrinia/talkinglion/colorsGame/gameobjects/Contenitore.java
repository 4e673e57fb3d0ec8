/*
 * Builds a fixed container from three static Box2D bodies sharing one position: a left wall, a bar
 * at y 8.95 to 9.5 joining them, and a right wall, each a polygon in world units. update copies
 * the body position into x and y, which draw uses to place the container texture, so update must
 * run before draw or the texture sits at 0, 0. A separate Polygon outline is moved along in
 * update.
 */
package com.welrinia.talkinglion.colorsGame.gameobjects;

import com.welrinia.talkinglion.colorsGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Contenitore {

    private float x, y;
    public final float PPM = 0.01f;

    World physicWorld;
    BodyDef bodyDef;
    Body body;
    PolygonShape contenitoreShape;
    FixtureDef fixtureDef;

    Body body2;

    Body body3;

    Polygon contenitoreForma;

    /**
     * One PolygonShape is reused: set replaces its vertices and each createFixture copies the
     * current ones, so it is disposed only after the last fixture.
     */
    public Contenitore(float x, float y, World physicWorld){
        this.physicWorld = physicWorld;

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(x,y);

        body = physicWorld.createBody(bodyDef);

        contenitoreShape = new PolygonShape();
        // Left wall triangle from (0.25, 0) up to the edge at y 8.95.
        contenitoreShape.set(new float[]{
                0.25f,0,
                0.7f,8.95f,
                -10*PPM,8.95f,

        });

        fixtureDef = new FixtureDef();
        fixtureDef.shape = contenitoreShape;

        body.createFixture(fixtureDef);

        body2 = physicWorld.createBody(bodyDef);

        // Bar 0.55 thick spanning x -0.1 to 6.06.
        contenitoreShape.set(new float[]{
                -10*PPM,8.95f,
                6.06f,8.95f,
                6.06f,9.5f,
                -10*PPM,9.5f,

        });

        fixtureDef.shape = contenitoreShape;

        body2.createFixture(fixtureDef);

        body3 = physicWorld.createBody(bodyDef);

        // Right wall triangle, mirroring the left one.
        contenitoreShape.set(new float[]{
                5.75f,0,
                6.06f,8.95f,
                530*PPM,8.95f,

        });
        fixtureDef.shape = contenitoreShape;

        body3.createFixture(fixtureDef);
        contenitoreShape.dispose();
        // Outline polygon in world units, kept at the body position by update; it takes no part in
        // collisions.
        contenitoreForma = new Polygon(new float[]{
                0,0,
                43*PPM,0,
                43*PPM,588*PPM,
                4.63f,588*PPM,
                4.63f,0,
                5.18f,0,
                5.18f,634*PPM,
                0,634*PPM,

        });
    }

    public void update(float delta){
        x = body.getPosition().x ;
        y = body.getPosition().y ;

        contenitoreForma.setPosition(x,y);
    }

    public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer){
        // Texture drawn 6 by 8.86 units, 2.1 above the body origin.
        batcher.draw(AssetLoader.contenitore, x, y + 2.1f, 6 , 8.86f);
    }

    /**
     * Only the cached x and y change; the static bodies stay put, so the next update replaces
     * these with the body position.
     */
    public void onRestart(float x, float y){
        this.x = x;
        this.y = y;
    }

}
