/*
 * Lists eleven button kinds as constants of one enum, with no fields.
 */
package com.welrinia.talkinglion.pianoForteGame.helpers;

public enum buttonType {
	PLAY, PAUSE, HOME, RESTART, RATE, INFO, FIRE, JUMP, HOW, JOYSTICK, LIKE
}
