/*
 * Enumerates eleven button kinds, from playback controls to joystick and like.
 */
package com.welrinia.talkinglion.MultiPiano.helpers;

public enum buttonType {
    PLAY, PAUSE, HOME, RESTART, RATE, INFO, FIRE, JUMP, HOW, JOYSTICK, LIKE
}
