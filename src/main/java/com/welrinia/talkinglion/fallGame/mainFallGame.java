/*
 * Entry point that loads every queued asset synchronously at startup before showing the first
 * GameScreen, and releases the assets when disposed.
 */
package com.welrinia.talkinglion.fallGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.fallGame.helpers.AssetLoader;
import com.welrinia.talkinglion.fallGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainFallGame extends Game {
	private ActionResolver actionResolver;
	public mainFallGame(ActionResolver actionResolver)
	{
		this.actionResolver=actionResolver;

	}
	@Override
	public void create() {

		Gdx.app.log("CnifeFlip", "created");
		AssetLoader.init();
		AssetLoader.load();

		// finishLoading blocks until the queue is done, so the update check that follows passes
		// and the screen is set in this same call.
		AssetLoader.manager.finishLoading();
		if (AssetLoader.manager.update()) {
			AssetLoader.setAssets();
			setScreen(new GameScreen(actionResolver));
		}


	}

	@Override
	public void dispose()
	{
		super.dispose();
		AssetLoader.dispose();
	}
}
