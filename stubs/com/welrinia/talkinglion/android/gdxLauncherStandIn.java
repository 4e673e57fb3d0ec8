package com.welrinia.talkinglion.android;

import android.app.Activity;

/**
 * Temporary stand-in for the game launcher activity, so that GamesActivity compiles and its
 * intents can be checked while the games are still left out of the build. The real gdxLauncher
 * (src/main/java) replaces it once every game compiles.
 */
class gdxLauncher extends Activity {
}
