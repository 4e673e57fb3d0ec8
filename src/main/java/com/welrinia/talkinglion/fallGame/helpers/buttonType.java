/*
 * Names the kinds of on-screen buttons as plain constants with no data.
 */
package com.welrinia.talkinglion.fallGame.helpers;

public enum buttonType {
    PLAY, PAUSE, HOME, RESTART, RATE, INFO, FIRE, JUMP, HOW,JOYSTICK,LIKE
}
