/*
 * Wraps one Box2D dynamic circle body together with its sprite, an axis-aligned hit rectangle and
 * the particle effect held by AssetLoader. The constructor builds the body around the given
 * lower-left corner and picks a random ball look. Each frame, update pushes the body sideways from
 * the accelerometer, re-syncs the rectangle and wraps the ball across the horizontal edges.
 * updateParticle keeps the effect on the body and tinted to the current look. explode hides the
 * sprite and starts the effect, and onRestart clears that state, moves the body and rolls a new
 * look.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Ball {
    public final float PPM = 0.01f;
    /**
     * Hides the sprite in draw; explode sets it and only onRestart clears it.
     */
    private boolean explosion = false;
    //variabili del rettangolo
    Vector2 position;
    /**
     * Stored as (width, height), although the constructor receives height before width.
     */
    Vector2 dimension;
    BodyDef bodyDef;
    Body body;
    CircleShape ballShape;
    FixtureDef fixtureDef;
    //Random
    Random r;
    /**
     * Always in 1..4 after generateRandomBall, which picks the texture and tint.
     */
    int randomBall = 1; //rosso
    //ricerca box2d
    Rectangle shape;
    //World
    World physicWorld;
    //Texture
    TextureRegion region;
    private ParticleEffect peBallExplo;
    /**
     * Points at one of the palette arrays below rather than a copy, so writing into color in place
     * would change that palette.
     */
    private float[] color = new float[] {1,1,1,1}; //rgba
    private float[] colorRed = new float[]{245f/255f, 79f/255f, 0, 1};
    private float[] colorGreen = new float[]{218f/255f, 221f/255f, 85f/255f, 1};
    private float[] colorWhite = new float[]{1,1,1,1};

    /**
     * The circle radius comes from width alone, while the sprite and rectangle use both width and
     * height.
     */
    public Ball(float x, float y, float height, float width, World physicWorld) {
        this.physicWorld = physicWorld;
        position = new Vector2(x, y);
        dimension = new Vector2(width, height);
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Box2D places a body by its centre, so the lower-left corner is shifted by half the size.
        bodyDef.position.set(position.x + width / 2, position.y + height / 2);
        body = physicWorld.createBody(bodyDef);
        ballShape = new CircleShape();
        ballShape.setRadius((width) / 2);
        fixtureDef = new FixtureDef();
        fixtureDef.shape = ballShape;
        fixtureDef.density = 2;
        fixtureDef.friction = 1;
        fixtureDef.restitution = 0.5f;
        body.createFixture(fixtureDef);
        // The fixture keeps its own copy of the shape, so the native shape can be freed right
        // away.
        ballShape.dispose();
        //Random Palla
        r = new Random();
        //TEXTURE
        region = new TextureRegion();
        // Needs r and region to exist first; calling it earlier would throw a
        // NullPointerException.
        generateRandomBall();
        shape = new Rectangle(position.x, position.y, width, height);
        // Particle Ball Explosion
        peBallExplo = AssetLoader.peBallExplo;
    }

    public void updateParticle(float delta) {
        //IMPOSTO L'ESPLOSIONE DI PARTICELLE
        peBallExplo.update(delta);
        // Set after the effect's update so the particles follow the body's current centre; the
        // tint is reapplied every frame because onRestart can change color.
        peBallExplo.setPosition(body.getPosition().x, body.getPosition().y);
        Array<ParticleEmitter> emitters = peBallExplo.getEmitters();
        //Cambio colore alle particelle
        for (int i = 0; i < emitters.size; i++) {
            (emitters.get(i).getTint()).setColors(color);
        }
    }

    public void update(float delta) {
        // Readings between -1 and 1 are ignored. The force has the opposite sign of the reading: a
        // reading of 2.5 pushes with -2.5 along x.
        if(Gdx.input.getAccelerometerX()>1f ||Gdx.input.getAccelerometerX()<-1f ){ //se x è grande
            body.applyForceToCenter(-Gdx.input.getAccelerometerX(),0,true);
        }
        // The rectangle is anchored at its lower-left corner, derived from the body centre.
        shape.setPosition(body.getPosition().x - dimension.x / 2, body.getPosition().y - dimension.y / 2);
        //Hero tocca il bordo sinistro
        if (body.getPosition().x - dimension.x / 2 < 0 - dimension.x) {
            // This fires only once the ball is fully past the left edge. With width 0.5, a centre
            // below -0.25 moves to 6.25, whose left edge of 6.0 does not trigger the right-edge
            // wrap.
            body.setTransform(6 + dimension.x / 2, body.getPosition().y, body.getAngle());
        }
        //Hero tocca il bordo destro
        if (body.getPosition().x - dimension.x / 2 > 6) {
            // The centre goes to -width/2. With width 0.5 the left edge lands at -0.5, which is
            // not below -0.5, so the two wraps never bounce the ball back and forth.
            body.setTransform(0 - dimension.x / 2, body.getPosition().y, body.getAngle());
        }
    }

    //Metodo draw
    public void draw(SpriteBatch batcher) {
        if (!explosion) {
            // Rotation is about the sprite centre and converts the body angle from radians.
            batcher.draw(region,
                    body.getPosition().x - dimension.x / 2,
                    body.getPosition().y - dimension.y / 2,
                    dimension.x / 2,
                    dimension.y / 2,
                    dimension.x, dimension.y,
                    1, 1,
                    (float) Math.toDegrees(body.getAngle()));
        }
        // Drawn even while no explosion is running; it shows nothing until started.
        peBallExplo.draw(batcher);
    }

    public void explode() {
        explosion = true;
        // reset before start so each explosion replays from its first frame.
        peBallExplo.reset();
        peBallExplo.setPosition(body.getPosition().x, body.getPosition().y);
        peBallExplo.start();
    }

    public void onRestart(float x, float y) {
        // Velocities are cleared so the ball does not carry momentum into the new round.
        body.setLinearVelocity(0, 0);
        body.setAngularVelocity(0);
        //bisogna resettare il ball che non sia piu esploso
        body.setTransform(x, y, 0);
        // Synced now so the hit rectangle is not stale until the next update.
        shape.setPosition(body.getPosition().x - dimension.x / 2, body.getPosition().y - dimension.y / 2);
        generateRandomBall(); //Riprendo altri tipi di palla
        explosion = false;
    }

    public void generateRandomBall() {
        // nextInt(4) gives 0..3 and +1 gives 1..4, so one of the four cases always sets both
        // region and color.
        randomBall = r.nextInt(4) + 1;  // ritorna un numero compreso tra [0,4)-> [0,3] -> [1,4]
        switch (randomBall) {
            case 1: //Red;
                region.setRegion(AssetLoader.ball);
                color = colorRed;
                break;
            case 2:  //White
                region.setRegion(AssetLoader.soccer);
                color = colorWhite;
                break;
            case 3: //Green
                region.setRegion(AssetLoader.tennis);
                color = colorGreen;
                break;
            case 4: //White
                region.setRegion(AssetLoader.volley);
                color = colorWhite;
                break;
        }//Fine switch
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

    /**
     * Returns the constructor's y, which nothing here updates from the body.
     */
    public float getY() {
        return position.y;
    }

    public TextureRegion getRegion() {
        return region;
    }

}
