/*
 * Root libgdx Game: create loads every asset synchronously, then shows a GameScreen holding the
 * ActionResolver passed in; dispose releases the assets.
 */
package com.welrinia.talkinglion.MultiPiano;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.MultiPiano.helpers.AssetLoader;
import com.welrinia.talkinglion.MultiPiano.screens.GameScreen;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class mainMultiPianoGame extends Game {
    
    private ActionResolver actionResolver;
    
    public mainMultiPianoGame(ActionResolver ar) { actionResolver = ar; }
	
	@Override
	public void create() {
        Gdx.app.log("CnifeFlip", "created");
        AssetLoader.init();
        AssetLoader.load();
        // Blocks until the queue is empty, so the update check below returns true and the screen
        // is set within create.
        AssetLoader.manager.finishLoading();
        if (AssetLoader.manager.update()) {
        	AssetLoader.setAssets();
            setScreen(new GameScreen(actionResolver));
        }
	}

	@Override
	public void dispose() {
        // Game's own disposal runs first, while the assets still exist.
        super.dispose();
        AssetLoader.dispose();
	}
}
