/*
 * Moves a pair of kinematic Box2D box bodies, one offset to the right of the other, scrolling them
 * vertically once the device is tilted and optionally swinging them sideways. The constructor
 * creates both bodies in the given world. Each frame, update changes the vertical speed, gives the
 * same velocity to both bodies, mirrors the motion in position and the rectangle, and flags the
 * object once body1 has dropped below the camera view. reset then places the pair at a new y with
 * a random x and a random choice of swinging.
 */
package com.welrinia.talkinglion.ballGame.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.Random;

public class Scrollable {
	
	World physicWorld;
	
	protected boolean score=true;
	
	public final float PPM = 1/100f; // metres per pixel
	
	// Objects' variables
	protected Vector2 position;
	protected Vector2 velocity;
	protected float width;
	protected float height;
	/**
	 * Set by update once body1 is wholly below the camera view; only reset clears it.
	 */
	protected boolean isScrolledLeft;
	
	protected float gameHeight;
	
	protected boolean started = false;
	protected boolean inMovimento=false;
	/**
	 * When false, reset never turns on the sideways swing.
	 */
	protected boolean muovo=true;
	
	OrthographicCamera cam;
	
	Rectangle rec1;
	
	protected Random r;
	
	Body body1;
	Body body2;
	
	public Scrollable(float x, float y, float width, float height,
			float scrollSpeed, World physicWorld, OrthographicCamera cam, boolean muovo) {
		
		position = new Vector2(x, y);
		velocity = new Vector2(0, scrollSpeed);
		this.width = width;
		this.height = height;
		isScrolledLeft = false;

		this.gameHeight = gameHeight;
		this.cam=cam;
		
		// Starts half a height above the bottom-left corner and is three widths wide.
		rec1 =new Rectangle(position.x, position.y +height/2, width*3, height);
		
		r = new Random();
		
		BodyDef def = new BodyDef();
		def.type=BodyDef.BodyType.KinematicBody;
		BodyDef def2 = new BodyDef();
		def2.type=BodyDef.BodyType.KinematicBody;
		
		FixtureDef fixture=new FixtureDef();
		fixture.friction=1;
		fixture.restitution=0;
		
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents, so each box is width by height around its body centre; the
		// half sizes added below make position the bottom-left corner.
		shape.setAsBox(width/2, height/2);

		def.position.set(width/2 + position.x, height/2 + position.y);
		fixture.shape=shape;
		
		body1=physicWorld.createBody(def);
		body1.createFixture(fixture);
		
		// second body sits to the right of the first one, leaving a gap
		def2.position.set(width/2 + position.x+630*PPM, height/2 + position.y);
		body2=physicWorld.createBody(def2);
		body2.createFixture(fixture);
		
		
		
		// Box2D copies the shape into each fixture, so the shape can be disposed after both
		// fixtures exist.
		shape.dispose();
		
		this.muovo=muovo;
		
	}

	public void update(float delta) {
		
		if(inMovimento){
			// Below -4 the pair is pushed right and above -0.5 it is pushed left; in between the
			// previous x velocity is kept, so the pair swings between those bounds.
			if(position.x<-4)
				velocity.x=60f*delta;
			else if(position.x>-0.5f)
				velocity.x=-60f*delta;
		}
		else{
			velocity.x=0;
		}
	
		// tilting the device starts the scrolling
		if (Gdx.input.getAccelerometerX() >1 || Gdx.input.getAccelerometerX() <-1){
			// Nothing in this class sets started back to false.
			started = true;
		}
		
		if(started){
			// At 60 fps (delta about 0.0167) this takes about 0.00056 from velocity.y per frame,
			// about 0.033 per second.
			velocity.y-=delta/30f;
			
			// Kinematic bodies move only by their set velocity, so giving both the same vector
			// keeps the 6.3-unit gap.
			body1.setLinearVelocity(velocity);
			body2.setLinearVelocity(velocity);
			
			// cpy keeps velocity itself from being scaled by delta.
			position.add(velocity.cpy().scl(delta));
		}
		
		rec1.set(position.x, position.y +height/2, width*3, height);

		// Body position is the box centre, so adding height/2 gives its top edge.
		if(body1.getPosition().y + height/2 < cam.position.y -cam.viewportHeight/2f){
			isScrolledLeft = true;
		}
		
	}
	
	public boolean getRandomBoolean() {
	       return r.nextBoolean();
	}
	
	// Reset: Should Override in subclass for more specific behaviour.
	public void reset(float newY) {
		position.y = newY;
		isScrolledLeft = false;
		
		// posRand lies in [50, 500), so x lies in (-5, -0.5]; for example nextFloat 0.5 gives 275
		// and x = -2.75.
		float posRand =50+ r.nextFloat()*450;
		position.x =-PPM*posRand;
		
		body1.setTransform(position.x + width/2, position.y + height/2, 0);
		body2.setTransform(position.x + width/2+630*PPM, position.y + height/2, 0);
		
		score = true;
		if(muovo)
			inMovimento=getRandomBoolean();
		else
			inMovimento=false;
		
		if(inMovimento)
			velocity.x=1;
		else
			velocity.x=0;
	}

	public void stop() {
		velocity.y = 0;
	}

	// Getters and setters
	public boolean isScrolledLeft() {
		return isScrolledLeft;
	}

	public float getTailY() {
		return position.y;
	}
	public float getX() {
		return position.x;
	}
	public float getY(){
		// Returns the centre of body1, unlike getTailY, which returns the bottom edge kept in
		// position.
		return body1.getPosition().y;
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
	

	public Body getBody1() {
		return body1;
	}

	public Body getBody2() {
		return body2;
	}

	public Rectangle getRec() {
		return rec1;
	}

}
