/*
 * Starts the windows game: create loads every asset through AssetLoader and then shows a
 * GameScreen given the constructor's ActionResolver, and dispose frees the assets after the base
 * Game cleanup.
 */
package com.welrinia.talkinglion.windowsGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.windowsGame.helpers.AssetLoader;
import com.welrinia.talkinglion.windowsGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainGame extends Game {

    private ActionResolver actionResolver;


    public mainGame(ActionResolver actionResolver) {
         this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();
        // finishLoading blocks until the queue is done, so the update check below succeeds in this
        // same call.
        AssetLoader.manager.finishLoading();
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
