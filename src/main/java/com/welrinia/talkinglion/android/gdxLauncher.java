/*
 * Hosts one libGDX game per launch and manages an interstitial ad around it. onCreate goes
 * fullscreen, reads the "key" extra from the starting intent and passes it to startLibgdx, which
 * builds the matching game with this activity as its reference and initializes it. It then raises
 * a launch counter in shared preferences and loads an ad only while that counter is under four.
 * showInterstital, the ActionResolver callback, shows the ad once it has loaded and the flag
 * allows it. disposeAll releases whichever game fields are set.
 */
package com.welrinia.talkinglion.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.welrinia.talkinglion.ActionResolver;
import com.welrinia.talkinglion.MultiPiano.mainMultiPianoGame;
import com.welrinia.talkinglion.ballGame.mainBallGame;
import com.welrinia.talkinglion.colorsGame.mainColorsGame;
import com.welrinia.talkinglion.fallGame.mainFallGame;
import com.welrinia.talkinglion.flappyGame.mainFlappyGame;
import com.welrinia.talkinglion.jumpGame.mainJumpGame;
import com.welrinia.talkinglion.pianoForteGame.mainPianoForteGame;
import com.welrinia.talkinglion.pianoGame.mainPianoGame;
import com.welrinia.talkinglion.windowsGame.mainGame;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class gdxLauncher extends AndroidApplication implements ActionResolver {

	/**
	 * One field per game; startLibgdx assigns at most one of them per launch, and the rest stay
	 * null for disposeAll to skip.
	 */
	mainBallGame ballGame;
	mainColorsGame colorsGame;
	mainFallGame fallGame;
	mainFlappyGame flappyGame;
	mainJumpGame jumpGame;
	mainMultiPianoGame cakeGame;
	mainPianoForteGame pianoForteGame;
	mainPianoGame pianoTilesGame;
	mainGame windowsGame;
	String value;
	InterstitialAd mInterstitialAd;
	/**
	 * Set in onCreate from the launch counter and read by showInterstital, so an ad is shown only
	 * on launches that loaded one.
	 */
	private boolean devoMostrareInterstitial = false;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// value keeps the key sent by the caller, "1" to "9" from the games menu.
		Bundle extras = getIntent().getExtras();
		if(extras != null)
			value = extras.getString("key");

		startLibgdx(value, this);

		// The counter lives in its own private preferences file, so it persists across launches of
		// every game.
		SharedPreferences sp = getSharedPreferences("interstitialCountGames", Context.MODE_PRIVATE);

		// A counter below four is incremented and allows an ad. Traced: a stored 0 becomes 1 on
		// the first launch, and a stored 3 becomes 4 on the fourth. From the fifth launch on, the
		// read gives 4, nothing is written and the flag stays false, so ads are limited to the
		// first four launches.
		if(sp.getInt("key", 0) < 4) {
			SharedPreferences.Editor ed = sp.edit();
			ed.putInt("key", sp.getInt("key", 0) + 1);
			ed.apply();
			devoMostrareInterstitial = true;
		} else {
			devoMostrareInterstitial = false;
		}

		// Create an ad.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The ad object is always created so showInterstital can query it, but it is only loaded
		// when allowed; without a load, isLoaded stays false.
		if(devoMostrareInterstitial) {
			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Compares the key with each of "1" to "9" in turn; a key that matches none initializes no
	 * game. Each branch stores the game in its field, then hands it with a default configuration
	 * to initialize, which starts libGDX in this activity.
	 */
	public void startLibgdx(String value, gdxLauncher activityThis){
		if(value.equals("1")){
			windowsGame = new mainGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(windowsGame, cfg);
		} else if(value.equals("2")){
			flappyGame = new mainFlappyGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(flappyGame, cfg);
		} else if(value.equals("3")){
			pianoTilesGame = new mainPianoGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(pianoTilesGame, cfg);
		} else if(value.equals("4")){
			ballGame = new mainBallGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(ballGame, cfg);
		} else if(value.equals("5")){
			jumpGame = new mainJumpGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(jumpGame, cfg);
		} else if(value.equals("6")){
			fallGame = new mainFallGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(fallGame, cfg);
		} else if(value.equals("7")){
			// Only the key "7" game locks the screen to landscape, and it does so before
			// initialize.
			setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
			pianoForteGame = new mainPianoForteGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(pianoForteGame, cfg);
		} else if(value.equals("8")){
			colorsGame = new mainColorsGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(colorsGame, cfg);
		}  else if(value.equals("9")){
			cakeGame = new mainMultiPianoGame(activityThis);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			initialize(cakeGame, cfg);
		}
	}

	/**
	 * Disposes every game field that is set; since only one is set per launch, normally only one
	 * dispose runs.
	 */
	public void disposeAll(){
		if(ballGame != null) {ballGame.dispose();}
		if(colorsGame != null) {colorsGame.dispose();}
		if(fallGame != null) {fallGame.dispose();}
		if(flappyGame != null) {flappyGame.dispose();}
		if(jumpGame != null) {jumpGame.dispose();}
		if(cakeGame != null) {cakeGame.dispose();}
		if(pianoForteGame != null) {pianoForteGame.dispose();}
		if(pianoTilesGame != null) {pianoTilesGame.dispose();}
		if(windowsGame != null) {windowsGame.dispose();}
	}

	@Override
	public void showInterstital() {
		// Ad display is posted to the UI thread, because the ads library requires show to be
		// called on the main thread; any exception from posting is dropped.
		try {this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both checks are needed: isLoaded guards against a pending or failed load, and
				// the flag stops display on launches past the fourth.
				if (mInterstitialAd.isLoaded() && devoMostrareInterstitial) {
					mInterstitialAd.show();
				}
			}
		});} catch (Exception ex) {

		}
	}
}
