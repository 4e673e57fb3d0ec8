/*
 * Turns libGDX touch events into calls on the piano key objects of a GameWorld. Each event is
 * first mapped from screen pixels to camera world coordinates, and then handled by the world's
 * current state: while RUNNING every one of the 25 keys (15 tasto and 10 tastoN) receives the same
 * point, and in GAMEOVER a tap inside a fixed rectangle restarts the world. The handler does no
 * hit testing itself and does not use the pointer index, so each key gets every point. The key
 * references are fetched from the world once, at construction.
 */
package com.welrinia.talkinglion.pianoForteGame.helpers;

import com.welrinia.talkinglion.pianoForteGame.gameobjects.Tasto;
import com.welrinia.talkinglion.pianoForteGame.gameworld.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class InputHandler implements InputProcessor{
	
	private Tasto tasto1, tasto2, tasto3, tasto4, tasto5, tasto6, tasto7, tasto8;
	private Tasto tasto9, tasto10, tasto11, tasto12, tasto13, tasto14, tasto15;
	private Tasto tastoN1, tastoN2, tastoN3, tastoN4, tastoN5, tastoN6, tastoN7, tastoN8, tastoN9, tastoN10;
	private float lastX, lastY, initialX, initialY;
	private int leftPointer, rightPointer; 
	
	private GameWorld myWorld;
	public final float PPM=0.01f;
	OrthographicCamera cam;
	/**
	 * Reused by every event: unproject overwrites it in place, so no new vector is made per touch.
	 */
	Vector3 touch;
	/**
	 * Height in world units, used to place the restart area relative to the bottom edge.
	 */
	private float gameHeight;
	
	
	/**
	 * The world must already have created its keys, because initSomeObjects copies them here and
	 * the touch handlers call them without null checks.
	 */
	public InputHandler(GameWorld world, OrthographicCamera cam, float gameHeight){
		this.myWorld = world;
		this.cam=cam;
		touch = new Vector3();
		this.gameHeight=gameHeight;
		initSomeObjects();
		
	}
	/**
	 * Any getter that returns null shows up later as a NullPointerException on the first touch
	 * while RUNNING.
	 */
	public void initSomeObjects(){
		
		tasto1=myWorld.getTasto1();tasto2=myWorld.getTasto2();tasto3=myWorld.getTasto3();
		tasto4=myWorld.getTasto4();tasto5=myWorld.getTasto5();tasto6=myWorld.getTasto6();
		tasto7=myWorld.getTasto7();tasto8=myWorld.getTasto8();tasto9=myWorld.getTasto9();
		tasto10=myWorld.getTasto10();tasto11=myWorld.getTasto11();tasto12=myWorld.getTasto12();
		tasto13=myWorld.getTasto13();tasto14=myWorld.getTasto14();tasto15=myWorld.getTasto15();
		
		tastoN1=myWorld.getTastoN1();tastoN2=myWorld.getTastoN2();tastoN3=myWorld.getTastoN3();
		tastoN4=myWorld.getTastoN4();tastoN5=myWorld.getTastoN5();tastoN6=myWorld.getTastoN6();
		tastoN7=myWorld.getTastoN7();tastoN8=myWorld.getTastoN8();tastoN9=myWorld.getTastoN9();
		tastoN10=myWorld.getTastoN10();
		
	}
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
			// Only a released SPACE key is logged; returning false leaves the event unhandled for
			// any other processor.
			if(keycode==Input.Keys.SPACE){
				Gdx.app.log("key", "spacebar-release");
			}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// unproject converts the y-down screen pixels into the camera's world coordinates, which
		// the key objects and the restart area use.
		cam.unproject(touch.set(screenX, screenY, 0));
		// READY, MENU and PAUSE do nothing on touch.
		switch(myWorld.getCurrentState()){
		case READY:
			
			break;
		case MENU:
			
			break;
		case RUNNING:
			// All 25 keys get the same point, in fixed order: the 15 tasto keys first, then the 10
			// tastoN keys.
			tasto1.tocco(touch.x, touch.y);
			tasto2.tocco(touch.x, touch.y);
			tasto3.tocco(touch.x, touch.y);
			tasto4.tocco(touch.x, touch.y);
			tasto5.tocco(touch.x, touch.y);
			tasto6.tocco(touch.x, touch.y);
			tasto7.tocco(touch.x, touch.y);
			tasto8.tocco(touch.x, touch.y);
			tasto9.tocco(touch.x, touch.y);
			tasto10.tocco(touch.x, touch.y);
			tasto11.tocco(touch.x, touch.y);
			tasto12.tocco(touch.x, touch.y);
			tasto13.tocco(touch.x, touch.y);
			tasto14.tocco(touch.x, touch.y);
			tasto15.tocco(touch.x, touch.y);
			tastoN1.tocco(touch.x, touch.y);
			tastoN2.tocco(touch.x, touch.y);
			tastoN3.tocco(touch.x, touch.y);
			tastoN4.tocco(touch.x, touch.y);
			tastoN5.tocco(touch.x, touch.y);
			tastoN6.tocco(touch.x, touch.y);
			tastoN7.tocco(touch.x, touch.y);
			tastoN8.tocco(touch.x, touch.y);
			tastoN9.tocco(touch.x, touch.y);
			tastoN10.tocco(touch.x, touch.y);
			// Stores the starting and latest world position of the touch.
			initialX=touch.x;
			initialY=touch.y;
			lastX=touch.x;
			lastY=touch.y;
			break;
		case PAUSE:

			break;
		
		case GAMEOVER:
			// touch inside the restart button area
			if(touch.x>213 && touch.x<387 && touch.y>gameHeight-144-40 && touch.y<gameHeight-40){
				myWorld.restart();
			
			}
			break;
		}
		
		
		
		
		// touchDown reports the event as handled in every state, while touchUp and touchDragged
		// return false.
		return true;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Since the pointer is ignored, lifting any finger sends its point to every key.
		cam.unproject(touch.set(screenX, screenY, 0));
		switch(myWorld.getCurrentState()){
		case READY:

			break;
		case MENU:

			break;
		case RUNNING:
			
			// Same key order as touchDown, with toccoUp in place of tocco.
			tasto1.toccoUp(touch.x, touch.y);
			tasto2.toccoUp(touch.x, touch.y);
			tasto3.toccoUp(touch.x, touch.y);
			tasto4.toccoUp(touch.x, touch.y);
			tasto5.toccoUp(touch.x, touch.y);
			tasto6.toccoUp(touch.x, touch.y);
			tasto7.toccoUp(touch.x, touch.y);
			tasto8.toccoUp(touch.x, touch.y);
			tasto9.toccoUp(touch.x, touch.y);
			tasto10.toccoUp(touch.x, touch.y);
			tasto11.toccoUp(touch.x, touch.y);
			tasto12.toccoUp(touch.x, touch.y);
			tasto13.toccoUp(touch.x, touch.y);
			tasto14.toccoUp(touch.x, touch.y);
			tasto15.toccoUp(touch.x, touch.y);
			tastoN1.toccoUp(touch.x, touch.y);
			tastoN2.toccoUp(touch.x, touch.y);
			tastoN3.toccoUp(touch.x, touch.y);
			tastoN4.toccoUp(touch.x, touch.y);
			tastoN5.toccoUp(touch.x, touch.y);
			tastoN6.toccoUp(touch.x, touch.y);
			tastoN7.toccoUp(touch.x, touch.y);
			tastoN8.toccoUp(touch.x, touch.y);
			tastoN9.toccoUp(touch.x, touch.y);
			tastoN10.toccoUp(touch.x, touch.y);
			break;
		case PAUSE:

			break;
		
		case GAMEOVER:
			
			break;
		}
		return false;
	}
	@Override
	
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		cam.unproject(touch.set(screenX, screenY, 0));
		
		switch(myWorld.getCurrentState()){
		case READY:
			
			break;
		case MENU:
			
			break;
		case RUNNING:
			
			// A drag makes two passes: every key first gets toccoMovimento, and only then does
			// every key get tocco with the same point.
			tasto1.toccoMovimento(touch.x, touch.y);
			tasto2.toccoMovimento(touch.x, touch.y);
			tasto3.toccoMovimento(touch.x, touch.y);
			tasto4.toccoMovimento(touch.x, touch.y);
			tasto5.toccoMovimento(touch.x, touch.y);
			tasto6.toccoMovimento(touch.x, touch.y);
			tasto7.toccoMovimento(touch.x, touch.y);
			tasto8.toccoMovimento(touch.x, touch.y);
			tasto9.toccoMovimento(touch.x, touch.y);
			tasto10.toccoMovimento(touch.x, touch.y);
			tasto11.toccoMovimento(touch.x, touch.y);
			tasto12.toccoMovimento(touch.x, touch.y);
			tasto13.toccoMovimento(touch.x, touch.y);
			tasto14.toccoMovimento(touch.x, touch.y);
			tasto15.toccoMovimento(touch.x, touch.y);
			tastoN1.toccoMovimento(touch.x, touch.y);
			tastoN2.toccoMovimento(touch.x, touch.y);
			tastoN3.toccoMovimento(touch.x, touch.y);
			tastoN4.toccoMovimento(touch.x, touch.y);
			tastoN5.toccoMovimento(touch.x, touch.y);
			tastoN6.toccoMovimento(touch.x, touch.y);
			tastoN7.toccoMovimento(touch.x, touch.y);
			tastoN8.toccoMovimento(touch.x, touch.y);
			tastoN9.toccoMovimento(touch.x, touch.y);
			tastoN10.toccoMovimento(touch.x, touch.y);
			
			// This repeats the touchDown pass, so each drag event also acts as a fresh press at
			// the new position.
			tasto1.tocco(touch.x, touch.y);
			tasto2.tocco(touch.x, touch.y);
			tasto3.tocco(touch.x, touch.y);
			tasto4.tocco(touch.x, touch.y);
			tasto5.tocco(touch.x, touch.y);
			tasto6.tocco(touch.x, touch.y);
			tasto7.tocco(touch.x, touch.y);
			tasto8.tocco(touch.x, touch.y);
			tasto9.tocco(touch.x, touch.y);
			tasto10.tocco(touch.x, touch.y);
			tasto11.tocco(touch.x, touch.y);
			tasto12.tocco(touch.x, touch.y);
			tasto13.tocco(touch.x, touch.y);
			tasto14.tocco(touch.x, touch.y);
			tasto15.tocco(touch.x, touch.y);
			tastoN1.tocco(touch.x, touch.y);
			tastoN2.tocco(touch.x, touch.y);
			tastoN3.tocco(touch.x, touch.y);
			tastoN4.tocco(touch.x, touch.y);
			tastoN5.tocco(touch.x, touch.y);
			tastoN6.tocco(touch.x, touch.y);
			tastoN7.tocco(touch.x, touch.y);
			tastoN8.tocco(touch.x, touch.y);
			tastoN9.tocco(touch.x, touch.y);
			tastoN10.tocco(touch.x, touch.y);
			break;
		case PAUSE:
			
			break;
		
		case GAMEOVER:
			
			break;
		}
		return false;
	}
	
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
}
