/*
 * Holds the moving state of one board row: a y that advances at a growing speed, the tile column
 * in x, and four rectangles used for hit tests. update moves the row and keeps blackRec and the
 * three white rectangles aligned to it; touchPosition records the first white rectangle hit; reset
 * or onRestart clear that record and place the row again. posizionoBianchi fills the three columns
 * of a 600-wide row that the tile does not occupy.
 */
package com.welrinia.talkinglion.pianoGame.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Scrollable {
    protected Vector2 position;
    protected Vector2 velocity;
    protected float width;
    protected float height;
    protected boolean isScrolledLeft;
    protected float gameHeight;
    protected Rectangle blackRec;
    protected Rectangle wRec1;
    protected Rectangle wRec2;
    protected Rectangle wRec3;
    protected  int rGround = 1;
    protected  boolean clickable = true;
    protected boolean tocWRec1 = false;
    protected boolean tocWRec2 = false;
    protected boolean tocWRec3 = false;
    protected Random r;
    protected boolean clickato = false;


    public Scrollable(float x, float y, float width, float height, float scrollSpeed, float gameHeight, boolean clickable) {
        position = new Vector2(x, y);
        velocity = new Vector2(0, scrollSpeed);
        this.width = width;
        this.height = height;
        isScrolledLeft = false;
        this.gameHeight = gameHeight;
        blackRec = new Rectangle(position.x , position.y, width, height);//RIGA NERA
        wRec1= new Rectangle(position.x , position.y, width, height);//RIGHE BIANCHE
        wRec2= new Rectangle(position.x , position.y, width, height);
        wRec3= new Rectangle(position.x , position.y, width, height);
        posizionoBianchi();
        this.clickable = clickable;
        r = new Random();
    }

    /**
     * Speed grows by 10 per second of delta, so a row starting at speed 300 is at 310 after one
     * second of frames.
     */
    public void update(float delta) {
        velocity.y += 10 * delta;
        blackRec.setPosition(position.x, position.y);
        posizionoBianchi();
        // cpy keeps scl from changing velocity itself.
        position.add(velocity.cpy().scl(delta));

        // Only raises the flag; nothing here moves the row back.
        if (position.y > gameHeight) {
            isScrolledLeft = true;
        }
    }

    public void onClick(){
        clickable = false;
        clickato = true;
    }

    /**
     * Records at most one white rectangle per row: once any tocWRec flag is set, every later touch
     * returns false until reset or onRestart clears them. Points are tested against wRec1, wRec2,
     * wRec3 in that order, and a point on the tile itself is not tested here.
     */
    public boolean touchPosition(float x, float y) {
        if (tocWRec1 == false && tocWRec2 == false && tocWRec3 == false) {
                if (wRec1.contains(x, y)){
                    tocWRec1 = true;
                    return true;
                }else if(wRec2.contains(x, y)) {
                    tocWRec2 = true;
                    return true;
                }else if (wRec3.contains(x, y)){
                    tocWRec3 = true;
                    return true;
                }
        }
        return false;
    }

    public void reset(float newY) {
        position.y = newY;
        isScrolledLeft = false;

        // nextInt(4) gives 0 to 3; with a width of 150, a draw of 2 puts the tile at x 300.
        int posRand = r.nextInt((4-0)) + 0;

        position.x = (width * posRand);

        posizionoBianchi();

        tocWRec1 = false;
        tocWRec2 = false;
        tocWRec3 = false;

        clickato = false;
    }

    /**
     * Casts x to int and matches exact column starts; at x 300 the white rectangles go to 0, 150
     * and 450. Any other x falls to the default, the same layout as x 0.
     */
    public void posizionoBianchi(){
        switch ((int) position.x) {
            case 0:
                wRec1.setPosition(150, position.y);
                wRec2.setPosition(300, position.y);
                wRec3.setPosition(450, position.y);
                break;
            case 150:
                wRec1.setPosition(0, position.y);
                wRec2.setPosition(300, position.y);
                wRec3.setPosition(450, position.y);
                break;
            case 300:
                wRec1.setPosition(0, position.y);
                wRec2.setPosition(150, position.y);
                wRec3.setPosition(450, position.y);
                break;
            case 450:
                wRec1.setPosition(0, position.y);
                wRec2.setPosition(150, position.y);
                wRec3.setPosition(300, position.y);
                break;
            default:
                wRec1.setPosition(150, position.y);
                wRec2.setPosition(300, position.y);
                wRec3.setPosition(450, position.y);
                break;
        }
    }

    public void stop() {
        velocity.y = 0;
    }

    public boolean isScrolledLeft() {
        return isScrolledLeft;
    }

    public float getTailY() {
        return position.y;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getScrollSpeed() {
        return velocity.y;
    }

    public void setScrollSpeed(float scrollSpeed) {
        velocity.y = scrollSpeed;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Rectangle getBlackRec() {
        return blackRec;
    }

    public Boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable){
        this.clickable = clickable;
    }
}
