/*
 * Draws a wall strip on both sides from one position: the left copy as given and a mirrored copy
 * anchored at x 600, with the usual off-view check from Scrollable.
 */
package com.welrinia.talkinglion.jumpGame.gameobjects;

import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Bordo extends Scrollable {
	

	public Bordo(float x, float y, float w, float h, OrthographicCamera cam) {
		super(x, y, w, h,cam);

	}
	
	public void draw(ShapeRenderer shapeRenderer, SpriteBatch batcher) {
	
		batcher.begin();
		batcher.draw(AssetLoader.bordo,position.x ,position.y,width,height);
		batcher.end();
		batcher.begin();
		// A negative width mirrors the texture so that it extends left from x 600.
		batcher.draw(AssetLoader.bordo,600 ,position.y,-width,height);
		batcher.end();
	
	}
	public void moveWithCam(float delta) {
		
		position.y -= 50*delta;	
	}
	@Override
	public void update(float delta) {
		rec1.setPosition(position.x,position.y);
		if (position.y > cam.position.y + cam.viewportHeight / 2) {
			isScrolledLeft = true;
		}
	}
	public void onRestart(float x, float y) {
		position.y=y;
		position.x = x;
		isScrolledLeft = false;
		velocity.y = 0;
		score = true;
	}
}
