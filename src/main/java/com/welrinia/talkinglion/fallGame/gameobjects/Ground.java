/*
 * A ground piece placed in one of three random lanes. It plays a sound once when its y first drops
 * below the camera centre, and it draws itself in its own batch pass. reset and onRestart re-arm
 * both the sound and the scoring flags.
 */
package com.welrinia.talkinglion.fallGame.gameobjects;

import com.welrinia.talkinglion.fallGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Ground extends Scrollable {
	
	
	  private boolean sound = true;

    private int scoreAttuale=0;
	public Ground(float x, float y, float width, float height, OrthographicCamera cam) {
		super(x, y, width, height, cam);
		velocity.x = -80;

	}



	
	@Override
	public void update(float delta) {
		super.update(delta);


		if(position.y < cam.position.y) {


            if(sound) {
				sound = false;
					AssetLoader.fuuf.play(1f, 0.8f, 0.0f);

            }
        }		


		
	}

	/**
	 * Opens and closes the batch itself, so the caller must not have the batch begun.
	 */
	public void draw(ShapeRenderer shapeRenderer, SpriteBatch batcher) {

		batcher.begin();
		batcher.draw(AssetLoader.ground, position.x, position.y, width, height);
		batcher.end();

	}
	
	@Override
	public void reset(float newY) {
		
		super.reset(newY);
        generateRandomX();

		score = true;
		sound = true;

	}



	/**
	 * nextInt(100)+1 gives 1..100, so 30 returns true for 30 of the 100 values; 0 never returns
	 * true and 100 always does.
	 */
	public boolean getRandomBooleanPercentage(int percentage){
        return rand.nextInt(100) + 1 <= percentage;
    }

	public void onRestart(float x, float y, float scrollSpeed) {
		position.y = y;
        generateRandomX();
		isScrolledLeft = false;
		velocity.y = scrollSpeed;
		score = true;
		sound = true;
        scoreAttuale=0;
	}







}
