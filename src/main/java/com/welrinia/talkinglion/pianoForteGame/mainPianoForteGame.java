/*
 * Starts the piano game by loading all assets at once in create, then shows GameScreen, and frees
 * the assets in dispose.
 */
package com.welrinia.talkinglion.pianoForteGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.pianoForteGame.helpers.AssetLoader;
import com.welrinia.talkinglion.pianoForteGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainPianoForteGame extends Game {

    private ActionResolver actionResolver;

    public mainPianoForteGame(ActionResolver actionResolver) {

        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();
        // finishLoading blocks until the queue is empty, so update then reports done and the
        // assets and screen are set.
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
