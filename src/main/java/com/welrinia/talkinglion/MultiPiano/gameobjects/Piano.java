/*
 * Models a horizontal platform that slides left and right at a fixed speed and draws itself with
 * libGDX. The constructor and generateTipo pick a random look (tipo 1 to 4) and a random dot
 * texture. update moves x each frame, and draw dispatches on tipo to one of four routines that
 * tile a body layer and a 44-unit-high wave strip across the width. onReset repositions and
 * resizes without rerolling the look, so code that recycles a platform calls generateTipo
 * separately when it wants a new appearance.
 */
package com.welrinia.talkinglion.MultiPiano.gameobjects;

import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Random;

public class Piano {

	/**
	 * Horizontal speed in units per second. Its sign is the direction, and only update flips it,
	 * so a new platform starts moving right.
	 */
	private float velX = 300.0f;
    /**
     * Visual style selector. After construction it holds 1 to 4, and draw maps it to tipo1 through
     * tipo4.
     */
    private int tipo = 1;
	private float x, y, w, h;
    /**
     * Single generator shared by the tipo and pallino rolls.
     */
    private Random r;
    /**
     * Dot texture, drawn only by tipo2. Rerolled together with tipo.
     */
    private TextureRegion pallino;

    /**
     * AssetLoader's regions should be loaded before this runs, because randomPallino stores one of
     * its references here at construction time.
     */
    public Piano(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        r = new Random();
        tipo = randomInt(4);
        pallino = randomPallino();
    }

    /**
     * Bounces between two thresholds. Once the left edge is past 500 the speed becomes -300, and
     * once the right edge is below 100 it becomes 300; between them the current direction is kept.
     * The check runs before the move, so x can overshoot a threshold by one step. Example: x=490,
     * velX=300, delta=0.05 gives x=505, and the next frame turns left.
     */
    public void update(float delta) {
        if(x > 500) {
            velX = -300f;
        }
        else if(x + w < 100) {
            velX = 300f;
        }
        x += velX * delta;
    }

    /**
     * Each tipo routine calls begin and end on the batch itself, so this must be called while the
     * SpriteBatch is not already begun.
     */
    public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
        switch(tipo) {
            case 1:
                tipo1(batcher, shapeRenderer);
                break;
            case 2:
                tipo2(batcher, shapeRenderer);
                break;
            case 3:
                tipo3(batcher, shapeRenderer);
                break;
            case 4:
                tipo4(batcher, shapeRenderer);
                break;
            default:
                tipo1(batcher, shapeRenderer);
                break;
        }
    }

    /**
     * Draws the body at full height h, then the onda wave as a 44-unit strip starting at the same
     * y, so the wave is drawn over the body.
     */
    public void tipo1(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
        batcher.begin();

        // Wider than two 90-unit tiles: the width is split into n = (int)(w/90) equal tiles of
        // width w/n, which is what the nested expression reduces to. Start art goes on the first
        // tile, end art on the last and middle art between them. Example: w=400 gives n=4 tiles of
        // 100 at x, x+100, x+200 and x+300, covering exactly w. Otherwise one centro piece is
        // stretched to the full width.
        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.tipo1inizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.tipo1fine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else {
                    batcher.draw(AssetLoader.tipo1, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.tipo1centro, x, y, w, h);
        }

        // Uses the same tile count and width as the body, so wave pieces line up with body tiles.
        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.ondainizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.ondafine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else {
                    batcher.draw(AssetLoader.onda, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.ondacentro, x, y, w, 44f);
        }

        batcher.end();
    }

    /**
     * Uses tipo2 body art and the onda wave. The chosen pallino is drawn right after every wave
     * piece with the same bounds, so the dot sits on top of each tile.
     */
    public void tipo2(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
        batcher.begin();

        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.tipo2inizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.tipo2fine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else {
                    batcher.draw(AssetLoader.tipo2, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.tipo2centro, x, y, w, h);
        }

        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.ondainizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                    batcher.draw(pallino, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.ondafine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                    batcher.draw(pallino, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else {
                    batcher.draw(AssetLoader.onda, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                    batcher.draw(pallino, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.ondacentro, x, y, w, 44f);
            batcher.draw(pallino, x, y, w, 44f);
        }

        batcher.end();
    }

    /**
     * Uses tipo3 body art with the alternate onda2 wave, and draws no dot.
     */
    public void tipo3(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
        batcher.begin();

        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.tipo3inizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.tipo3fine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else {
                    batcher.draw(AssetLoader.tipo3, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.tipo3centro, x, y, w, h);
        }

        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.onda2inizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.onda2fine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else {
                    batcher.draw(AssetLoader.onda2, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.onda2centro, x, y, w, 44f);
        }

        batcher.end();
    }

    /**
     * Combines the tipo1 body art with the onda2 wave used by tipo3.
     */
    public void tipo4(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
        batcher.begin();

        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.tipo1inizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.tipo1fine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
                else {
                    batcher.draw(AssetLoader.tipo1, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), h);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.tipo1centro, x, y, w, h);
        }

        if(w > 180) {
            for(int i = 0; i < (int)(w / 90f); i++) {
                if(i == 0) {
                    batcher.draw(AssetLoader.onda2inizio, x, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else if(i == (int)(w / 90f) - 1) {
                    batcher.draw(AssetLoader.onda2fine, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
                else {
                    batcher.draw(AssetLoader.onda2, x + w / ((w / (w / 90f / (int) (w / 90f) * 90f))) * i, y, w / ((w / (w / 90f / (int) (w / 90f) * 90f))), 44f);
                }
            }
        }
        else {
            batcher.draw(AssetLoader.onda2centro, x, y, w, 44f);
        }

        batcher.end();
    }

    /**
     * Changes only the bounds. tipo, pallino and velX are kept, so the platform keeps its look and
     * continues in its previous direction.
     */
    public void onReset(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    /**
     * Rerolls the dot and the style independently of each other and of the bounds.
     */
    public void generateTipo() {
        pallino = randomPallino();
        tipo = randomInt(4);
    }

    /**
     * randomInt(2) yields 1 or 2, so the two dot regions are chosen with equal chance.
     */
    public TextureRegion randomPallino() {
        int random = randomInt(2);
        TextureRegion pallino;
        switch (random) {
            case 1:
                pallino = AssetLoader.pallino;
                break;
            case 2:
                pallino = AssetLoader.pallino2;
                break;
            default:
                pallino = AssetLoader.pallino;
                break;
        }
        return pallino;
    }

    public int randomInt(int max) {
        // (max - 1) + 1 equals max, so this is nextInt(max) + 1, uniform over 1..max inclusive.
        // For example, 4 gives 1, 2, 3 or 4. max must be positive, or nextInt throws
        // IllegalArgumentException.
        return r.nextInt((max - 1) + 1) + 1;
    }

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
	
	public float getWidth() {
		return w;
	}
	
	public float getHeight() {
		return h;
	}

    /**
     * Also changes the tiling: draw recomputes the tile count from w on every call.
     */
    public void setWidth(float width) {
        this.w = width;
    }

	/**
	 * Right edge, the same x + w that update compares with 100.
	 */
	public float getTailX() {
		return x + w;
	}

    public int getTipo() {
        return tipo;
    }

    public TextureRegion getPallino() {
        return pallino;
    }
}
