/*
 * Draws and moves a sprite up and down once two seconds of update time have passed; onRestart
 * hides it again and puts it back at y 1000.
 */
package com.welrinia.talkinglion.flappyGame.gameobjects;

import com.welrinia.talkinglion.flappyGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Mano {
	private float x, y, w, h;
	
	private float velocity = 10;
	private float time = 0;
	
	public Mano(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	public void update(float delta) {
		 time += delta;
		if (time > 2) {
			// Velocity only changes outside 600..660: from y 1000 it falls at 500 until below 600,
			// then rises at 100 until above 660.
			if (y > 660) {
				velocity = -500;
			} else if(y < 600) {
				velocity = 100;
			}
			y += velocity*delta;
		}

	}	public void draw(SpriteBatch batcher) {
		if (time > 2) {
			batcher.draw(AssetLoader.mano, x,y, w, h);
		}

	}

	public void onRestart() {
		time = 0;
		velocity = 10;
		y = 1000;
	}
	
}
