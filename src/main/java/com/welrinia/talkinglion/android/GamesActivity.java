/*
 * Shows a full-screen grid of nine game icons and, when one is tapped, starts the launcher
 * activity with a key string naming that game. The icon array feeds IconsAdapter, and the click
 * listener maps each grid position to one start method. Each start method puts a key from "1" to
 * "9" in the "key" intent extra, which the launcher reads to pick the game.
 */
package com.welrinia.talkinglion.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

public class GamesActivity extends Activity {

    /**
     * Order matters here: the adapter shows icons in array order, so index n must match case n in
     * the click switch and the key n+1 sent to the launcher.
     */
    private GamesIcon[] books = new GamesIcon[] {
            new GamesIcon(R.string.windows, R.drawable.button_finestra),
            new GamesIcon(R.string.flappy, R.drawable.button_flapy),
            new GamesIcon(R.string.pianoTiles, R.drawable.button_pianotiles),
            new GamesIcon(R.string.ballGame, R.drawable.button_ball),
            new GamesIcon(R.string.jumpGame, R.drawable.button_jump),
            new GamesIcon(R.string.fallGame, R.drawable.button_fall),
            new GamesIcon(R.string.pianoForteGame, R.drawable.button_pianoforte),
            new GamesIcon(R.string.colorsGame, R.drawable.button_colors),
            new GamesIcon(R.string.cakeGame, R.drawable.button_cake)
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and flags are set before setContentView, because requesting a window
        // feature after content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_games);

        GridView gridview = findViewById(R.id.gridview);
        IconsAdapter adapter = new IconsAdapter(GamesActivity.this, books);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position is the index of the tapped cell; a position with no case starts
                // nothing.
                switch (position) {
                    case 0: startWindowsGame(); break;
                    case 1: startFlappyGame(); break;
                    case 2: startPianoTilesGame(); break;
                    case 3: startBallGame(); break;
                    case 4: startJumpGame(); break;
                    case 5: startFallGame(); break;
                    case 6: startPianoForteGame(); break;
                    case 7: startColorsGame(); break;
                    case 8: startCakeGame(); break;
                }
            }
        });
    }

    /**
     * Each start method differs only in its key string. For example, the icon at position 0 sends
     * "1", which the launcher's startLibgdx matches to build that game. Every game uses request
     * code 0.
     */
    public void startWindowsGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "1");
        startActivityForResult(myIntent, 0);
    }

    public void startFlappyGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "2");
        startActivityForResult(myIntent, 0);
    }

    public void startPianoTilesGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "3");
        startActivityForResult(myIntent, 0);
    }

    public void startBallGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "4");
        startActivityForResult(myIntent, 0);
    }

    public void startJumpGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "5");
        startActivityForResult(myIntent, 0);
    }

    public void startFallGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "6");
        startActivityForResult(myIntent, 0);
    }

    public void startPianoForteGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "7");
        startActivityForResult(myIntent, 0);
    }

    public void startColorsGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "8");
        startActivityForResult(myIntent, 0);
    }

    /**
     * Position 8 sends "9", the last key the launcher recognises.
     */
    public void startCakeGame(){
        Intent myIntent = new Intent(getApplicationContext(), gdxLauncher.class);
        myIntent.putExtra("key", "9");
        startActivityForResult(myIntent, 0);
    }
}
