/*
 * Names the kinds of on-screen buttons the game uses.
 */
package com.welrinia.talkinglion.ballGame.helpers;

public enum buttonType {
    PLAY,
    PAUSE,
    HOME,
    RESTART,
    RATE,
    INFO,
    FIRE,
    JUMP,
    HOW,
    JOYSTICK,
    LIKE
}
