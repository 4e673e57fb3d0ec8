/*
 * Draws one row of a piano-tile board with ShapeRenderer and resets that row for reuse, relying on
 * Scrollable for movement, hit rectangles and the touched flags. draw paints a black band, the
 * tile, white keys at steps of 150 either side, then red over any white key that touchPosition
 * recorded.
 */
package com.welrinia.talkinglion.pianoGame.gameobjects;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class BlackTile extends Scrollable {

    public BlackTile(float x, float y, float width, float height, float scrollSpeed, float gameHeight, boolean clickable) {
        super(x, y, width, height, scrollSpeed, gameHeight, clickable);
    }

    /**
     * Must be called while shapeRenderer is begun in Filled mode. The white keys are inset 2 units
     * on each side, so the black band drawn first shows as a border between them.
     */
    public void draw(ShapeRenderer shapeRenderer) {
        shapeRenderer.setColor(0, 0, 0, 1 );
        shapeRenderer.rect(0, position.y, 600, height);
        // Once onClick has set clickato, the tile turns grey instead of black.
        if (clickato == true){
            shapeRenderer.setColor(150f/255f, 150f/255f, 150f/255f, 1);
        }
        shapeRenderer.rect(position.x, position.y, width, height);

        shapeRenderer.setColor(1, 1, 1, 1 );
        shapeRenderer.rect((position.x - 150) + 2,       position.y + 2, width - 4, height - 4);
        shapeRenderer.rect((position.x - 150 - 150) + 2, position.y + 2, width - 4, height - 4);
        shapeRenderer.rect((position.x - 150 - 150 - 150) + 2,       position.y + 2, width - 4, height - 4);
        shapeRenderer.rect((position.x + 150) + 2,       position.y + 2, width - 4, height - 4);
        shapeRenderer.rect((position.x + 150 + 150) + 2,       position.y + 2, width - 4, height - 4);
        shapeRenderer.rect((position.x + 150 + 150 + 150) + 2,       position.y + 2, width - 4, height - 4);

        shapeRenderer.setColor(1, 0, 0, 1);
        if (tocWRec1 == true) {
            shapeRenderer.rect(wRec1.getX() + 2, position.y + 2, width - 4, height -4);
        }
        if (tocWRec2 == true) {
            shapeRenderer.rect(wRec2.getX() + 2, position.y + 2, width - 4, height -4);
        }
        if (tocWRec3 == true) {
            shapeRenderer.rect(wRec3.getX() + 2, position.y + 2, width - 4, height -4);
        }
    }

    /**
     * Unlike reset, keeps position.x, so the tile stays in its column; blackRec and the white
     * rectangles are re-synced to the new y.
     */
    public void onRestart(float y, float scrollSpeed, boolean clickable) {
        position.y = y;
        isScrolledLeft = false;
        velocity.y = scrollSpeed;
        this.clickable = clickable;
        tocWRec1 = false;
        tocWRec2 = false;
        tocWRec3 = false;
        blackRec.setPosition(position.x, position.y);
        posizionoBianchi();

        clickato = false;
    }
}
