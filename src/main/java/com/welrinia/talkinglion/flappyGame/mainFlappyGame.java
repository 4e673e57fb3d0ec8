/*
 * Starts the game: it loads AssetLoader's assets on create, shows a GameScreen built with the
 * action resolver, and frees the assets on dispose.
 */
package com.welrinia.talkinglion.flappyGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.flappyGame.helpers.AssetLoader;
import com.welrinia.talkinglion.flappyGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainFlappyGame extends Game{

	private ActionResolver actionResolver;
	
    public mainFlappyGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }
	
	@Override
	public void create() {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();
        AssetLoader.manager.finishLoading();
    // setAssets and the first screen only happen if manager.update() then reports true; otherwise
    // no screen is set.
    if (AssetLoader.manager.update()) {
        AssetLoader.setAssets();
        setScreen(new GameScreen(actionResolver));
    }
	}
    @Override
    public void dispose() {
            super.dispose();
            AssetLoader.dispose();
        }
}
