/*
 * Models a swinging enemy that hangs from a thread and keeps itself clear of the platforms. It
 * keeps three rectangles. The wide band `shape` is used for vertical clearance, the tall column
 * `shapeHori` for side clearance, and `forma` is its own hit box. `update` swings the rotation
 * back and forth, recycles the spider below the view once it rises above the camera's top edge,
 * and then calls `verificaPosizione` to nudge it off platforms. `draw` expects the batch to be
 * already begun: it ends the batch to draw the thread with the ShapeRenderer, then begins it
 * again. `colpito` starts the explosion and lifts the spider 1000 above the camera centre, so the
 * next `update` respawns it whenever the view is less than 2000 tall.
 */
package com.welrinia.talkinglion.jumpGame.gameobjects;

import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Spider {
	/**
	 * w and h are the sprite size, rotation is the swing angle in degrees, and rotationValue is
	 * the swing speed in degrees per second.
	 */
	private float w = 76, h = 100, rotation = 0, rotationValue = 30;
	private OrthographicCamera cam;
	private Random r;
	private ParticleEffect peExplosion;
	private Ground ground1, ground2,ground3,ground4,ground5,ground6;
	private GroundRotto gr1, gr2, gr3, gr4, gr5, gr6;
	private float x, y;
	/**
	 * With w=76 and h=100, `shape` spans x-760..x+760 and y-30..y+100, `shapeHori` spans x..x+76
	 * and y..y+200, and `forma` spans x..x+76 and y..y+100.
	 */
	private Polygon shape, shapeHori, forma;

	public Spider(float x, float y, OrthographicCamera camera, Ground ground1,Ground ground2,Ground ground3,Ground ground4,Ground ground5,Ground ground6,GroundRotto gr1, GroundRotto gr2, GroundRotto gr3, GroundRotto gr4, GroundRotto gr5, GroundRotto gr6) {
		cam = camera;
		r = new Random();
		peExplosion = AssetLoader.peBallExplo;
		this.ground1=ground1;
		this.ground2=ground2;
		this.ground3=ground3;
		this.ground4=ground4;
		this.ground5=ground5;
		this.ground6=ground6;
		this.gr1 = gr1;
		this.gr2 = gr2;
		this.gr3 = gr3;
		this.gr4 = gr4;
		this.gr5 = gr5;
		this.gr6 = gr6;
		this.x = x;
		this.y = y;
		shape = new Polygon(new float[] { 0, 0, w *20, 0, w * 20, h +30, 0, h +30 });
		shape.setPosition(x - w *10, y-30);
		shapeHori = new Polygon(new float[] { 0, 0, w , 0, w , h *2, 0, h *2 });
		shapeHori.setPosition(x, y);
		forma = new Polygon(new float[] { 0, 0, w, 0, w, h, 0, h });
		forma.setPosition(x, y);
		// Adjusts the starting spot before the first frame.
		verificaPosizione();
	}

	public void verificaPosizione() {
		// Because && binds tighter than ||, each broken platform counts only while it is visible.
		// Each call moves the spider down one 30-unit step, so a deep overlap clears over several
		// frames.
		if (Intersector.overlapConvexPolygons(shape, ground1.getRec())
				|| Intersector.overlapConvexPolygons(shape, ground2.getRec())
				|| Intersector.overlapConvexPolygons(shape, ground3.getRec())
				|| Intersector.overlapConvexPolygons(shape, ground4.getRec())
				|| Intersector.overlapConvexPolygons(shape, ground5.getRec())
				|| Intersector.overlapConvexPolygons(shape, ground6.getRec()) 
				|| Intersector.overlapConvexPolygons(shape, gr1.getRec()) && gr1.isVisible() 
				|| Intersector.overlapConvexPolygons(shape, gr2.getRec()) && gr2.isVisible()
				|| Intersector.overlapConvexPolygons(shape, gr3.getRec()) && gr3.isVisible()
				|| Intersector.overlapConvexPolygons(shape, gr4.getRec()) && gr4.isVisible()
				|| Intersector.overlapConvexPolygons(shape, gr5.getRec()) && gr5.isVisible()
				|| Intersector.overlapConvexPolygons(shape, gr6.getRec()) && gr6.isVisible()) {
			// For example, y=500 becomes 470, which moves the band's bottom edge to 440.
			y = y-30;
			shape.setPosition(x - w *10, y-30);
			shapeHori.setPosition(x, y);
			forma.setPosition(x, y);

			
			Gdx.app.log("Tuttoqui", "Tuttoqui= "+y);
		}
		
		// A platform that is not isMovimentato and touches the column sends the spider to the
		// opposite wall: a platform with x<300 sends it to 474, and any other sends it to 50. When
		// several platforms overlap, the last one checked wins, and the new x is not checked again
		// in this call.
		if((Intersector.overlapConvexPolygons(shapeHori, ground1.getRec()) && !ground1.isMovimentato())) {
			if(ground1.getX() < 300) {
				x = 474;
			}else {
				x = 50;
			}
		}
		
		if((Intersector.overlapConvexPolygons(shapeHori, ground2.getRec()) && !ground2.isMovimentato())) {
			if(ground2.getX() < 300) {
				x = 474;
			}else {
				x = 50;
			}
		}
		
		if((Intersector.overlapConvexPolygons(shapeHori, ground3.getRec()) && !ground3.isMovimentato())) {
			if(ground3.getX() < 300) {
				x = 474;
			}else {
				x = 50;
			}
		}
		
		if((Intersector.overlapConvexPolygons(shapeHori, ground4.getRec()) && !ground4.isMovimentato())) {
			if(ground4.getX() < 300) {
				x = 474;
			}else {
				x = 50;
			}
		}
		
		if((Intersector.overlapConvexPolygons(shapeHori, ground5.getRec()) && !ground5.isMovimentato())) {
			if(ground5.getX() < 300) {
				x = 474;
			}else {
				x = 50;
			}
		}
		
		if((Intersector.overlapConvexPolygons(shapeHori, ground6.getRec()) && !ground6.isMovimentato())) {
			if(ground6.getX() < 300) {
				x = 474;
			}else {
				x = 50;
			}
		}
	
		// Re-syncs all three polygons after any x change above.
		shape.setPosition(x - w *10, y-30);
		shapeHori.setPosition(x, y);
		forma.setPosition(x, y);

	}
	
	public void update(float delta) {
		// The pivot sits 80 below the sprite's bottom-centre, which is the same point where `draw`
		// places the bead. The hit box takes the rotation before this frame's step.
		forma.setOrigin(w/2, -80);
		forma.setRotation(rotation);
		// The direction flips only after the angle passes ±20, so it overshoots by at most one
		// step. At delta 1/60 a step is 0.5°.
		if(rotation > 20) {
			rotationValue = -30;
		}else if(rotation < -20) {
			rotationValue = 30;
		}
		rotation += rotationValue * delta;

		Gdx.app.log("rotationValue= "+rotationValue, "rotazione= "+rotation);

		peExplosion.update(delta);
		Array<ParticleEmitter> emitters = peExplosion.getEmitters();
		for (int i = 0; i < emitters.size; i++) {
			emitters.get(i).getTint().setColors(new float[] { 0f, 0f, 0f, 1f });
		}
		
		// Leaving the top of the view moves the spider 1000–8000 below the bottom edge, at an x
		// from 50 to 474.
		if (y > cam.position.y + (cam.viewportHeight / 2)) {
			y = cam.position.y - (cam.viewportHeight / 2) - ((r.nextInt(7001) + 1000));
			x = r.nextInt(425) +50;
			shape.setPosition(x - w *10, y-30);
			shapeHori.setPosition(x, y);
			forma.setPosition(x, y);

		}
		
		verificaPosizione();

	}

	public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
		batcher.end();
		shapeRenderer.begin(ShapeType.Filled);
		shapeRenderer.setColor(Color.BLACK);
		// Each thread rect is 100 tall with its origin at its bottom-centre (x+38, y-80). The
		// black rect is 4 wide and the grey one 2 wide, so the grey core keeps a 1-unit outline as
		// both rotate about the bead.
		shapeRenderer.rect(36+x, y-80, 2, 0, 4, 100, 1, 1, rotation);
		shapeRenderer.setColor(Color.GRAY);
		shapeRenderer.rect(37+x, y-80, 1, 0, 2, 100, 1, 1, rotation);
		shapeRenderer.setColor(Color.BLACK);
		// The radius-11 black circle under the radius-10 brown one gives the bead a 1-unit rim.
		shapeRenderer.circle(x+w/2, y-80, 11);
		shapeRenderer.setColor(Color.BROWN);
		shapeRenderer.circle(x+w/2, y-80, 10);
		shapeRenderer.end();
		batcher.begin();
		batcher.draw(AssetLoader.spider, x , y, w/2, -80, w, h, 1, 1, rotation); // disegno del nemico, con pivot in cima al filo
		peExplosion.draw(batcher);
	}

	/**
	 * The explosion is positioned before y changes, so it appears where the spider was hit.
	 */
	public void colpito() {
		explode();
		y = cam.position.y + 1000;
		AssetLoader.punch.play();
	}

	public void explode() {
		peExplosion.setPosition(x + (w / 2), y + (h / 2));
		// reset restarts the effect even if a previous explosion is still playing.
		peExplosion.reset();
		peExplosion.start();
	}

	/**
	 * Restores the swing state, but does not call `verificaPosizione`.
	 */
	public void onRestart(float newX, float newY) {
		x = newX;
		y = newY;
		shape.setPosition(x - w *10, y-30);
		shapeHori.setPosition(x, y);
		forma.setPosition(x, y);
		rotation = 0;
		rotationValue = 30;
	}

	/**
	 * Returns the live polygon, whose position and rotation change on every `update`.
	 */
	public Polygon getForma() {
		return forma;
	}
}
