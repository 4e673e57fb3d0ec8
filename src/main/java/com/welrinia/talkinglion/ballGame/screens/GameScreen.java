package com.welrinia.talkinglion.ballGame.screens;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.ballGame.gameworld.GameRenderer;
import com.welrinia.talkinglion.ballGame.gameworld.GameWorld;
import com.welrinia.talkinglion.ballGame.helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The game's one screen: a y-down camera 6 metres wide for the Box2D world, one 600 wide for the
 * score and panels, the physics world, the game world, its renderer and the touch input.
 */
public class GameScreen extends ScreenAdapter {

	private World physicWorld;
	private GameWorld world;
	private GameRenderer renderer;
	private float runTime;

	public GameScreen(ActionResolver actionResolver) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		// World units are pixels times 0.01, so the 600-wide view is 6 metres wide.
		float gameHeight600 = screenHeight / (screenWidth / 600f);
		float gameHeight = gameHeight600 * 0.01f;
		float midPointY = gameHeight / 2;

		OrthographicCamera cam = new OrthographicCamera();
		cam.setToOrtho(true, 6, gameHeight);
		OrthographicCamera cam600 = new OrthographicCamera();
		cam600.setToOrtho(true, 600, gameHeight600);

		// Gravity pulls toward +y, down on the y-down screen. The game objects create their
		// bodies in it, so it comes before the world.
		physicWorld = new World(new Vector2(0, 9.8f), true);
		world = new GameWorld(actionResolver, cam, gameHeight, physicWorld);
		renderer = new GameRenderer(world, gameHeight, gameHeight600, midPointY, cam, cam600, physicWorld);
		Gdx.input.setInputProcessor(new InputHandler(world, cam, cam600, gameHeight, gameHeight600));
	}

	@Override
	public void render(float delta) {
		runTime += delta;
		world.update(delta);
		renderer.render(runTime);
	}

	@Override
	public void hide() {
		physicWorld.dispose();
	}
}
