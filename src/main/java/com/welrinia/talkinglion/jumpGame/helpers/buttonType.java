/*
 * Lists the button kinds, from PLAY to LIKE, as enum constants.
 */
package com.welrinia.talkinglion.jumpGame.helpers;

public enum buttonType {
    PLAY, PAUSE, HOME, RESTART, RATE, INFO, FIRE, JUMP, HOW, JOYSTICK, LIKE ;
}
