/*
 * Names the kinds of on-screen buttons the game can tell apart.
 */
package com.welrinia.talkinglion.pianoGame.helpers;

public enum buttonType {
    PLAY, PAUSE, HOME, RESTART, RATE, INFO, FIRE, JUMP, HOW, JOYSTICK, LIKE
}
