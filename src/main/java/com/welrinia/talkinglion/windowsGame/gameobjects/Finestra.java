/*
 * Stores one window slot's position, set only by the constructor, and an occupied flag that
 * callers set and clear.
 */
package com.welrinia.talkinglion.windowsGame.gameobjects;

public class Finestra {

    private boolean occupato = false;
    private float posX = 0f;
    private float posY = 0f;

    public Finestra(float x, float y) {
        posX = x;
        posY = y;
    }

    public boolean isOccupato() {
        return occupato;
    }

    public void setOccupato(boolean v) {
        occupato = v;
    }

    public float getX() {
        return posX;
    }

    public float getY() {
        return posY;
    }

}
