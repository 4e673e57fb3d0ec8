/*
 * Platforms that appear only sometimes and may be breakable. A visible, non-normal one breaks once
 * through rompi, plays a crack sound, and then slides downward faster and faster. reset hides
 * every platform until the score passes 5, then shows each with even odds.
 */
package com.welrinia.talkinglion.jumpGame.gameobjects;

import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class GroundRotto extends Scrollable {
	private boolean normal = false, rotto = false,visible = false;
	private float distanzaRottura = 0,acel = 0;
	private int scoreAttuale = 0;
	private Sound crack;

	public GroundRotto(float x, float y, float width, float height,
			OrthographicCamera cam) {
		super(x, y, width, height, cam);
		visible = false;
		normal = getRandomBoolan();
		crack = AssetLoader.crack;
	}

	public void update(float delta, int score) {
		super.update(delta);
		scoreAttuale = score;
		if (rotto) {
			// Each frame adds 50*delta to acel and then acel to the fall offset, so the drop
			// speeds up per frame, not per second. It stops growing once acel reaches 500.
			if (acel < 500) {
				acel += 50 * delta;
				distanzaRottura += acel;
			}

		}
	}

	public void draw(ShapeRenderer shapeRenderer, SpriteBatch batcher) {
		if(visible){
			if (normal) {
				batcher.begin();
				batcher.draw(AssetLoader.ground, position.x, position.y, 100, 39);
				batcher.end();
			} else {
	
				batcher.begin();
				if (!rotto)
					batcher.draw(AssetLoader.groundRotto, position.x, position.y, 100,
							39);
				else
					batcher.draw(AssetLoader.groundRotto2, position.x, position.y
							+ distanzaRottura, 100, 54);
				batcher.end();
	
			}
		}

	}

	public boolean isRotto() {
		return rotto;
	}

	public boolean isNormal() {
		return normal;
	}

	public void rompi() {
		if (!rotto) {
			if (!normal) {
				if(visible){
					rotto = true;
					crack.play();
				}
				
			}
		}
	}

	public void reset(float newY) {
		super.reset(newY);
		// x is an integer from 0 to 500 inclusive, which keeps a 100-wide platform inside the
		// 600-wide field.
		position.x = r.nextInt(501 - 0) + 0;
		score = true;
		rotto = false;
		if (scoreAttuale > 5)
			visible = getRandomBoolan();
		else
			visible = false;
		distanzaRottura = 0;
		acel = 0;
		normal =getRandomBoolan(); 
	}

	public void onRestart(float x, float y, float scrollSpeed) {
		position.y = y;
		position.x = x;
		isScrolledLeft = false;
		velocity.y = scrollSpeed;
		score = true;
		rotto = false;
		visible = false;
		distanzaRottura = 0;
		acel = 0;
		normal = getRandomBoolan();
	}

	public boolean isVisible() {
		return visible;
	}
}
