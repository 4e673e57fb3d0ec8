/*
 * Platforms that reset to a random x with random extras: a fading cloud, a spring, a trampoline or
 * a bubble pickup. Above a score of 15 a reset platform may also slide back and forth. The score
 * passed to update drives both the extra odds and the sliding speed.
 */
package com.welrinia.talkinglion.jumpGame.gameobjects;

import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class Ground extends Scrollable {
	
	private boolean molla = false,trampolino=false,nuvola=false, saltato= false;
	private boolean bolla = false;
	private float tempoNuvola = 1;
	private int scoreAttuale = 0;
	
	public Ground(float x, float y, float width, float height,OrthographicCamera cam) {
		super(x, y, width, height,cam);
		muovi = false;
		molla = false;
		trampolino = false;
		bolla = false;
		nuvola = false;
		saltato = false;
		velocity.x = -80;
	}
	private boolean muovi =false;
	
	public void update(float delta, int score) {
		super.update(delta);
		scoreAttuale = score;
		// After saltoNuvola, tempoNuvola counts down from 1 to 0.1 and then drops to 0. draw uses
		// it as the cloud's alpha, so a jumped cloud fades out.
		if (saltato) {
			if (tempoNuvola > 0.1f)
				tempoNuvola -= delta;
			else
				tempoNuvola = 0f;

		}else
			tempoNuvola = 1f;
		if (muovi) {
			if (position.x > (600 - width)) {
				// The sliding speed rises with the score by integer division, e.g. a score of 250
				// gives 80 + 25 = 105 per second, and it flips direction at each edge.
				velocity.x = -(80 + (scoreAttuale / 10));
			} 
			if (position.x < 0) {
				velocity.x = 80 + (scoreAttuale / 10);
			}
			position.x += velocity.x * delta;
		}

	}

	public void draw(ShapeRenderer shapeRenderer, SpriteBatch batcher) {
		batcher.begin();
		if(!nuvola){
		batcher.draw(AssetLoader.ground,position.x,position.y,100,39);
		}else{
			batcher.setColor(1, 1, 1,  tempoNuvola);
			
			batcher.draw(AssetLoader.nuvola,position.x,position.y,100,39);
			batcher.setColor(1, 1, 1,  1f);
		}
		if(molla){
			batcher.draw(AssetLoader.mollachiusa,position.x,position.y-22,28,31);
		}else if(trampolino){
			batcher.draw(AssetLoader.trampolino,position.x,position.y-27,100,36);

		}else if(bolla){
			batcher.draw(AssetLoader.bolla,position.x + 10 ,position.y-90,80,80);

		}
		batcher.end();
	}
	public void reset(float newY) {
		super.reset(newY);
		position.x = r.nextInt(501 - 0) + 0;
		score = true;
		molla = false;
		trampolino = false;
		bolla = false;
		nuvola = false;
		saltato = false;
		// A cloud has a 20% chance above a score of 500, and a cloud never carries an extra.
		// Otherwise the spring, trampoline and bubble each get a 5% try, in that order, only if
		// none before it was chosen.
		if (scoreAttuale >500)
			nuvola = getRandomBooleanPercentage(20);	
		else
			nuvola = false;
		if (!nuvola) {
			
			molla = getRandomBooleanPercentage(5);
			if (!molla) {
				trampolino = getRandomBooleanPercentage(5);
			}
			if (!molla && !trampolino) {
				bolla = getRandomBooleanPercentage(5);
			}
		}
		if (scoreAttuale > 15)
			muovi = getRandomBoolan();
		
	}
	public void saltoNuvola(){
		saltato = true;
		tempoNuvola = 1;
	}
	public boolean getRandomBooleanPercentage(int percentage) {
	    // nextInt(100) + 1 lies from 1 to 100, so the result is true with exactly percentage/100
	    // odds.
	    return (rand.nextInt(100) + 1) <= percentage;
	}
	public boolean isMolla() {
		return molla;
	}
	public boolean isBolla() {
		return bolla;
	}
	public boolean isTrampolino() {
		return trampolino;
	}
	public boolean isMovimentato() {
		return muovi;
	}
	public boolean isNuvola() {
		return nuvola;
	}
	public void onRestart(float x, float y, float scrollSpeed) {
		position.y = y;
		position.x = x;
		isScrolledLeft = false;
		velocity.y = scrollSpeed;
		score = true;	
		scoreAttuale = 0;
		molla = false;
		trampolino = false;
		bolla = false;
		nuvola = false;
		muovi = false;
		saltato = false;
	}
	public void setBolla(boolean bolla) {
		this.bolla = bolla;
	}
	
	public boolean isSaltato() {
		return saltato;
	}
}
