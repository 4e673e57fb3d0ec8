/*
 * Game entry point that loads every asset before showing anything, then opens GameScreen with the
 * platform action resolver.
 */
package com.welrinia.talkinglion.jumpGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.jumpGame.helpers.AssetLoader;
import com.welrinia.talkinglion.jumpGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainJumpGame extends Game {

    private ActionResolver actionResolver;

    public mainJumpGame(ActionResolver actionResolver) {
    	this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();

        // THIS FORCES THE LOADING
        AssetLoader.manager.finishLoading();

        // finishLoading has already blocked until the queue is done, so update() reports
        // completion and the assets and screen are set within create.
        if (AssetLoader.manager.update()) {
            AssetLoader.setAssets();
            // here will set the new screen
            setScreen(new GameScreen(actionResolver));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }

}
