/*
 * Turns keyboard and touch events into actions on the GameWorld, working in world units after
 * unprojecting each touch through cam. In the RUNNING state, a touch down starts a selection in
 * arrayDiPalleToccate, and drags add touching balls of the selection's type. Touch up explodes the
 * selection when it holds 3 to 35 balls, then clears it; special balls act at touch down instead.
 * In GAMEOVER, a touch inside the restart box restarts the world. Every loop indexes balls 0 to
 * 39, so the world's ball array must hold at least 40 balls.
 */
package com.welrinia.talkinglion.colorsGame.helpers;

import com.welrinia.talkinglion.colorsGame.gameobjects.Ball;
import com.welrinia.talkinglion.colorsGame.gameworld.GameWorld;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class InputHandler implements InputProcessor {

	/**
	 * Provides the current state, the ball array, explosions, restart and level-up.
	 */
	private GameWorld myWorld;
		

	private int leftPointer;
	private int rightPointer;

	private float initialX, initialY, lastX, lastY;

	OrthographicCamera cam;
	OrthographicCamera cam600;
	/**
	 * Reused by every touch callback; each unproject overwrites it with the new world point.
	 */
	Vector3 touch;
	private float gameHeight, gameHeight600;
	Array<Ball> arrayDiPalle;
	/**
	 * Balls picked in the current gesture, in order; element 0 sets the type that later drags must
	 * match.
	 */
	Array<Ball> arrayDiPalleToccate;
	
	
	/**
	 * Turns pixel lengths into world units, at 100 pixels per unit.
	 */
	public final float PPM = 0.01f;
	
	

	public InputHandler(GameWorld myWorld, OrthographicCamera cam,OrthographicCamera cam600, 
			float gameHeight, float gameHeight600 ) {

		this.myWorld = myWorld;
		this.cam = cam;
		this.cam600 = cam600;
		touch = new Vector3();
		this.gameHeight = gameHeight;
		this.gameHeight600 = gameHeight600;
		arrayDiPalle = myWorld.getArrayDiPalle();
		arrayDiPalleToccate = new Array<Ball>();

	}

	/**
	 * Applies a force to balls 0 to 39: LEFT pushes by -100 in x, RIGHT by 100 in x, and SPACE by
	 * -1000 in y. Returning false lets other processors see the key too.
	 */
	@Override
	public boolean keyDown(int keycode) {
		
        if (keycode == Keys.LEFT)
    		for (int i = 0; i<40; i++)
    			arrayDiPalle.get(i).force(-100f,0);
        
        if (keycode == Keys.RIGHT) 
    		for (int i = 0; i<40; i++)
    			arrayDiPalle.get(i).force(100f,0);
        
        if (keycode == Keys.SPACE) {
    		for (int i = 0; i<40; i++)
    			arrayDiPalle.get(i).force(0,-1000f);
		
    		Gdx.app.log ("sei arrivato anche qui","");
        }
		
	return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		
		// Maps screen pixels to cam's world coordinates in place.
		cam.unproject(touch.set(screenX, screenY, 0));

			switch (myWorld.getCurrentState()) {

			case GAMEOVER:
	
				// Example with gameHeight600 = 1000: the box spans x 2.13 to 3.87 and y 8.16 to
				// 9.60.
				if (touch.x > 2.13f && touch.x < 3.87f)
					if (touch.y > (gameHeight600 - 144f -40) * PPM && touch.y < (gameHeight600 - 40)* PPM)
						myWorld.restart();

				break;					

			case RUNNING:
				// check whether a ball was touched
				for (int i = 0; i<40; i++){
					// Each ball under the touch clears the selection first, so if two balls
					// overlap the point, the later one in the array wins.
					if (arrayDiPalle.get(i).contains(touch.x, touch.y)){
						arrayDiPalleToccate.clear();
						// check if it's a special ball
						if (arrayDiPalle.get(i).getType() > 5){
						   toccatoSpecialBall(arrayDiPalle.get(i));		
						}else{
							arrayDiPalleToccate.add(arrayDiPalle.get(i));
							arrayDiPalle.get(i).setSelezionato(true);
							AssetLoader.rimbalzo.play(.6f,1f,0f);
							// respingo le bolle più vicine
	                        for (int j = 0; j<40; j++){
						     // Balls of another type within 1 unit get a (-10, -10) force applied
						     // at the touched ball's centre. The touched ball itself is skipped
						     // because its type matches.
						     if (dst(arrayDiPalle.get(j),arrayDiPalle.get(i)) < (1f))
						    	 if (arrayDiPalle.get(j).getType() != arrayDiPalle.get(i).getType())
								 arrayDiPalle.get(j).getBody().applyForce(new Vector2 (-10f, -10f), arrayDiPalle.get(i).getBody().getWorldCenter(), true );
	                        }
						}
					}


				}
				
				// Records where the gesture began.
				initialX = touch.x;
				initialY = touch.y;
				lastX = touch.x;
				lastY = touch.y;
			
				break;

			default:
				break;
			
			}
			
		// Returning true marks the touch down as handled.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		cam.unproject(touch.set(screenX, screenY, 0));

			switch (myWorld.getCurrentState()) {

			case RUNNING:
				float delayNextExplo;
				// Exactly 3 balls explode with the last startExplo argument false, and 4 to 35
				// with true; 1, 2, or 36 and more explode nothing. The upper bound also skips the
				// full-board list that a type 12 special leaves in the selection.
				if (arrayDiPalleToccate.size == 3 ){
					
					// If no selected ball is a counter, every counter ball on the board loses one
					// move; selecting a counter ball levels up instead.
					if (!contieneContatore()){
													
						for (int i = 0; i<40; i++){
							if (arrayDiPalle.get(i).isContatore())
									arrayDiPalle.get(i).setMosseRimaste(arrayDiPalle.get(i).getMosseRimaste() - 1);
						}
					} else 	
						myWorld.levelUp();
									
					// Delays grow by 0.1 per ball, so a 3-ball chain uses 0.1, 0.2 and 0.3.
					delayNextExplo = 0f;
					for (int i = 0; i<arrayDiPalleToccate.size; i++){
						delayNextExplo += .1f;						 
						myWorld.startExplo(arrayDiPalleToccate.get(i),i,delayNextExplo,false);
						
					 }
				} else
                if (arrayDiPalleToccate.size >3 
                		&& arrayDiPalleToccate.size < 36){			
					
					if (!contieneContatore())
						for (int i = 0; i<40; i++){
							if (arrayDiPalle.get(i).isContatore())
									arrayDiPalle.get(i).setMosseRimaste(arrayDiPalle.get(i).getMosseRimaste() - 1);
						}
					else 	
						myWorld.levelUp();
					
					
					delayNextExplo = 0f;
					for (int i = 0; i<arrayDiPalleToccate.size; i++){
						delayNextExplo += .1f;						 
						myWorld.startExplo(arrayDiPalleToccate.get(i),i,delayNextExplo,true);
					}

					
				}
				
				// Runs for every selection size: it clears all highlight flags and wakes all
				// bodies so sleeping ones resume simulation.
				for (int i = 0; i<40; i++){
					arrayDiPalle.get(i).setSelezionato(false);
					arrayDiPalle.get(i).getBody().setAwake(true);
				}
				arrayDiPalleToccate.clear();
				
				break;

			default:
				break;

			}
			
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		cam.unproject(touch.set(screenX, screenY, 0));

			switch (myWorld.getCurrentState()) {

			case RUNNING:
				// extend the selection with touching neighbours of the same type
				for (int i = 0; i<40; i++){
					// A ball under the touch joins when it lies within 1 unit of any selected
					// ball, shares the type of the first selected ball, and is not already in the
					// list (compared by identity). With an empty selection the inner loop does not
					// run, so dragging after a special ball or over empty space adds nothing.
					if (arrayDiPalle.get(i).contains(touch.x, touch.y)){
						for (int j = 0; j<arrayDiPalleToccate.size; j++){
							if (dst(arrayDiPalle.get(i),arrayDiPalleToccate.get(j)) < 1f
									&& arrayDiPalleToccate.get(0).getType() == arrayDiPalle.get(i).getType()
									&& !arrayDiPalleToccate.contains(arrayDiPalle.get(i), true)){
								arrayDiPalleToccate.add(arrayDiPalle.get(i));
								arrayDiPalle.get(i).setSelezionato(true);
								AssetLoader.rimbalzo.play(.6f,1f,0f);
								// Pushes every ball within 1 unit of the new one, the new one
								// included, by (100, 100) at its centre.
								for (int k = 0; k<40; k++){
									if (dst(arrayDiPalle.get(k),arrayDiPalle.get(i)) < 1f)
										arrayDiPalle.get(k).getBody().applyForce(new Vector2 (100f, 100f), arrayDiPalle.get(i).getBody().getWorldCenter(), true );
								}
							}
						}
					}
				}
				break;

			default:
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
	

	/**
	 * Euclidean distance between the two bodies' positions in world units.
	 */
	public static float dst(Ball ball1, Ball ball2) {
		final float x = ball1.getBody().getPosition().x;
		final float y = ball1.getBody().getPosition().y;
		final float x2 = ball2.getBody().getPosition().x;
		final float y2 = ball2.getBody().getPosition().y;

		final float x_d = x2 - x;
		final float y_d = y2 - y;
		return (float) Math.sqrt(x_d * x_d + y_d * y_d);
	}
	
	/**
	 * Handles types 6 to 12 at touch down; other types fall to the empty default and only wake the
	 * bodies.
	 */
	public void toccatoSpecialBall(Ball ball){
	
        float delayNextExplo =0; 
		
		
		switch (ball.getType()){
		
        case 6: //HubellRed;
			// Types 6 to 10 explode the special ball with delay 0, then each ball of type 1 to 5
			// respectively, 0.1 apart. A board with four type 1 balls gets delays 0.1, 0.2, 0.3
			// and 0.4.
			myWorld.startExplo(ball,0,delayNextExplo,false);
			for (int i=0; i< 40; i++){
				
				if (arrayDiPalle.get(i).getType() == 1){
					delayNextExplo += .1f;
					myWorld.startExplo(arrayDiPalle.get(i),i,delayNextExplo,false);
					
				}
				
			}
			break;
        case 7: //HubellGreen;
			myWorld.startExplo(ball,0,delayNextExplo,false);
			for (int i=0; i< 40; i++){
				
				if (arrayDiPalle.get(i).getType() == 2){
										
					delayNextExplo += .1f;
					myWorld.startExplo(arrayDiPalle.get(i),i,delayNextExplo,false);
					
				}
				
			}
			break;	
        case 8: //HubellBlue;
	
			myWorld.startExplo(ball,0,delayNextExplo,false);
			for (int i=0; i< 40; i++){
				
				if (arrayDiPalle.get(i).getType() == 3){
					
					delayNextExplo += .1f;
					myWorld.startExplo(arrayDiPalle.get(i),i,delayNextExplo,false);

				}
				
			}
			break;
        case 9: //HubellYellow;
			myWorld.startExplo(ball,0,delayNextExplo,false);
			for (int i=0; i< 40; i++){
				
				if (arrayDiPalle.get(i).getType() == 4){
					
					delayNextExplo += .1f;
					myWorld.startExplo(arrayDiPalle.get(i),i,delayNextExplo,false);


				}
				
			}
			break;
        case 10: //HubellPurple;
			myWorld.startExplo(ball,0,delayNextExplo,false);
			for (int i=0; i< 40; i++){
				
				if (arrayDiPalle.get(i).getType() == 5){
					
					delayNextExplo += .1f;
					myWorld.startExplo(arrayDiPalle.get(i),i,delayNextExplo,false);

				}
				
			}
			break;
        case 11://Bomba;
        	
        	AssetLoader.explode.play();
        	// The bomb explodes every ball within 1.5 units, itself included at distance 0, all
        	// with delay 0, and ii numbers them from 1.
        	int ii=0;
			for (int i=0; i< 40; i++){
				
				if (dst(ball,arrayDiPalle.get(i)) < 1.5f){

				   ii++;
				   delayNextExplo += .1f;
			       myWorld.startExplo(arrayDiPalle.get(i),ii,0,false);   
				}
				
			}
			break;
		case 12://ArcoBaleno;

			myWorld.startExplo(ball,0,0,false);
			delayNextExplo = 0f;
			arrayDiPalleToccate.clear();
			// Copies the whole board into the selection and explodes each ball 0.05 apart, so with
			// 40 balls the last one goes at 2.0. The special ball is exploded again as part of
			// this list.
			arrayDiPalleToccate.addAll(arrayDiPalle);
			
			for (int i=0; i< arrayDiPalleToccate.size; i++){


               delayNextExplo += .05f;
               myWorld.startExplo(arrayDiPalleToccate.get(i),i,delayNextExplo,false);
			}

			break;
		default:


		}
				
		// Wakes all bodies so sleeping ones resume simulation.
		for (int i =0; i< 40 ; i++)
			arrayDiPalle.get(i).getBody().setAwake(true);
		
	}
	
	
	



	/**
	 * Scans the current selection and stops at the first counter ball.
	 */
	public boolean contieneContatore(){
	
		boolean contatorino= false;
		for (int i = 0; i<arrayDiPalleToccate.size; i++){
			if (arrayDiPalleToccate.get(i).isContatore()){
				contatorino = true;
				break;
			}
		}
		return contatorino;
	}

}
