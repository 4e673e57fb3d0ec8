/*
 * Models one coloured ball of the game as a dynamic Box2D circle, paired with a Rectangle that
 * follows the body and a type number: 1 to 5 pick a plain colour, 6 to 12 a special ball drawn
 * with an extra overlay and the grey bomb colour. update keeps the rectangle and timer current,
 * draw layers a filled disc and sprites, and explode or onRestart reroll the type and may move the
 * body. A ball built with contatore set also carries a moves counter that explode resets, lowering
 * its reset value toward a floor of 4. The SpriteBatch must be begun when draw is called, and draw
 * leaves it begun.
 */
package com.welrinia.talkinglion.colorsGame.gameobjects;

import com.welrinia.talkinglion.colorsGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Random;

public class Ball {

    /**
     * Scale from pixel units to world units; 40 * PPM gives the 0.4 radius used for drawing and
     * hit tests.
     */
    public final float PPM = 0.01f;
    private float RESTITUTION = 0f;
    private float BALL_DENSITY = 2f;
    private float BALL_FRICTION = 0.5f;
    /**
     * Current type: 1 to 5 are plain colours, 6 to 12 special balls; set by generateRandomBall or
     * setType and read by draw and getType.
     */
    int randomBall;
    /**
     * Seconds since the last explode, added to in update.
     */
    private float explosionTime = 0f;
    private boolean explosion = false;
    private boolean contatore = false;
    /**
     * Moves remaining for a counter ball; explode resets it to mosseAlRestart.
     */
    private int mosse =13;
    /**
     * Value mosse is reset to on each explode; it starts at 13, onRestart puts it back to 13, and
     * explode lowers it by one while it stays above 4.
     */
    private int mosseAlRestart = 13;

    World physicWorld;
    Vector2 position;
    Vector2 dimension;
    BodyDef bodyDef;
    Body body;
    CircleShape ballShape;
    FixtureDef fixtureDef;
    Random r;

    Rectangle shape;

    private boolean selezionato = false;

    /**
     * RGBA of the filled disc; it is pointed at one of the arrays below rather than filled with a
     * copy of it.
     */
    private float[] color = {
            1f, 1f, 1f, 1f,
    };
    private float[] colorRed = {
            0.95686275f, 0.32156864f, 0.12941177f, 1
    };

    private float[] colorGreen = {
            0.2f, 0.8509804f, 0.039215688f, 1
    };


    private float[] colorBlue = {
            0.05490196f, 0.7607843f, 0.8509804f, 1
    };

    private float[] colorYellow = {
            1f, 0.9843137f, 0.21568628f, 1
    };

    private float[] colorPurple = {
            0.7921569f, 0.20784314f, 0.84313726f, 1
    };

    private float[] colorBomb = {
            0.27058825f, 0.27058825f, 0.27058825f, 1
    };

    /**
     * x and y are the lower-left corner of the width by height box; the body is placed at its
     * centre with radius width/2, so height only sizes the rectangle and sprites. The Random must
     * exist before generateRandomBall runs, and the shape can be disposed once the fixture exists
     * because Box2D copies it into the fixture.
     */
    public Ball(float x, float y, float height, float width, World physicWorld, boolean contatore){
        this.contatore = contatore;
        this.physicWorld = physicWorld;
        position = new Vector2(x,y);
        dimension = new Vector2(width,height);

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(position.x  + (width)/2f,position.y + height/2);

        body = physicWorld.createBody(bodyDef);

        ballShape = new CircleShape();
        ballShape.setRadius(width/2f);

        fixtureDef = new FixtureDef();
        fixtureDef.shape = ballShape;
        fixtureDef.density = BALL_DENSITY;
        fixtureDef.friction  = BALL_FRICTION;
        fixtureDef.restitution = RESTITUTION;

        body.createFixture(fixtureDef);
        ballShape.dispose();

        r = new Random();
        generateRandomBall(5);

        shape = new Rectangle(position.x, position.y, width, height);
        selezionato = false;
    }

    /**
     * Keeps shape's lower-left corner at the body centre minus half the size, so it follows
     * physics movement; after setPosition the rectangle is only refreshed here.
     */
    public void update(float delta){
        explosionTime += delta;

        shape.setPosition(body.getPosition().x - dimension.x/2f, body.getPosition().y - dimension.y/2f);
    }


