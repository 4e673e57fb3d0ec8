/*
 * Models the player's lion, where positive y points down so gravity is positive and every jump
 * sets a negative vertical speed. update moves it, steers it sideways from the accelerometer tilt,
 * wraps it across a 600-wide field and keeps the shape and forma polygons on its position for
 * collision checks. draw picks the sprite from the vertical speed and overlays a timed bubble. The
 * jump methods and colpito only change motion while the lion is alive.
 */
package com.welrinia.talkinglion.jumpGame.gameobjects;

import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Ball {
	private boolean alive = true, colpito = false, saltoSpeciale = false;
	private float rotation = 0;
	private float superJumpRotation = 0;
	private float sensorRotation = 0;
	private boolean bolla = false;
	private float tempoBolla = 0;
	float conta = 0;

	private Sound salto, molla;

	int randomBall = 1;
	Random r;

	TextureRegion region;

	Polygon shape;
	Polygon forma;

	String vertexShader = "attribute vec4 a_position;\n"
			+ "attribute vec4 a_color;\n"
			+ "attribute vec2 a_texCoord0;\n"
			+ "uniform mat4 u_projTrans;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "\n" + "void main()\n"
			+ "{\n"
			+ "   v_color = a_color;\n"
			+ "   v_texCoords = a_texCoord0;\n"
			+ "   gl_Position =  u_projTrans * a_position;\n"
			+ "}\n";
	String fragmentShader = "#ifdef GL_ES\n"
			+ "#define LOWP lowp\n"
			+ "precision mediump float;\n"
			+ "#else\n"
			+ "#define LOWP \n"
			+ "#endif\n"
			+ "varying LOWP vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "uniform sampler2D u_texture;\n"
			+ "void main()\n"
			+ "{\n"
			+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords).a;\n"
			+ "}";

	ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);

	public Ball(float x, float y, float height, float width) {

		position = new Vector2(x, y);
		velocity = new Vector2(0, 0);
		acelleration = new Vector2(0, 1800);
		dimension = new Vector2(width, height);
		salto = AssetLoader.blop;
		molla = AssetLoader.vibra;
		r = new Random();

		region = new TextureRegion();
		region.setRegion(AssetLoader.lion1);
		shape = new Polygon(new float[] { 0, 0, width, 0, width, height, 0,
				height });
		forma = new Polygon(new float[] { 0, -110, width + 20, -110,
				width + 20, 0, 0, 0 });

		rotation = 0;
	}

	public void update(float delta) {
		// The hit flag is cleared every frame, so the silhouette shader in draw applies only when
		// colpito() runs between this update and the next draw.
		colpito = false;
		tempoBolla = tempoBolla + delta;
		if (tempoBolla > 5) {
			bolla = false;
		}
		// Speed gains 1800 per second only while below 1000; at delta 1/60 that adds 30 a frame.
		// Position stays frozen until conta passes 0.5 s, which holds the lion still after start
		// or onRestart.
		if (velocity.y < 1000)
			velocity.y += (acelleration.y * delta);
		conta += delta;
		if (conta > 0.5f)
			position.y += velocity.y * delta;
		// Move sideways only when the tilt exceeds a small threshold
		if (Gdx.input.getAccelerometerX() > 1
				|| Gdx.input.getAccelerometerX() < -1) {
			if (alive)
				position.x -= Gdx.input.getAccelerometerX() * 2;
		}
		if (alive) {
			sensorRotation = -Gdx.input.getAccelerometerX() * 5;
		} else {
			sensorRotation = 0;
		}
		// The spin starts at 0 at construction and again after superSuperJump, and grows 600
		// degrees per second. It counts for two turns, 720 / 600 = 1.2 s, then only the tilt angle
		// remains.
		superJumpRotation += 600 * delta;
		if (superJumpRotation < 720) {
			rotation = sensorRotation + superJumpRotation;
		} else {
			rotation = sensorRotation;
		}
		shape.setPosition(position.x, position.y);
		shape.setOrigin(20, -61);
		shape.setRotation(-Gdx.input.getAccelerometerX() * 5f);
		forma.setPosition(position.x - 10, position.y);
		forma.setOrigin(20, -61);

		forma.setRotation(-Gdx.input.getAccelerometerX() * 5f);
		// Leaving past minus the width on the left reappears at 600, and passing 600 reappears at
		// 0.
		if (position.x < 0 - dimension.x)
			position.set(600, position.y);
		if (position.x > 600)
			position.set(0, position.y);

	}

	public void draw(SpriteBatch batcher, ShapeRenderer shapeRenderer) {
		if (conta > 0.5f) {
			// Below a speed of 100 (rising or near the top of an arc) the region sprite is used;
			// faster falls use lion2.
			if (velocity.y < 100) {
				if (colpito)
					batcher.setShader(shader);
				batcher.draw(region, position.x - 25, position.y - 123, 35,
						71, 70, 143, 1, 1, rotation);
				batcher.setShader(null);

			} else {
				batcher.draw(AssetLoader.lion2, position.x - 25,
						position.y - 123, 35, 71, 70, 143, 1, 1, rotation);
			}
			// The bubble shows steadily for 4 s, then blinks in 0.1 s slots (shown from 4.1 to
			// 4.2, from 4.3 to 4.4, and so on) until update drops it at 5 s.
			if (bolla == true
					&& (tempoBolla < 4 || (tempoBolla > 4.1) && tempoBolla < 4.2
							|| (tempoBolla > 4.3) && tempoBolla < 4.4
							|| (tempoBolla > 4.5) && tempoBolla < 4.6
							|| (tempoBolla > 4.7) && tempoBolla < 4.8
							|| (tempoBolla > 4.9) && tempoBolla < 5f)) {

				batcher.draw(AssetLoader.bolla, position.x + 10 - 72.5f,
						position.y - 125, 145, 145);

			}

		}

	}

	/**
	 * Normal bounce of 1100 upward; superJump doubles it and superSuperJump doubles it again to
	 * 4400.
	 */
	public void jump() {
		if (alive) {
			saltoSpeciale = false;
			velocity.y = -1100;
			salto.play(0.6f, 1.0f, 0.0f);

		}
	}

	public void superJump() {
		if (alive) {
			saltoSpeciale = true;
			velocity.y = -2200;
			molla.play();
		}
	}

	public void superSuperJump() {
		if (alive) {
			saltoSpeciale = true;
			superJumpRotation = 0;
			velocity.y = -4400;
			molla.play();
		}
	}

	/**
	 * The cry plays only on the first hit, while the flags are set on every call.
	 */
	public void colpito() {
		if (alive)
			AssetLoader.aiaa.play();
		colpito = true;
		alive = false;

	}

	public void setBolla() {
		bolla = true;
		tempoBolla = 0;

	}

	Vector2 position;
	Vector2 velocity;
	Vector2 acelleration;
	Vector2 dimension;

	public Vector2 getDimension() {
		return dimension;
	}

	public Vector2 getPosition() {
		return position;
	}

	public Polygon getShape() {
		return shape;
	}

	public Vector2 getVelocity() {
		return velocity;
	}

	public boolean isSaltoSpeciale() {
		return saltoSpeciale;
	}

	public Polygon getForma() {
		return forma;
	}

	public void onRestart(float x, float y) {
		alive = true;
		position.set(x, y);
		conta = 0;
		saltoSpeciale = false;
		colpito = false;
		bolla = false;
		tempoBolla = 0;

	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public boolean isAlive() {
		return alive;
	}

	public boolean isBolla() {
		return bolla;
	}

}
