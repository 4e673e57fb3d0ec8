/*
 * Draws one stationary platform piece as a horizontal strip of textures: a body layer of height h
 * and, starting at the same y, a wave layer 44 units high. The stored tipo picks which body and
 * wave texture sets draw uses, and unknown values fall back to the first style. Wide pieces are
 * tiled with a start region, repeated middle regions and an end region, while narrow ones get a
 * single stretched centre region. Each style method begins and ends the SpriteBatch itself, so
 * draw must be called while the batch is not already begun. Position can change through the
 * setters, but width and style stay fixed after construction.
 */
package com.welrinia.talkinglion.MultiPiano.gameobjects;

import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class PianoFermo {


    /**
     * Style selector read by draw; the constructor always overwrites this default of 1.
     */
    private int tipo = 1;
    /**
     * Position and size in world units; w also decides how many tiles each style method draws and
     * how wide they are.
     */
    private float x, y, w, h;
    /**
     * Extra region layered on every wave tile, drawn only by the second style.
     */
    private TextureRegion pallino;

    public PianoFermo(float x, float y, float width, float height, int tipo,TextureRegion pallino) {
        this.x = x;
        this.y = y;
        w = width;
        h = height;
        this.tipo = tipo;
        this.pallino=pallino;
    }
    public void draw(SpriteBatch batcher,ShapeRenderer shapeRenderer) {
        // Values 1 to 4 choose a style; 0, negatives and anything above 4 draw as style 1.
        switch (tipo){
            case 1:tipo1(batcher, shapeRenderer);break;
            case 2:tipo2(batcher, shapeRenderer);break;
            case 3:tipo3(batcher, shapeRenderer);break;
            case 4:tipo4(batcher, shapeRenderer);break;
            default:tipo1(batcher, shapeRenderer);break;

        }
    }
    public void tipo1 (SpriteBatch batcher,ShapeRenderer shapeRenderer){

        // Opens its own batch session, so a batch the caller has already begun would make libGDX
        // throw; the matching end closes it below.
        batcher.begin();
        // Tiling only above 180 units guarantees at least two tiles, so the start and end regions
        // never fall on the same tile.
        if(w>180) {
            // With n = (int)(w/90), the width expression reduces to w/n, so the tiles exactly fill
            // w; e.g. w=400 gives n=4 tiles 100 wide at x, x+100, x+200 and x+300: a start tile,
            // two middle tiles and an end tile.
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.tipo1inizio, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.tipo1fine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else {
                    batcher.draw(AssetLoader.tipo1, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                }
            }
        }else{
            // At 180 or less, including widths under 90 where n would be 0, one centre region is
            // stretched over the whole width.
            batcher.draw(AssetLoader.tipo1centro,x,y,w,h);
        }
        // The wave layer repeats the same tiling with a fixed height of 44, starting at the body's
        // y, so it overlaps the body instead of sitting beside it.
        if(w>180) {
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.ondainizio, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.ondafine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                } else {
                    batcher.draw(AssetLoader.onda, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                }
            }
        }else{
            batcher.draw(AssetLoader.ondacentro,x,y,w,44);
        }
        batcher.end();
    }
    /**
     * Same layout as style 1 but with the tipo2 body set, plus pallino drawn over every wave tile
     * at the same position and size.
     */
    public void tipo2 (SpriteBatch batcher,ShapeRenderer shapeRenderer){

        batcher.begin();
        if(w>180) {
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.tipo2inizio, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.tipo2fine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else {
                    batcher.draw(AssetLoader.tipo2, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                }
            }
        }else{
            batcher.draw(AssetLoader.tipo2centro,x,y,w,h);
        }
        if(w>180) {
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.ondainizio, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                    // Drawn right after the wave tile so that, in the same batch, it appears on
                    // top of it.
                    batcher.draw(pallino, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.ondafine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                    batcher.draw(pallino, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);

                } else {
                    batcher.draw(AssetLoader.onda, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                    batcher.draw(pallino, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);

                }
            }
        }else{
            batcher.draw(AssetLoader.ondacentro,x,y,w,44);
            // In the narrow case pallino is stretched across the full width, the same as the wave
            // region beneath it.
            batcher.draw(pallino, x, y, w, 44);

        }
        batcher.end();
    }
    /**
     * Style 3 pairs the tipo3 body set with the onda2 wave set; the tiling is otherwise identical.
     */
    public void tipo3 (SpriteBatch batcher,ShapeRenderer shapeRenderer){

        batcher.begin();
        if(w>180) {
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.tipo3inizio, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.tipo3fine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else {
                    batcher.draw(AssetLoader.tipo3, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                }
            }
        }else{
            batcher.draw(AssetLoader.tipo3centro,x,y,w,h);
        }
        if(w>180) {
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.onda2inizio,x,y,w/(w/(w/90/(int)(w/90)*90)),44);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.onda2fine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);

                } else {
                    batcher.draw(AssetLoader.onda2,x+(w/(w/(w/90/(int)(w/90)*90)))*i,y,w/(w/(w/90/(int)(w/90)*90)),44);
                }
            }
        }else{
            batcher.draw(AssetLoader.onda2centro,x,y,w,44);

        }
        batcher.end();
    }
    /**
     * Style 4 reuses the style 1 body regions but swaps in the onda2 wave set, so it differs from
     * style 1 only in its wave layer.
     */
    public void tipo4 (SpriteBatch batcher,ShapeRenderer shapeRenderer){

        batcher.begin();
        if(w>180) {
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.tipo1inizio, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.tipo1fine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                } else {
                    batcher.draw(AssetLoader.tipo1, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), h);
                }
            }
        }else{
            batcher.draw(AssetLoader.tipo1centro,x,y,w,h);
        }
        if(w>180) {
            for (int i = 0; i < (int) (w / 90); i++) {
                if (i == 0) {
                    batcher.draw(AssetLoader.onda2inizio, x, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                } else if (i == (int) (w / 90) - 1) {
                    batcher.draw(AssetLoader.onda2fine, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                } else {
                    batcher.draw(AssetLoader.onda2, x + (w / (w / (w / 90 / (int) (w / 90) * 90))) * i, y, w / (w / (w / 90 / (int) (w / 90) * 90)), 44);
                }
            }
        }else{
            batcher.draw(AssetLoader.onda2centro,x,y,w,44);
        }
        batcher.end();
    }
    public float getX(){
        return x;
    }
    public void setX(float x){
        this.x=x;
    }
    public float getY(){
        return y;
    }
    public void setY(float y){
        this.y=y;
    }
    public float getWidth(){
        return w;
    }
    /**
     * Right edge of the piece, x+w; e.g. x=100 and w=250 give 350.
     */
    public float getTailX(){
        return x+w;
    }
}
