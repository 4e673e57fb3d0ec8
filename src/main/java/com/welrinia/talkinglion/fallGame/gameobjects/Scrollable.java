/*
 * Base class for vertically placed objects. It holds position, size and a scroll speed kept in
 * velocity.y, and picks a random horizontal lane. Each update moves a collision polygon to the
 * current position and flags the object once it lies wholly below the camera view; subclasses
 * re-place it through reset.
 */
package com.welrinia.talkinglion.fallGame.gameobjects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Scrollable {
	
	 protected Vector2 position;
	 protected Vector2 velocity;

	 protected float width;
	 protected float height;
	 
	 
	 protected boolean isScrolledLeft;
	 protected float gameHeight;
	 protected boolean score= true;
	 public final float PPM = 1/10f;
	 /**
	  * Both generators are created by field initializers, which run before the constructor body
	  * calls generateRandomX.
	  */
	 protected Random r = new Random();
    protected Random rand = new Random();



    OrthographicCamera cam;
	Polygon rec1;


	
	
	public Scrollable(float x, float y, float width, float height, OrthographicCamera cam) {
		this.width = width;
		this.height = height;


		
		position = new Vector2(x, y);
		velocity = new Vector2(0,0);
        // Needs width assigned first, since the centre and right lanes subtract it.
        generateRandomX();
		isScrolledLeft = false;
		this.gameHeight = gameHeight;
		this.cam=cam;
		rec1 = new Polygon(new float[]{9,67,	    90,24,	    207,4,	    296,74,	    160,110,	    9,85});
	}
	public boolean getRandomBoolan()
	{
		return rand.nextBoolean();
	}
	public void update(float delta) {


		rec1.setPosition(position.x,position.y);

        // True when the top edge (y + height) is below the camera's bottom edge. The flag stays
        // set until reset.
        if (position.y + height < cam.position.y-cam.viewportHeight/2) {
            isScrolledLeft = true;
        }
	}
	
	public void reset(float newY) {
		position.y = newY;
		isScrolledLeft = false;
	}

    // Places the object in one of three lanes: left, centre or right
    public void generateRandomX() {
        // nextInt(3)+1 yields 1..3. With width 200 the lanes are x = 0, 200 and 400, and lane 2 is
        // centred on 300.
        int randomNum = r.nextInt((3 - 1) + 1) + 1;

        switch (randomNum) {
            case 1:
                position.x = 0;
                break;
            case 2:
                position.x = 300-width/2;
              break;
            case 3:
                position.x = 600-width;
        }
    }


	public void stop() {
		velocity.y = 0;
	}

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
		velocity.y = scrollSpeed;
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
