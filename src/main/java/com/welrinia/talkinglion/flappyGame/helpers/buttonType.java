/*
 * Lists eleven button kinds, from PLAY and PAUSE to JOYSTICK and LIKE.
 */
package com.welrinia.talkinglion.flappyGame.helpers;

public enum buttonType {
	
	PLAY, PAUSE, HOME, RESTART, RATE, INFO, 
	FIRE, JUMP, HOW, JOYSTICK, LIKE

}