    /**
     * Switches from the SpriteBatch to the ShapeRenderer for the tinted disc, since only one of
     * them may be drawing at a time, then resumes the batch. The disc radius is 0.4, or 0.48 when
     * selected, matching the 1.2 sprite scale.
     */
    public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer){
        batcher.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(color[0], color[1], color[2], 1f);
        if(!selezionato)
            shapeRenderer.circle(body.getPosition().x, body.getPosition().y, 40 * PPM, 30);
        else
            shapeRenderer.circle(body.getPosition().x, body.getPosition().y, 0.48f, 30);
        shapeRenderer.end();
        batcher.begin();

        // Types 6 to 12 add an overlay rotated with the body; types 1 to 5 have none and show only
        // the disc colour.
        switch (randomBall){
            case 6:
                batcher.draw(AssetLoader.redBoom, body.getPosition().x - dimension.x / 2f , body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension .y, 1f, 1f, (float)Math.toDegrees(body.getAngle()));
                break;
            case 7:
                batcher.draw(AssetLoader.greenBoom, body.getPosition().x - dimension.x / 2f , body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension .y, 1f, 1f, (float)Math.toDegrees(body.getAngle()));
                break;
            case 8:
                batcher.draw(AssetLoader.blueBoom, body.getPosition().x - dimension.x / 2f , body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension .y, 1f, 1f, (float)Math.toDegrees(body.getAngle()));
                break;
            case 9:
                batcher.draw(AssetLoader.yellowBoom, body.getPosition().x - dimension.x / 2f , body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension .y, 1f, 1f, (float)Math.toDegrees(body.getAngle()));
                break;
            case 10:
                batcher.draw(AssetLoader.purpleBoom, body.getPosition().x - dimension.x / 2f , body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension .y, 1f, 1f, (float)Math.toDegrees(body.getAngle()));
                break;
            case 11:
                batcher.draw(AssetLoader.bomb, body.getPosition().x - dimension.x / 2f , body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension .y, 1f, 1f, (float)Math.toDegrees(body.getAngle()));
                break;
            case 12:
                batcher.draw(AssetLoader.arcobalenoBoom, body.getPosition().x - dimension.x / 2f , body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension .y, 1f, 1f, (float)Math.toDegrees(body.getAngle()));
                break;
        }

        // The dark layer turns with the body while the light layer is drawn at angle 0, so it
        // stays fixed on screen; a selected ball is drawn 1.2 times larger with an extra layer
        // between the two.
        if(!selezionato) {
            batcher.draw(AssetLoader.ballNero, body.getPosition().x - dimension.x / 2f, body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension.y, 1f, 1f, (float) Math.toDegrees(body.getAngle()));
            batcher.draw(AssetLoader.ballBianco, body.getPosition().x - dimension.x / 2f, body.getPosition().y - dimension.y / 2f, dimension.x / 2f, dimension.y / 2f, dimension.x, dimension.y, 1f, 1f, (float) Math.toDegrees(0f));
        }
        else{
            batcher.draw(AssetLoader.ballNero, body.getPosition().x - dimension.x *1.2f / 2f, body.getPosition().y - dimension.y * 1.2f / 2f, dimension.x * 1.2f / 2f, dimension.y * 1.2f / 2f, dimension.x * 1.2f, dimension.y * 1.2f, 1f, 1f, (float) Math.toDegrees(body.getAngle()));
            batcher.draw(AssetLoader.ballAlpha, body.getPosition().x - dimension.x *1.2f / 2f, body.getPosition().y - dimension.y * 1.2f/ 2f, dimension.x * 1.2f / 2f, dimension.y * 1.2f / 2f, dimension.x * 1.2f, dimension.y * 1.2f, 1f, 1f, (float) Math.toDegrees(0f));
            batcher.draw(AssetLoader.ballBianco, body.getPosition().x - dimension.x *1.2f / 2f, body.getPosition().y - dimension.y * 1.2f/ 2f, dimension.x * 1.2f / 2f, dimension.y * 1.2f / 2f, dimension.x * 1.2f, dimension.y * 1.2f, 1f, 1f, (float) Math.toDegrees(0f));
        }

    }

    /**
     * row sets where a ball respawns; maxRandomBall is passed on unless this is a counter ball,
     * which always rerolls to a plain colour.
     */
    public void explode(int row, float delay, int maxRandomBall){
        if(contatore) {
            // Example: mosseAlRestart 13 and mosse 10 gives 12, and mosse becomes 12; once
            // mosseAlRestart reaches 4, or mosse is not below it, it no longer changes.
            if(mosseAlRestart > 4 && mosseAlRestart > mosse)
                mosseAlRestart--;
            mosse = mosseAlRestart;
        }
        explosionTime = 0;
        explosion = true;
        if(contatore)
            generateRandomBall(5);
        else
            generateRandomBall(maxRandomBall);
        // Only a plain result is moved, to x 3 and y -1 - row * 0.4 (row 2 gives -1.8); a special
        // ball keeps its place. The rectangle is refreshed at once instead of waiting for update.
        if(randomBall<=5) {
            body.setTransform(3f, -1f - row * 40 * PPM, 0f);
            shape.setPosition(body.getPosition().x - dimension.x / 2f, body.getPosition().y - dimension.y / 2f);
        }
        AssetLoader.pop.play();
        selezionato = false;
    }

    /**
     * Stops all motion before teleporting so the ball does not keep its old speed, then resets
     * both move counters to 13 and picks a plain colour.
     */
    public void onRestart(float x, float y){
        body.setLinearVelocity(0,0);
        body.setAngularVelocity(0f);
        body.setTransform(x,y,0f);
        shape.setPosition(body.getPosition().x - dimension.x/2f, body.getPosition().y - dimension.y/2f);

        mosseAlRestart = 13;
        mosse = 13;
        generateRandomBall(5);

        selezionato = false;
    }

    /**
     * Any max other than 5 only switches to the weighted draw; its value is not used. With 5,
     * nextInt(5) + 1 gives an even pick of 1 to 5.
     */
    public void generateRandomBall(int max){
        if(max == 5)
            randomBall = r.nextInt((max - 1) + 1) + 1;
        else{
            // 90% plain colours, the remaining 10% split among the special balls
            double perc = (Math.random() * 100);
            if (perc <= 18) {
                randomBall = 1;}
            if (perc > 18 && perc <= 36){
                randomBall = 2;}
            if(perc > 36 && perc <= 54){
                randomBall = 3;}
            if(perc > 54 && perc <= 72){
                randomBall = 4;}
            if(perc > 72 && perc <= 90){
                randomBall = 5;}
            if(perc > 90 && perc <= 91.4285f){
                randomBall = 6;}
            if(perc > 91.4285f && perc <= 92.857f){
                randomBall = 7;}
            if(perc > 92.857f && perc <= 94.2855f){
                randomBall = 8;}
            if(perc > 94.2855f && perc <= 95.714f){
                randomBall = 9;}
            if(perc > 95.714f && perc <= 97.1425f){
                randomBall = 10;}
            if(perc > 97.1425f && perc <= 98.571f){
                randomBall = 11;}
            if(perc > 98.571f && perc <= 100){
                randomBall = 12;}
        }

        // Every type from 6 up shares the bomb colour.
        switch (randomBall){
            case 1:
                color = colorRed;
                break;
            case 2:
                color = colorGreen;
                break;
            case 3:
                color = colorBlue;
                break;
            case 4:
                color = colorYellow;
                break;
            case 5:
                color = colorPurple;
                break;
            default:
                color = colorBomb;
                break;
        }
    }

    public void force(float x, float y){
        body.applyForceToCenter(x, y, true);
    }

    public boolean contains(float x, float y){
        // A hit is a point within 0.4 of the body centre; this radius stays the same when the ball
        // is drawn enlarged.
        if(Vector2.dst(body.getPosition().x, body.getPosition().y, x, y) < 40 * PPM) {
            Gdx.app.log("", "hai toccato una " + randomBall);
            return true;
        }
        else return false;
    }

    public Body getBody(){
        return body;
    }

    public Vector2 getDimension(){
        return dimension;
    }

    public Rectangle getShape(){
        return shape;
    }

    /**
     * Returns the y given to the constructor; it does not follow the body.
     */
    public float getY(){
        return position.y;
    }

    public int getType(){
        return randomBall;
    }

    /**
     * No range check: any value outside 1 to 5 gets the bomb colour and, unless it is 6 to 12, no
     * overlay in draw.
     */
    public void setType(int type){
        randomBall = type;
        switch (randomBall){
            case 1:
                color = colorRed;
                break;
            case 2:
                color = colorGreen;
                break;
            case 3:
                color = colorBlue;
                break;
            case 4:
                color = colorYellow;
                break;
            case 5:
                color = colorPurple;
                break;
            default:
                color = colorBomb;
                break;
        }

    }

    public void setSelezionato(boolean set){
        selezionato = set;
    }

    public float[] getColor() {
        return color;
    }

    /**
     * Moves only the body and resets its angle; velocities are kept and shape catches up on the
     * next update.
     */
    public void setPosition(float x, float y) {
        body.setTransform(x, y, 0f);
    }

    public boolean isContatore(){
        return contatore;
    }

    public int getMosseRimaste(){
        return mosse;
    }

    public void setMosseRimaste(int set){
        mosse= set;
    }
}
