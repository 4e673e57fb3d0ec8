/*
 * Starts the game: loads the queued assets synchronously through AssetLoader, then opens a
 * GameScreen given the ActionResolver; dispose releases the assets after the base Game cleanup.
 */
package com.welrinia.talkinglion.colorsGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.colorsGame.helpers.AssetLoader;
import com.welrinia.talkinglion.colorsGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainColorsGame extends Game {
    private ActionResolver actionResolver;

    public mainColorsGame(ActionResolver actionResolver){
        this.actionResolver = actionResolver;
    }

	@Override
	public void create () {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();
        // finishLoading blocks until the queue is done, so update below reports loading finished
        // and the screen is set in the same call.
        AssetLoader.manager.finishLoading();

        if(AssetLoader.manager.update())
        {
            AssetLoader.setAssets();
            setScreen(new GameScreen(actionResolver));
        }
	}

    @Override
    public void dispose () {
        super.dispose();
        AssetLoader.dispose();
    }
}
