/*
 * Lists eleven kinds of button as plain constants with no data.
 */
package com.welrinia.talkinglion.windowsGame.helpers;

public enum buttonType {
	PLAY, PAUSE, HOME, RESTART, RATE, INFO, FIRE, JUMP, HOW, JOYSTICK, LIKE
}
