/*
 * Starts the piano game: loads every asset before showing the first GameScreen and releases the
 * assets on exit.
 */
package com.welrinia.talkinglion.pianoGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.pianoGame.helpers.AssetLoader;
import com.welrinia.talkinglion.pianoGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainPianoGame extends Game {

    private ActionResolver actionResolver;
    public mainPianoGame(ActionResolver actionResolver){
        this.actionResolver = actionResolver;
    }


    @Override
    public void create() {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();
        // finishLoading blocks until the queue is empty, so the update check that follows returns
        // true and the screen is set.
        AssetLoader.manager.finishLoading();

        if (AssetLoader.manager.update()) {
            AssetLoader.setAssets();
            setScreen(new GameScreen(actionResolver));
        }
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen before the assets are released.
        super.dispose();
        AssetLoader.dispose();
    }
}
