/*
 * Names the kinds of on-screen buttons as enum constants.
 */
package com.welrinia.talkinglion.colorsGame.helpers;

public enum buttonType {
	PLAY, PAUSE, HOME, RESTART, RATE, INFO, FIRE, JUMP, HOW, JOYSTICK, LIKE
}
