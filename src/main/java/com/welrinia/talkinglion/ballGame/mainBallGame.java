/*
 * Entry point of the ball game. On create, it loads every queued asset synchronously, finishes
 * asset setup and shows the game screen; on dispose, it frees the assets.
 */
package com.welrinia.talkinglion.ballGame;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.ballGame.helpers.AssetLoader;
import com.welrinia.talkinglion.ballGame.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainBallGame extends Game {

    private ActionResolver actionResolver;

    public mainBallGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();
        // Blocks until every queued asset is loaded, so update() then reports completion and
        // setAssets can use them.
        AssetLoader.manager.finishLoading();
        if (AssetLoader.manager.update()) {
            AssetLoader.setAssets();
            setScreen(new GameScreen(actionResolver));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // super.dispose hides the current screen before the assets are freed.
        AssetLoader.dispose();
    }
}
