/*
 * A spinning horizontal bar that drifts left or right while its downward speed builds, drawn from
 * tiled texture regions. update advances rotation, speeds and position each frame; draw then picks
 * one of eight routines by direction and tipo. Each routine splits the width into equal tiles, or
 * uses one stretched region when narrow, paints the body at height h and then a 44-high strip over
 * it. Every routine opens and closes the batch itself, so draw must be called while the batch is
 * not drawing. getX and getY read back the position.
 */
package com.welrinia.talkinglion.MultiPiano.gameobjects;

import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class PezzoCadente {
	
	/**
	 * x, y is the unrotated corner all tiles are laid out from; w and h size the body.
	 */
	private float x,y,w,h;
	/**
	 * Added to velY once per update call, not scaled by delta.
	 */
	private float accelY = 50;
	private float velY = 0;
    /**
     * Overwritten every update with +100 or -100 from destra, so this value only stands until the
     * first update.
     */
    private float velX = 100;
    /**
     * Degrees, growing at 30 per second; right-moving pieces draw with +rotation and left-moving
     * ones with -rotation.
     */
    private float rotation = 0;
    /**
     * destra and sinistra are always opposites, fixed in the constructor.
     */
    private boolean destra;
    private boolean sinistra;
    /**
     * Overlay region drawn on each strip tile, only by the type-2 routines.
     */
    private TextureRegion pallino;
    /**
     * Selects the texture set: 1 to 4, with any other value drawn as type 1.
     */
    private int tipo;
	
    /**
     * dest picks travel and spin direction for the object's lifetime; t and pall are stored as
     * given.
     */
    public PezzoCadente (float x, float y, float width,float height, boolean dest, int t, TextureRegion pall) {
    	this.x=x;
    	this.y=y;
    	w=width;
    	h=height;
    	if (dest){
    		destra = true;
    		sinistra = false;
    	}else {
    		sinistra = true;
    		destra = false;
    	}
    	pallino=pall;
    	tipo=t;
    }
	
    /**
     * Order matters: speeds are set before position, so the move below already uses this call's
     * speeds.
     */
    public void update(float delta) {
    	rotation += 30 * delta;
    	
    	if(destra){
    		velX=100;
    	} else {
    		velX=-100;
    	}
    	// The check comes before adding, so velY climbs 0, 50, ..., 550, 600 and stops at exactly
    	// 600 after twelve calls, since 600 is a multiple of accelY.
    	if (velY<600){
    		velY += accelY;
    	}
        // With delta 0.02 and velY 600, y moves by 12 and x by 2 in the travel direction.
        x += velX * delta;
        y += velY * delta;
    }
    
	/**
	 * Dispatches on destra, then on tipo; the begin inside each routine throws if the batch is
	 * already drawing.
	 */
	public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer) {

		if (destra){
			 switch (tipo){
			 case 1:
				 tipo1Destra(batcher, shapeRenderer);
				 break;
			 case 2:
				tipo2Destra(batcher, shapeRenderer);
				break;
			 case 3:
				tipo3Destra(batcher, shapeRenderer);
				break;
			 case 4:
				tipo4Destra(batcher, shapeRenderer);
				break;
			 // Values such as 0 or 5 land here and render as type 1.
			 default:
				tipo1Destra(batcher, shapeRenderer);
				break;		 
			 }
		} else {
			 switch (tipo){
			 case 1:
				tipo1Sinistra(batcher, shapeRenderer);
				break;
			 case 2:
				tipo2Sinistra(batcher, shapeRenderer);
				break;
			 case 3:
				tipo3Sinistra(batcher, shapeRenderer);
				break;
			 case 4:
				tipo4Sinistra(batcher, shapeRenderer);
				break;
			 default:
				 tipo1Sinistra(batcher, shapeRenderer);
				 break;
			 }
		}
	 }
	
	/**
	 * Type-1 body with the onda strip; all tiles and the strip turn about one shared pivot, world
	 * (x, y + h).
	 */
	public void tipo1Destra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        // Works out to w / n with n = (int)(w / 90): the inner product is w / n and w divided by
        // that is n. For w = 300, n = 3 and tw = 100, tiles at x, x+100, x+200; for w = 250, n = 2
        // and tw = 125.
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        // Tiling only above 180, so n is at least 2 and the row always has a distinct start and
        // end tile; narrower bodies use the centro region at full width.
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	// Tile 0 takes the start region, the last tile the end region, any between the
	        	// repeating region; with n = 2 there is no middle tile.
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo1inizio, x, y, 0, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 // originX of -i*tw cancels the tile's i*tw offset, putting its pivot back at
	        	 // world x so the row turns as one rigid bar.
	        	 batcher.draw(AssetLoader.tipo1fine, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo1, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	}
	        }
        } else {
        	// Origin (0, h) gives the single piece the same pivot the tiled row uses.
        	batcher.draw(AssetLoader.tipo1centro, x, y, 0, h, w, h, 1.0f, 1.0f, rotation);
        }
        
        // Second pass draws the strip after the body so it lies on top; its height is fixed at 44
        // whatever h is, and originY h keeps its pivot on the body's.
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.ondainizio, x, y, 0, h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.ondafine, x+i*tw, y, -(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda, x+i*tw, y,-(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	}
	        }
        }else {
        	batcher.draw(AssetLoader.ondacentro, x, y, 0, h, w, 44, 1.0f, 1.0f, rotation);
        }
        
        // Closes the batch opened above, flushing this piece's draws before the next piece begins
        // its own.
        batcher.end();
	}
	
	/**
	 * Same layout and pivot as type 1 with the tipo2 body regions, plus pallino drawn over every
	 * strip tile.
	 */
	public void tipo2Destra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo2inizio, x, y, 0, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.tipo2fine, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo2, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	}
	        }
        } else {
        	batcher.draw(AssetLoader.tipo2centro, x, y, 0, h, w, h, 1.0f, 1.0f, rotation);
        }
        
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.ondainizio, x, y, 0, h, tw, 44, 1.0f, 1.0f, rotation);
	             // Drawn right after its strip tile with identical geometry, so the two stack and
	             // turn together.
	             batcher.draw(pallino, x, y, 0, h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.ondafine, x+i*tw, y, -(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	 batcher.draw(pallino, x+i*tw, y, -(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda, x+i*tw, y,-(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	 batcher.draw(pallino, x+i*tw, y, -(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	}
	        }
        }else {
        	batcher.draw(AssetLoader.ondacentro, x, y, 0, h, w, 44, 1.0f, 1.0f, rotation);
        	// The narrow case gets one pallino matching the full-width strip.
        	batcher.draw(pallino, x, y, 0, h, w, 44, 1.0f, 1.0f, rotation);
        }
        
        batcher.end();
	}
	
	/**
	 * Type-3 body regions paired with the onda2 strip set instead of onda; tiling and pivot match
	 * type 1.
	 */
	public void tipo3Destra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo3inizio, x, y, 0, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.tipo3fine, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo3, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	}
	        }
        } else {
        	batcher.draw(AssetLoader.tipo3centro, x, y, 0, h, w, h, 1.0f, 1.0f, rotation);
        }
        
        // Same tile count and tw as the body loop above, so strip tiles line up with body tiles.
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.onda2inizio, x, y, 0, h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.onda2fine, x+i*tw, y, -(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda2, x+i*tw, y,-(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	}
	        }
        }else {
        	batcher.draw(AssetLoader.onda2centro, x, y, 0, h, w, 44, 1.0f, 1.0f, rotation);
        }
        
        batcher.end();
	}
	
	/**
	 * Reuses the type-1 body regions with the onda2 strip, so it differs from type 1 only in the
	 * strip and from type 3 only in the body.
	 */
	public void tipo4Destra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo1inizio, x, y, 0, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.tipo1fine, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo1, x+i*tw, y, i*-tw, h, tw, h, 1.0f, 1.0f, rotation);
	        	}
	        }
        } else {
        	batcher.draw(AssetLoader.tipo1centro, x, y, 0, h, w, h, 1.0f, 1.0f, rotation);
        }
        
        // Strip pass identical to tipo3Destra's.
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.onda2inizio, x, y, 0, h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.onda2fine, x+i*tw, y, -(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda2, x+i*tw, y,-(i*tw), h, tw, 44, 1.0f, 1.0f, rotation);
	        	}
	        }
        }else {
        	batcher.draw(AssetLoader.onda2centro, x, y, 0, h, w, 44, 1.0f, 1.0f, rotation);
        }
        
        batcher.end();
	}
	
	/**
	 * Left-moving counterpart of tipo1Destra: rotation is negated and originX offsets are positive
	 * instead of negative.
	 */
	public void tipo1Sinistra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo1inizio, x, y, tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.tipo1fine, x+i*tw, y, i*tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo1, x+i*tw, y, i*tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	}
	        }
        } else {
        	// The single piece pivots at its right end, world (x + w, y + h), turning opposite to
        	// the right-moving version.
        	batcher.draw(AssetLoader.tipo1centro, x, y, w, h, w, h, 1.0f, 1.0f, -rotation);
        }
        
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.ondainizio, x, y, tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.ondafine, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	}
	        }
        }else {
        	// The strip's centro uses the same right-end pivot as the body above.
        	batcher.draw(AssetLoader.ondacentro, x, y, w, h, w, 44, 1.0f, 1.0f, -rotation);
        }
        
        batcher.end();
	}
	
	/**
	 * Left-moving type 2: tipo2 body, onda strip and a pallino overlay per strip tile, all with
	 * negated rotation.
	 */
	public void tipo2Sinistra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo2inizio, x, y, tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.tipo2fine, x+i*tw, y, i*tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo2, x+i*tw, y, i*tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	}
	        }
        } else {
        	batcher.draw(AssetLoader.tipo2centro, x, y, w, h, w, h, 1.0f, 1.0f, -rotation);
        }
        
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.ondainizio, x, y, tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	             // pallino copies this strip tile's position, origin and size so both turn
	             // together.
	             batcher.draw(pallino, x, y, tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.ondafine, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	 batcher.draw(pallino, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	 batcher.draw(pallino, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	}
	        }
        }else {
        	batcher.draw(AssetLoader.ondacentro, x, y, w, h, w, 44, 1.0f, 1.0f, -rotation);
        	// One pallino covers the whole narrow strip, sharing its pivot.
        	batcher.draw(pallino, x, y, w, h, w, 44, 1.0f, 1.0f, -rotation);
        }
        
        batcher.end();
	}
	
	/**
	 * Left-moving type 3: tipo3 body with the onda2 strip, tiled and pivoted like tipo1Sinistra.
	 */
	public void tipo3Sinistra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo3inizio, x, y, tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.tipo3fine, x+i*tw, y, i*tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo3, x+i*tw, y, i*tw,h, tw, h, 1.0f, 1.0f, -rotation);
	        	}
	        }
        } else {
        	// Narrow bodies below 180 skip tiling and use the tipo3centro region at full width.
        	batcher.draw(AssetLoader.tipo3centro, x, y, w, h, w, h, 1.0f, 1.0f, -rotation);
        }
        
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.onda2inizio, x, y, tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.onda2fine, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda2, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	}
	        }
        }else {
        	batcher.draw(AssetLoader.onda2centro, x, y, w, h, w, 44, 1.0f, 1.0f, -rotation);
        }
        
        batcher.end();
	}
	
	/**
	 * Left-moving type 4: type-1 body regions with the onda2 strip, matching tipo4Destra apart
	 * from pivots and rotation sign.
	 */
	public void tipo4Sinistra (SpriteBatch batcher, ShapeRenderer shapeRenderer){
		float pezzo=90;
        batcher.begin();
        
        float tw = w / (w/(pezzo*((w/pezzo)/(int)(w/pezzo))));
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.tipo1inizio, x, y, tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.tipo1fine, x+i*tw, y, i*tw, h, tw, h, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.tipo1, x+i*tw, y, i*tw,h, tw, h, 1.0f, 1.0f, -rotation);
	        	}
	        }
        } else {
        	batcher.draw(AssetLoader.tipo1centro, x, y, w, h, w, h, 1.0f, 1.0f, -rotation);
        }
        
        if (w > pezzo*2){
	        for (int i=0; i<(int)(w/pezzo); i++){
	        	if (i==0){
	        	 // x, y, originX, originY, width, height, scaleX, scaleY, rotation
	             batcher.draw(AssetLoader.onda2inizio, x, y, tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else if (i==(int)(w/pezzo)-1) {
	        	 batcher.draw(AssetLoader.onda2fine, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	} else {
	        	 batcher.draw(AssetLoader.onda2, x+i*tw, y, i*tw, h, tw, 44, 1.0f, 1.0f, -rotation);
	        	}
	        }
        }else {
        	// Closing strip piece pivots at the right end like the body above.
        	batcher.draw(AssetLoader.onda2centro, x, y, w, h, w, 44, 1.0f, 1.0f, -rotation);
        }
        
        batcher.end();
	}
	
	/**
	 * Unrotated corner; draw-time rotation never changes x or y, so callers get the laid-out
	 * position, not the drawn outline.
	 */
	public float getX() { return x; }
	public float getY() { return y; }
}
