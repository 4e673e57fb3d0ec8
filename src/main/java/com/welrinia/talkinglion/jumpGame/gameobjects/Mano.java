/*
 * A hint hand that appears after 2 s: it draws an arrow and a phone that sways between x 250 and
 * 350 at 150 per second.
 */
package com.welrinia.talkinglion.jumpGame.gameobjects;

import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Mano{
	private float x,y,velocity =150,time = 0;
	
	
	public Mano(float x, float y) {
		
		this.x=x;
		this.y=y;
		
	}

	public void update(float delta) {
		
		time +=delta;
		if(time > 2){
			
			if(x > 350){
				
				velocity = -150;
				
				
			}else if (x < 250){
				
				velocity = 150;
				
				
			}
			
			
			x+= velocity *delta;
		}
				
	}
	public void draw(SpriteBatch batcher) {
		if(time > 2){
			batcher.draw(AssetLoader.freccia,105,269, 391,63);
			batcher.draw(AssetLoader.telefonino,x-38,230, 77,141);
			
			
		}
		
	}
	public void onRestart() {
		time=0;
		// With a speed of 10 the phone drifts slowly until it reaches an edge, where the speed is
		// set back to ±150.
		velocity = 10;
		y=1000;
		
	}
				

}
