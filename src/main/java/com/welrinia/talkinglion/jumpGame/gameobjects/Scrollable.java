/*
 * Base for objects placed in camera space. It holds position, speed, size, a box polygon and two
 * random sources. update keeps the polygon on the position and flags the object once it passes the
 * bottom of the camera view (y grows downward), and reset then moves it to a new y.
 */
package com.welrinia.talkinglion.jumpGame.gameobjects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Scrollable {


    // Protected so they can be accessed from subclasses
    protected Vector2 position;
    protected Vector2 velocity;
	protected float width;
	protected float height;
	public final float PPM = 0.1f;

    // true once the object has scrolled out of view
    protected boolean isScrolledLeft;

    // game height (screen height)
    protected float gameHeight;
	/**
	 * Set back to true by the subclasses' reset and onRestart, and read and changed through
	 * isScore and setScore.
	 */
	protected boolean score = true;

	OrthographicCamera cam;
	Polygon rec1;
	

    // Constructor
    public Scrollable(float x, float y, float width, float height,OrthographicCamera cam) {
        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        this.width = width;
        this.height = height;
        isScrolledLeft = false;
        this.gameHeight = gameHeight;
        this.cam=cam;
        rec1 = new Polygon(new float[] {0, 0,  width, 0, width, height, 0, height});
        r = new Random();
        rand = new Random();
    }
    /**
     * Subclasses draw positions from r and coin flips from rand.
     */
    protected Random r ;
    protected Random rand ;
    
    public boolean getRandomBoolan() {
        return rand.nextBoolean();
    }


    public void update(float delta) {
    	rec1.setPosition(position.x,position.y);
        // Past the camera's edge, the object has scrolled out of view
        if(position.y > cam.position.y + cam.viewportHeight/2)
        	isScrolledLeft = true;

    }
    /**
     * Only y and the off-view flag change here, so subclasses pick their own x after calling it.
     */
    public void reset(float newY) {
        position.y = newY;
        // Reset the isScrolledLeft boolean
        isScrolledLeft = false;
    }
    public void stop(){
    	velocity.y=0;
    }


    // Getters
    public boolean isScrolledLeft() {
        return isScrolledLeft;
    }

    public float getTailY() {
        return position.y;
    }

    public float getX() {
        return position.x;
    }
    public float getScrollSpeed() {
		return velocity.y;
	}
	public void setScrollSpeed(float scrollSpeed) {
		this.velocity.y = scrollSpeed;
	}
	public float getWidth() {
		return width;
	}
	public float getHeight() {
		return height;
	}
	public boolean isScore() {
		return score;
	}
	public void setScore(boolean score) {
		this.score = score;
	}
	public Polygon getRec() {
		return rec1;
	}
	public float getY() {
		return position.y;
	}
}
