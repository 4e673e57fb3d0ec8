/*
 * Models the falling lion. update adds a small constant acceleration to the vertical speed, moves
 * the lion, clamps it to the 600-unit-wide field, steers it sideways by device tilt, and keeps a
 * collision polygon aligned with the sprite. draw renders a parachute and then the lion, both
 * rotated by tilt. The hurt flash depends on call order each frame: update clears the flag, so
 * setDolore(true) must come after update and before draw for the flash to show.
 */
package com.welrinia.talkinglion.fallGame.gameobjects;

import com.welrinia.talkinglion.fallGame.helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Ball {
	private Sound salto;
	/**
	 * Frame counter that cycles 0 to 4. draw flashes only while it is below 2, so the flash is on
	 * for 2 of every 5 frames.
	 */
	private int doloreValue=0;
    String vertexShader = "attribute vec4 a_position;\n" +
                            "attribute vec4 a_color;\n" +
                            "attribute vec2 a_texCoord0;\n" +
                            "uniform mat4 u_projTrans;\n" +
                            "varying vec4 v_color;\n" +
                            "varying vec2 v_texCoords;\n" +
                            "\n" +
                            "void main()\n" +
                            "{\n" +
                            "   v_color = a_color;\n" +
                            "   v_texCoords = a_texCoord0;\n" +
                            "   gl_Position =  u_projTrans * a_position;\n" +
                            "}\n";
    // Fills the sprite's silhouette with the batch color, used to flash the lion when hurt
    String fragmentShader = "#ifdef GL_ES\n" +
                                "#define LOWP lowp\n" +
                                "precision mediump float;\n" +
                                "#else\n" +
                                "#define LOWP \n" +
                                "#endif\n" +
                                "varying LOWP vec4 v_color;\n" +
                                "varying vec2 v_texCoords;\n" +
                                "uniform sampler2D u_texture;\n" +
                                "void main()\n"+
                                "{\n" +
                                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords).a;\n" +
                                "}";
    /**
     * Compiled when the Ball is built, so a GL context must already exist.
     */
    ShaderProgram shader =  new ShaderProgram(vertexShader, fragmentShader);
    private boolean dolore = false;
    float conta = 0f;

    int randomBall=1;

	Vector2 position;
	Vector2 velocity;
	Vector2 dimension;

	private Sound molla;

    Random r;

    TextureRegion region;
    Polygon shape;
	public Ball(float x, float y, float width, float height) {

		position = new Vector2(x, y);
		velocity = new Vector2(0, 500);
		dimension = new Vector2(width, height);

		molla = AssetLoader.vibra;
        r = new Random();


        region = new TextureRegion();
        region.setRegion(AssetLoader.leone);
        // Outline in sprite-local units. update gives it the sprite's position, centre origin and
        // tilt rotation, so collisions follow the drawn pose.
        shape= new Polygon(new float[]{19,7,44,7, 57, 28, 57, 44, 46, 63, 44, 78, 41, 92, 39, 105, 22, 105,20, 92, 16, 77,15, 63, 3, 34 });

	}


	public void update(float delta) {
		doloreValue++;
        if(doloreValue>4)
            doloreValue=0;
        dolore=false;
		velocity.y += 7 * delta;

		position.y += velocity.y * delta;

		if(position.x < 0)
			position.x = 0;

		if(position.x > 600 - dimension.x)
			position.x = 600 - dimension.x;

		// The clamp above only corrects earlier moves, so after this move x can sit outside
		// 0..600-width until the next update. Tilt within ±1 is ignored; beyond that, x moves by
		// -tilt*4 per frame, not scaled by delta, so tilt -2 moves it right by 8.
		if(position.x >= 0 && position.x <= 600- dimension.x)
		if(Gdx.input.getAccelerometerX() < -1 || Gdx.input.getAccelerometerX() > 1)
			position.x -= Gdx.input.getAccelerometerX()*4;


		shape.setPosition(position.x,position.y);
		shape.setOrigin(dimension.x/2, dimension.y/2);
		shape.setRotation(-Gdx.input.getAccelerometerX() * 5);


	}

	public void draw(SpriteBatch batcher) {
		// The parachute is offset by (-85, -289) from the lion and rotates about (116, 331) with a
		// smaller tilt factor (2 against the lion's 5).
		batcher.draw(AssetLoader.paracadute, position.x - 85, position.y - 289, 116, 331, 232, 331, 1, 1, -Gdx.input.getAccelerometerX() * 2);
        if (dolore&&doloreValue<2) {
            batcher.setShader(shader);
        }
		batcher.draw(region, position.x, position.y, dimension.x / 2, dimension.y / 2, dimension.x, dimension.y,
                1, 1, -Gdx.input.getAccelerometerX() * 5);
        // Restores the default shader so that later draws in the same batch are not tinted.
        batcher.setShader(null);


	}

	public void onRestart(float x, float y) {

		// Only the vertical speed, position and flash flag are reset; the frame counter keeps
		// cycling.
		velocity.y = 500;
		position.set(x, y);
		conta = 0f;
        dolore = false;
    }




	public Vector2 getDimension() {
		return dimension;
	}

	/**
	 * The getters return the live vectors, so a caller that changes them moves or resizes the
	 * ball.
	 */
	public Vector2 getPosition() {
		return position;
	}

	public Polygon getShape() {
		return shape;
	}

	public Vector2 getVelocity() {
		return velocity;
	}

    public void setDolore(boolean dolore) {
        this.dolore = dolore;
    }
}
