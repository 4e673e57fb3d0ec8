package com.welrinia.talkinglion.windowsGame.screens;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.windowsGame.gameworld.GameRenderer;
import com.welrinia.talkinglion.windowsGame.gameworld.GameWorld;
import com.welrinia.talkinglion.windowsGame.helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The game's one screen: a y-down camera 600 wide, the world, its renderer and the touch input.
 */
public class GameScreen extends ScreenAdapter {

	private GameWorld world;
	private GameRenderer renderer;
	private float runTime;

	public GameScreen(ActionResolver actionResolver) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		// 600 world units across, so a 480x800 screen is 1000 units tall.
		float gameHeight = screenHeight / (screenWidth / 600f);
		int midPointY = (int) (gameHeight / 2);

		OrthographicCamera cam = new OrthographicCamera();
		cam.setToOrtho(true, 600, gameHeight);

		// The renderer and the handler copy the world's objects, so the world comes first.
		world = new GameWorld(actionResolver, cam, gameHeight);
		renderer = new GameRenderer(world, gameHeight, midPointY, cam);
		Gdx.input.setInputProcessor(new InputHandler(world, cam, gameHeight));
	}

	@Override
	public void render(float delta) {
		runTime += delta;
		world.update(delta);
		renderer.render(runTime);
	}
}
