/*
 * Holds a sprite's box and draws the AssetLoader.nuvola region stretched to it, placing it at
 * random horizontal positions. onRestart randomizes both axes; reset moves it to the camera edge
 * with a new x.
 */
package com.welrinia.talkinglion.MultiPiano.gameobjects;

import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class Nuvola {
	private float x, y, w, h;
	private Random random;
	
	public Nuvola(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.w = width;
		this.h = height;
		
		random = new Random();
	}
	
	public void update(float delta) {
		
	}
	
	/**
	 * Stretches the region to w by h; the batch must already be begun by the caller.
	 */
	public void draw(SpriteBatch batcher) {
    	batcher.draw(AssetLoader.nuvola, x, y, w, h);
	}
	
	public void onRestart() {
    	x = randomInt(400); 
        y = randomInt(300);
	}
	
    public void reset(float camPosition) {
    	// Place it above the screen, with a random x position.
    	y = camPosition - h;
    	x = randomInt(400);
    }
	
    /**
     * nextInt(max) yields 0 to max-1, so the +1 gives 1 to max; randomInt(400) returns 1 to 400,
     * and max below 1 makes nextInt throw.
     */
    public int randomInt(int max ) {
        return random.nextInt(max - 1 + 1) + 1;
    }
    
    public float getY() { return y; }
}
