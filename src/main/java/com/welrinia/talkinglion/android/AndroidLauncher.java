/*
 * Plays a full-screen video in segments: each starts with a seek and ends at stopAt, and a 100 ms
 * loop holds the frame once playback passes stopAt. Touches and swipes on the view zones play
 * segments with punch sounds. A background task reads the microphone and starts a take once the
 * level passes a threshold scaled by a measured factor. It saves the take as a WAV file and plays
 * it back faster, while a 50 ms loop seeks the video to frames chosen by the recorded levels.
 * Touches set the interaction flag, which ends the listening task; the 100 ms loop starts a new
 * one when the touched segment ends. Sound pools and the recorder are set up in onResume and let
 * go in onPause, and a launch counter in shared preferences drives a star-rating prompt.
 */
package com.welrinia.talkinglion.android;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Most fields are read and written both on the UI thread and in the recordWhile background task.
 * The flags interaction, recording, parlando and paused carry the hand-offs between them.
 */
public class AndroidLauncher extends Activity implements OnClickListener {
	LinearLayout schiaffoCentro, schiaffoPancia;
	View schiaffoDestra, schiaffoSinistra, schiaffoPiedeDestro, schiaffoPiedeSinistro;
	/**
	 * Set once the sound played by verificaCalibraturaMicro has finished, or at once when the
	 * music volume is at most half its maximum. Until then each microphone level goes into
	 * calibrationList.
	 */
	private boolean calibrato = false;
	private boolean paused = false;
	/**
	 * Video position in ms where the segment started by schiaffoLeft stops.
	 */
	private final int REST_POS = 1660;
	private int seekTo = 1750, stopAt = 9583, startAt = 10000;
	int numRate, SAMPLE_RATE = 44100, silenzio = 0, basketId, ciocoId, boxId, nonoId;
	AudioRecord audioRecorder;
	private static final int RECORDER_BPP = 16;
	private static int RECORDER_SAMPLERATE = 44100;
	private static int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
	private static int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * numberOfReadBytes is what the latest read returned, tempIndex picks the slot in
	 * tempFloatBuffer, and conta is the next tempList entry the 50 ms loop reads during playback.
	 */
	int numberOfReadBytes, tempIndex, conta;
	byte[] audioBuffer;
	/**
	 * Ring of the last three per-read mean amplitudes, indexed by tempIndex % 3; temp holds their
	 * sum and is the level every threshold is compared against.
	 */
	float[] tempFloatBuffer;
	float temp = 0f;
	int bufferSizeInBytes;
	MediaPlayer mp, mpCalibration;
	private Handler handler;
	/**
	 * interaction means a segment was started by a touch or the opening clip and ends the
	 * listening loop; recording means a take is being buffered; parlando means the take is playing
	 * back.
	 */
	boolean recording, interaction = false, parlando = false, ascoltando = false;
	/**
	 * Levels sampled every 50 ms while recording, then read back in the same order while the take
	 * plays.
	 */
	ArrayList<Float> tempList;
	ArrayList<Float> calibrationList;
	/**
	 * noia counts 100 ms ticks with the video stopped and nothing recorded or played; at 40 (4 s)
	 * randomNoia starts a clip.
	 */
	private int sommaMedia = 0, numElementiMedia = 0, mediaAmplitude = 0, noia = 0;
	private ImageButton randomButton, gamesButton;
	private Random random;
	private int REQUEST_CODE = 1;
	/**
	 * Defaults until verificaCalibraturaMicro reads the real volumes; note3InBaseAlVolume is the
	 * reference level it derives from 2257.
	 */
	int currentVolume = 12, maxVolume = 15, note3InBaseAlVolume = 2257;
	/**
	 * Scales every amplitude threshold; it stays 1 unless the measured mean level is low. Example:
	 * a factor of about 0.25 turns the start threshold of 350 into about 87.
	 */
	float fattoreMoltiplicazione = 1;
	int totalReadBytes, stars = 5;
	/**
	 * Raw PCM bytes of the current take; its size is set in startRecord.
	 */
	byte[] totalByteBuffer;
	private Context context;
	Dialog dialog;
	Dialog dialog2;
	ImageView s1;
	ImageView s2;
	ImageView s3;
	ImageView s4;
	ImageView s5;
	/**
	 * Built anew in each onResume. mSoundPool holds the roar and the animation sounds with one
	 * stream at a time; slapSoundPool holds the two punch sounds with up to ten at once.
	 */
	SoundPool mSoundPool;
	SoundPool slapSoundPool;
	int soundPunch1;
	int soundRoar;
	int soundPunch2;
	int soundAnimBasket;
	int soundAnimCioccolato;
	int soundAnimBox;
	int soundAnimNono;
	SharedPreferences sharedpreferences;
    /**
     * Preferences file and key that store the launch counter numRate.
     */
    public static final String MyPREFERENCES = "myprefs" ;
    public static final String value = "key";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_main);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.activity_main);

		context = this;

		// Probes recorder rates before any audio is set up. The result sizes the take buffer, the
		// WAV header and the playback track, and is -1 if no candidate works.
		SAMPLE_RATE = maxValidSampleRate();

		//SAVE PREFERENCES ZERO

        SharedPreferences sp = getSharedPreferences("interstitialCountGames", Context.MODE_PRIVATE);
        // Stores 0 under "key" in a separate preferences file on every creation of this activity.
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("key", 0);
        ed.apply();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        
        // Launch counter for the rating prompt. The prompt shows on launches where the count is 2
        // to 9.
        numRate = sharedpreferences.getInt(value, 0);

        // Counted before the check, so the first launch stores 1 and shows nothing. Launches 2 to
        // 9 show the prompt, and from 10 on it stays hidden unless a dialog stores 0 or 4.
        numRate++;
        if (numRate >= 2 && numRate<10){
        	showTheDialogBox();
        }
        
        savenumrate();


		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		int height = displaymetrics.heightPixels;

		random = new Random();

		RelativeLayout layout = findViewById(R.id.rootLayout);

		// Fits a 768:1024 root layout to the screen height and centers it with a negative left
		// margin. Example: a 1080×1920 screen gives width 1440 and margin 180, so 180 px fall off
		// each side.
		int widthl = height*768/1024;

		int widthMargin=(widthl-width)/2;

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthl, height);
		params.setMargins(-widthMargin, 0, 0, 0);

		layout.setLayoutParams(params);

        SurfaceView sv = findViewById(R.id.surfaceView1);
        final SurfaceHolder holder = sv.getHolder();

        // The player lives only while the surface exists: it is built on creation and released on
        // destruction, which is why other methods check mp for null.
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.d("SurfaceView", "SurfaceChanged");
            }

            public void surfaceCreated(SurfaceHolder holder) {
                Log.d("SurfaceView", "SurfaceCreated");
                if (mp == null) {
                    try {
                        mp = new MediaPlayer();
                        Uri mediaPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.lenetta);
                        mp.setDataSource(getApplicationContext(), mediaPath);
                        // Prepares without blocking; the player starts only in the prepared
                        // listener below.
                        mp.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mp.setOnPreparedListener(new OnPreparedListener() {

                        // Plays the opening segment from 7625 to 9375 ms. Setting the interaction
                        // flag ends any listening loop in progress, and the 100 ms loop starts a
                        // fresh task once this segment ends.
                        public void onPrepared(MediaPlayer mp) {
                            mp.setDisplay(holder);
                            stopAt = 9375;
                            mp.seekTo(7625);
                            interactionInCorso();
                            mp.start();
                        }
                    });
                }
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d("SurfaceView", "SurfaceDestroyed");
                if (mp != null) {
                    mp.release();
                    mp = null;
                }
            }
        });

        schiaffoCentro = findViewById(R.id.linearTesta);
        schiaffoCentro.setSoundEffectsEnabled(false);
        schiaffoDestra = findViewById(R.id.schiaffoDestra);
        schiaffoDestra.setSoundEffectsEnabled(false);
        schiaffoSinistra = findViewById(R.id.schiaffoSinistra);
        schiaffoSinistra.setSoundEffectsEnabled(false);
        schiaffoPancia = findViewById(R.id.linearPancia);
        schiaffoPancia.setSoundEffectsEnabled(false);
        schiaffoPiedeDestro = findViewById(R.id.piedeDestro);
        schiaffoPiedeDestro.setSoundEffectsEnabled(false);
        schiaffoPiedeSinistro = findViewById(R.id.piedeSinistro);
        schiaffoPiedeSinistro.setSoundEffectsEnabled(false);

        // Only these three zones use plain clicks; the other three get touch listeners in
        // schiaffiFaccia.
        schiaffoPancia.setOnClickListener(this);
        schiaffoPiedeDestro.setOnClickListener(this);
        schiaffoPiedeSinistro.setOnClickListener(this);

        schiaffiFaccia();

		handler = new Handler();
		// Main 100 ms loop on the UI thread. It reposts through the handler field, so after
		// startHandlerAmplitudeBocca replaces that field it runs on the new handler.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				if (mp != null) {
					// Past the end of the segment: with nothing recorded or playing back the video
					// pauses on stopAt; otherwise it is sent back to stopAt and keeps running.
					if (mp.isPlaying() && mp.getCurrentPosition() >= stopAt) {
						if (!(parlando || ascoltando || recording)) {
							mp.pause();
							mp.seekTo(stopAt);
						} else {
							mp.seekTo(stopAt);
						}
						// A finished touched segment clears the flag and queues a new listening
						// task. AsyncTask.execute runs tasks one after another, so it begins once
						// any earlier one has returned.
						if (interaction) {
							interaction = false;
							new recordWhile().execute("");
						}
						
					}

					// Counts idle ticks; only the exact value 40 (4 s) starts a clip, and
					// randomNoia resets the count to 0.
					if (!mp.isPlaying() && !parlando && !ascoltando
							&& !recording) {
						noia++;
						if (noia == 40) {
							randomNoia();
						}
					}

				}

				handler.postDelayed(this, 100);
			}
		}, 100);

		gamesButton = findViewById(R.id.gamesButton);
		gamesButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {

        		Intent i = new Intent(getApplicationContext(), GamesActivity.class);
            	startActivity(i);
            }

        });

		randomButton = findViewById(R.id.randomButton);

		randomButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
            	startRandomAnimation();
            }

        });

	}

	/**
	 * Plays one of two clips, 36500–37750 ms or 10083–11250 ms, picked at random. It does not set
	 * the interaction flag, so listening goes on during the clip.
	 */
	public void randomNoia() {

		// nextInt(2) + 1 gives 1 or 2, so the default branch is not reached.
		int randomNoia = random.nextInt(2) + 1;

		switch (randomNoia) {
		case 1: {
			noia = 0;
			stopAt = 37750;
			mp.seekTo(36500);
			mp.start();
			break;
		}

		case 2: {
			noia = 0;
			stopAt = 11250;
			mp.seekTo(10083);
			mp.start();
			break;
		}

		default:

			noia = 0;
			stopAt = 11250;
			mp.seekTo(10083);
			mp.start();
			break;

		}

	}

	/**
	 * Plays one of three segments with its sound, picked at random, after stopping any animation
	 * sound still running. Does nothing until the surface has created the player.
	 */
	public void startRandomAnimation() {


		if (mp != null) {

			// Gives 1, 2 or 3: soundAnimBox over 11416–17500 ms, soundAnimBasket over 17750–24166
			// ms, or soundAnimCioccolato over 24333–31250 ms. The default branch is not reached.
			int randomAnimation = random.nextInt(3) + 1;

    		stopAnimSounds();

			switch (randomAnimation) {
			case 1: {
				
				stopAt = 17500;
				mp.seekTo(11416);
				interactionInCorso();
				mp.start();
				// The stream ID is kept so stopAnimSounds can stop this sound on the next touch.
				boxId = mSoundPool.play(soundAnimBox, 1, 1, 1, 0, 1f);
				break;
			}

			case 2: {
				stopAt = 24166;
				mp.seekTo(17750);
				interactionInCorso();
				mp.start();
				basketId = mSoundPool.play(soundAnimBasket, 1, 1, 1, 0, 1f);
				break;
			}

			case 3: {
				stopAt = 31250;
				mp.seekTo(24333);
				interactionInCorso();
				mp.start();
				ciocoId = mSoundPool.play(soundAnimCioccolato, 1, 1, 1, 0, 1f);
				
				break;
			}

			default:

				stopAt = 17500;
				mp.seekTo(11416);
				interactionInCorso();
				mp.start();
				
				break;

			}
		}

	}

	@Override
	public void onClick(View v) {
		// mp exists only while the surface does.
		if (mp == null) return;
		// linearPancia plays 5666–7083 ms; piedeDestro plays 31541–34083 ms with soundAnimNono;
		// piedeSinistro plays 34375–35000 ms. Each stops animation sounds first and ends with a
		// random punch.
		switch (v.getId()) {
		case R.id.linearPancia:
			
			stopAnimSounds();

			stopAt = 7083;
			mp.seekTo(5666);
			interactionInCorso();
			mp.start();
			playPunch();
			
			break;
		case R.id.piedeDestro:
			
			stopAnimSounds();
			
			nonoId = mSoundPool.play(soundAnimNono, 1, 1, 1, 0, 1f);
			stopAt = 34083;
			mp.seekTo(31541);
			interactionInCorso();
			mp.start();
			playPunch();
			
			break;
		case R.id.piedeSinistro:
			
			stopAnimSounds();

			stopAt = 35000;
			mp.seekTo(34375);
			interactionInCorso();
			mp.start();
			playPunch();
			
			break;
		default:
			break;
		}
	}

	/**
	 * Both pools are released here, so onResume has to build new pools and load every sound again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		slapSoundPool.unload(soundPunch1);
		slapSoundPool.unload(soundPunch2);

		mSoundPool.unload(soundRoar);
		
		mSoundPool.unload(soundAnimBasket);
		mSoundPool.unload(soundAnimCioccolato);
		mSoundPool.unload(soundAnimBox);
		mSoundPool.unload(soundAnimNono);
		
		slapSoundPool.release();
		mSoundPool.release();
		// paused ends the recordWhile loop and stops the 50 ms loop from reposting.
		paused = true;
		if (mp != null) {
			mp.pause();
		}
		// The microphone is free while paused. onResume starts it again.
		if (audioRecorder != null) {
			audioRecorder.stop();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		
        // AudioAttributes.Builder and SoundPool.Builder need API level 21,
        // older versions use the SoundPool constructor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
        
		// Loads run asynchronously; the returned IDs are kept for play() and unload().
		soundPunch1 = slapSoundPool.load(this, R.raw.punch, 1);
		soundPunch2 = slapSoundPool.load(this, R.raw.punch2, 1);
		soundRoar = mSoundPool.load(this, R.raw.roar, 1);

		soundAnimBasket = mSoundPool.load(this, R.raw.basket, 1);
		soundAnimCioccolato = mSoundPool.load(this, R.raw.choco, 1);
		soundAnimBox = mSoundPool.load(this, R.raw.pugni, 1);
		soundAnimNono = mSoundPool.load(this, R.raw.nono, 1);

		// When the roar finishes loading it plays only if calibrato is already set. That happens
		// on resumes after the level measuring has finished. It also sets the interaction flag,
		// which ends the listening loop in progress.
		mSoundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				if (soundRoar == sampleId && calibrato) {
					interactionInCorso();
					mSoundPool.play(soundRoar, 1, 1, 1, 0, 1f);
				}
			}
		});
		
        // Runtime permission applies from API 23, above LOLLIPOP_MR1; older versions start the
        // recorder at once. Without the grant, recording and the 50 ms loop start only from
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {            	
    		int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO);

            if (permissionCheck ==
                    PackageManager.PERMISSION_GRANTED) {
            	initAudioRecorder();
        		startRecord();
        		startHandlerAmplitudeBocca();

            } else {
                ActivityCompat.requestPermissions(this,
        				new String[] { Manifest.permission.RECORD_AUDIO },
        				REQUEST_CODE);
            }
		} else {
    		initAudioRecorder();
    		startRecord();
    		startHandlerAmplitudeBocca();
		}
        

    }

	public void onDestroy() {
		super.onDestroy();
		// Ends the 100 ms loop from onCreate, which reposts itself through the current handler.
		handler.removeCallbacksAndMessages(null);
		if (audioRecorder != null) {
		audioRecorder.release();
		}
	}

	/**
	 * On a grant this runs the same three steps as onResume. On a denial nothing records during
	 * this resume.
	 */
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		if (requestCode == REQUEST_CODE) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				initAudioRecorder();

				startRecord();

				startHandlerAmplitudeBocca();

			} else {
				Toast.makeText(this, "You denied the permission", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Runs on the recordWhile thread. When the music volume is above half its maximum, it plays
	 * R.raw.calibrazione while the listening loop adds each level to calibrationList. On
	 * completion it derives fattoreMoltiplicazione from the mean level. Once calibrato is set,
	 * later calls do nothing.
	 */
	public void verificaCalibraturaMicro() {

		if (!calibrato) {

			calibrationList = new ArrayList<Float>();
			sommaMedia = 0;
			numElementiMedia = 0;
			mediaAmplitude = 0;


    		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    		System.out.println("volume massimo: "+maxVolume+ "volume attuale: "+currentVolume);

    		// Example: with maxVolume 15, integer division gives 7, so currentVolume must be 8 or
    		// more.
    		if (currentVolume > (maxVolume / 2)) {

				try {
					mpCalibration = new MediaPlayer();
					Uri mediaPath = Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.calibrazione);
					mpCalibration.setDataSource(getApplicationContext(), mediaPath);

					mpCalibration.setOnPreparedListener(new OnPreparedListener() {

						public void onPrepared(MediaPlayer mp) {
							mpCalibration.start();
						}
					});
					mpCalibration.prepare();

				} catch (IOException e) {
					e.printStackTrace();
				}
				mpCalibration.setOnCompletionListener(new OnCompletionListener() {
                    
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        
                    	calibrato = true;

                        // Averages only levels above zero; the running sum is truncated to an int
                        // at each step.
                        for (int i = 0; calibrationList.size() > i; i++) {
                            System.out
                                    .println("amplitude della calibratura:" + calibrationList.get(i));
                            if (calibrationList.get(i) > 0.0) {
                                sommaMedia = (int) (sommaMedia + calibrationList.get(i));
                                numElementiMedia++;
                            }
                        }

                        if (sommaMedia != 0 && numElementiMedia != 0) {

                            mediaAmplitude = sommaMedia / numElementiMedia;

                            System.out.println("Amplitude Media: " + mediaAmplitude);

                            // Scales 2257 up as the volume drops below maximum. Example: max 15
                            // and current 12 give 15*2257/12 = 2821. A mean of 700 is under 1410,
                            // so the factor becomes 700/2821, about 0.248, and the start threshold
                            // of 350 drops to about 87.
                            note3InBaseAlVolume = (maxVolume*2257)/currentVolume;

                            // A mean of at least half the reference leaves the factor at its
                            // current value.
                            if (mediaAmplitude < note3InBaseAlVolume / 2) {
                                fattoreMoltiplicazione = 1f / ((float) note3InBaseAlVolume / mediaAmplitude);
                            }
                        }
                        mpCalibration.release();
                   }
				});
    		}

    		else {

    			// At half volume or below, no sound plays and the factor keeps its current value,
    			// 1 on first use.
    			calibrato = true;

            }
		}

	}

	/**
	 * Starts a 50 ms loop on a new handler. While recording it appends temp to tempList. While the
	 * take plays back it steps conta through tempList and seeks the video by level. It stops
	 * reposting while paused and is started again from onResume.
	 */
	public void startHandlerAmplitudeBocca() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (mp != null) {
                    // One append per tick, so tempList holds about 20 entries per second of take.
                    if (recording) {
                        tempList.add(temp);
                    }
                        if (parlando) {

                           System.out.println("tempo: " + tempList.get(conta));

                            // Above 3000×factor seeks to 7291 ms, between 1000 and 3000 to 7375
                            // ms, and between 500 and 1000 to 7416 ms. Quieter levels and values
                            // exactly on a bound leave the video where it is. Example with factor
                            // 1: a level of 1500 picks 7375.
                            if (tempList.get(conta) > fattoreMoltiplicazione * 3000) {
                                    mp.seekTo(7291);
                                    if(!mp.isPlaying()) {
                                        mp.start();
                                    }
                             }

                             if (tempList.get(conta) > fattoreMoltiplicazione * 1000 && tempList.get(conta) < fattoreMoltiplicazione * 3000) {
                                    mp.seekTo(7375);
                                    if(!mp.isPlaying()) {
                                        mp.start();
                                    }
                             }
                              if (tempList.get(conta) > fattoreMoltiplicazione * 500 && tempList.get(conta) < fattoreMoltiplicazione * 1000) {
                                     mp.seekTo(7416);
                                     if(!mp.isPlaying()) {
                                         mp.start();
                                     }
                              }
                             // Advances one entry per 50 ms tick, the same rate at which the
                             // entries were added.
                             conta++;
                         }
                }
                if (!paused) {
                    handler.postDelayed(this, 50);
                }
            }
        }, 50);

	}

	/**
	 * The linearTesta zone reacts to right and left swipes. The two side zones also turn a tap
	 * into schiaffoCentro. OnSwipeTouchListener decides which callback fires.
	 */
	public void schiaffiFaccia() {

		schiaffoCentro.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onSwipeRight() {
				schiaffoRight();
			}

			public void onSwipeLeft() {
				schiaffoLeft();
			}

		});

		schiaffoDestra.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onTapUp() {
				schiaffoCentro();
			}

			public void onSwipeRight() {
				schiaffoRight();
			}

			public void onSwipeLeft() {
				schiaffoLeft();
			}

		});

		schiaffoSinistra.setOnTouchListener(new OnSwipeTouchListener(this) {
			public void onTapUp() {
				schiaffoCentro();
			}

			public void onSwipeRight() {
				schiaffoRight();
			}

			public void onSwipeLeft() {
				schiaffoLeft();
			}

		});
	}
	
	/**
	 * Stops the latest stream of each animation sound. A zero ID means that sound has not been
	 * played since the activity was created; IDs are not cleared after stopping.
	 */
	public void stopAnimSounds() {

        if (basketId != 0) {
            // Calling the stop() method stops
            // the sound
            mSoundPool.stop(basketId);
        }
        
    	if (ciocoId != 0) {
            // Calling the stop() method stops
            // the sound
            mSoundPool.stop(ciocoId);
        }
    	
    	if (boxId != 0) {
            // Calling the stop() method stops
            // the sound
            mSoundPool.stop(boxId);
        }
    	
    	if (nonoId != 0) {
            // Calling the stop() method stops
            // the sound
            mSoundPool.stop(nonoId);
        }
		
	}

	/**
	 * Plays 125 ms to REST_POS with a punch; returns at once while no player exists.
	 */
	public void schiaffoLeft() {
		if (mp == null) return;
		
		stopAnimSounds();

		stopAt = REST_POS;
		mp.seekTo(125);
		interactionInCorso();
		mp.start();
		playPunch();
		
	}

	/**
	 * Plays 2125 to 3790 ms with a punch.
	 */
	public void schiaffoRight() {
		if (mp == null) return;
		
		stopAnimSounds();

		stopAt = 3790;
		mp.seekTo(2125);
		interactionInCorso();
		mp.start();
		playPunch();
		
	}

	/**
	 * Plays 3958 to 5250 ms with a punch.
	 */
	public void schiaffoCentro() {
		if (mp == null) return;
		
		stopAnimSounds();

		stopAt = 5250;
		mp.seekTo(3958);
		interactionInCorso();
		mp.start();
		playPunch();
		
	}

	/**
	 * Plays one of the two punch sounds on the ten-stream pool, so quick touches overlap.
	 * nextInt(2) + 1 is 1 or 2, so the default branch is not reached.
	 */
	public void playPunch() {
		
		int randomPunch = random.nextInt(2) + 1;

		switch (randomPunch) {
		case 1: {
			slapSoundPool.play(soundPunch1, 1, 1, 1, 0, 1f);
			break;
		}

		case 2: {
			slapSoundPool.play(soundPunch2, 1, 1, 1, 0, 1f);
			break;
		}

		default:

			slapSoundPool.play(soundPunch1, 1, 1, 1, 0, 1f);
			break;

		}
		
	}

	/**
	 * Ends the listening loop at its next check. Once the current segment passes stopAt, the 100
	 * ms loop clears the flag and queues a new listening task.
	 */
	public void interactionInCorso() {
		interaction = true;
	}

	public void initAudioRecorder(){
		// Built once per activity and released only in onDestroy; started here on each resume and
		// stopped in onPause. Each read asks for the minimum buffer size.
		if (audioRecorder == null){

            bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);

            audioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE, RECORDER_CHANNELS,
                    RECORDER_AUDIO_ENCODING, bufferSizeInBytes);


        }
        // Runs on every call, so recording resumes after onPause stopped it.
        audioRecorder.startRecording();
	}
	
	/**
	 * Resets the take state and queues a listening task. Called from onResume, from the permission
	 * result and at the end of each playback.
	 */
	public void startRecord() {


					numberOfReadBytes = 0;
					audioBuffer = new byte[bufferSizeInBytes];
					recording = false;
					tempFloatBuffer = new float[3];
					tempIndex = 0;
					totalReadBytes = 0;

					// Room for one minute of 16-bit mono audio: 44100 × 60 × 2 = 5,292,000 bytes
					// at 44100 Hz.
					totalByteBuffer = new byte[SAMPLE_RATE * 60 * 2]; //fino a un minuto
					silenzio = 0;
					new recordWhile().execute("");
	}

	/**
	 * Listening task: reads the microphone until a touch or a pause, starts a take on a loud
	 * level, buffers it, writes it as a WAV file and plays it back, all on the background thread.
	 */
	private class recordWhile extends AsyncTask<String, Void, String> {
		@Override
        protected void onPreExecute() {}

		@Override
        protected String doInBackground(final String... params) {

            try {
            // Waits half a second before measuring levels and reading.
            Thread.sleep(500);
            } catch (Exception e) {
                        Log.e("Categories Section:", e.getMessage());
            }
            
            verificaCalibraturaMicro();

            // Each pass reads one buffer. A touch (interaction) or onPause (paused) ends the loop
            // without saving.
            while (!interaction
                    && !paused) {

                float totalAbsValue = 0.0f;

                // Read from audio recorder into buffer.
                    numberOfReadBytes = audioRecorder.read(audioBuffer, 0,
                            bufferSizeInBytes);

                    // Average absolute amplitude of the read samples
					for (int i = 0; i < bufferSizeInBytes; i += 2) {
						// Little-endian 16-bit sample: the low byte is masked to 0–255 and the
						// high byte is shifted with its sign. Each absolute value is divided by
						// the sample count, so the sum is the mean absolute amplitude; the
						// division is skipped when numberOfReadBytes / 2 is 0.
						short sample = (short) ((audioBuffer[i] & 0xff) | (audioBuffer[i + 1] << 8));
						// The samples are two bytes long.
						// ENCODING_PCM_8BIT means its one byte per sample and
						// ENCODING_PCM_16BIT means two bytes per sample.
						if (numberOfReadBytes / 2 != 0) {
							totalAbsValue += Math.abs(sample)
									/ (float) (numberOfReadBytes / 2);
						}
					}

					// temp is the sum of the three newest means. Example: 100, 150 and 200 give
					// 450, above 350 with factor 1, so a take starts.
					tempFloatBuffer[tempIndex % 3] = totalAbsValue;

					temp = 0;
					for (int i = 0; i < 3; i++) {
					temp += tempFloatBuffer[i];
					}

                    // While calibrato is unset, each level goes to calibrationList and tempIndex
                    // does not advance, so the same slot is overwritten on every read.
                    if (!calibrato) {
                        Log.i("TAG", "NON CALIBRATO!!");
                        calibrationList.add(temp);
                        continue;
                    }
                    
                    
                    else if (temp >= 0 && temp <= fattoreMoltiplicazione*350 && !recording) {
                        Log.i("TAG", "1");
						// Quiet and not recording: only moves on to the next slot.
						tempIndex++;
						continue;
                    }
                    else if (temp > fattoreMoltiplicazione*350 && !recording) {
                        Log.i("TAG", "2");
                        // The first loud level starts a take with a new level list and sends the
                        // video to 36000 ms. With silenzio still 0, this read then falls through
                        // to the recording branch below and is stored.
                        tempList = new ArrayList<Float>();
                        recording = true;
                    	mp.seekTo(36000);
                        
                    }
                    
                    // Quiet again after enough recorded reads, or the next read would overflow the
                    // one-minute take buffer: save the WAV file and play it back
                    if (temp >= 0 && temp <= fattoreMoltiplicazione*350 && recording && silenzio>40
                            || recording && totalReadBytes + numberOfReadBytes > totalByteBuffer.length) { 
                        Log.i("TAG", "Save audio to file.");

            			// The take goes to imitation.wav in an AudioRecorder folder under the
            			// app's private files directory, replacing the previous one.
            			String filepath = context.getFilesDir().getPath();

                    	 File file = new File(filepath, "AudioRecorder");

                     	if (!file.exists()) {
                     		file.mkdirs();
                     	}

                     	String fn = file.getAbsolutePath() + "/" + "imitation" + ".wav";

            		       long totalAudioLen = 0;
						   long totalDataLen = totalAudioLen + 36;
            		       long longSampleRate = SAMPLE_RATE;
            		       int channels = 1;
            		       // Bytes per second: 16 × 44100 × 1 / 8 = 88200 at 44100 Hz.
            		       long byteRate = (RECORDER_BPP * SAMPLE_RATE * channels) / 8;

            		       // The RIFF size is the data length plus 36, the rest of the 44-byte
            		       // header. Example: one second at 44100 Hz is 88200 data bytes and a
            		       // RIFF size of 88236.
            		       totalAudioLen = totalReadBytes;
            		       totalDataLen = totalAudioLen + 36;

            		       byte[] finalBuffer = new byte[44 + totalReadBytes];
                          
            		       // 44-byte PCM WAV header with little-endian fields: "RIFF" and its
            		       // size, then "WAVE". Next comes "fmt " with length 16, format 1,
            		       // channel count, sample rate and byte rate. Last are block align and
            		       // bits, then "data" and the data size.
            		       finalBuffer[0] = 'R';
            		       finalBuffer[1] = 'I';
            		       finalBuffer[2] = 'F';
            		       finalBuffer[3] = 'F';
            		       finalBuffer[4] = (byte) (totalDataLen & 0xff);
            		       finalBuffer[5] = (byte) ((totalDataLen >> 8) & 0xff);
            		       finalBuffer[6] = (byte) ((totalDataLen >> 16) & 0xff);
            		       finalBuffer[7] = (byte) ((totalDataLen >> 24) & 0xff);
            		       finalBuffer[8] = 'W';
            		       finalBuffer[9] = 'A';
            		       finalBuffer[10] = 'V';
            		       finalBuffer[11] = 'E';
            		       finalBuffer[12] = 'f';
            		       finalBuffer[13] = 'm';
            		       finalBuffer[14] = 't';
            		       finalBuffer[15] = ' ';
            		       finalBuffer[16] = 16;
            		       finalBuffer[17] = 0;
            		       finalBuffer[18] = 0;
            		       finalBuffer[19] = 0;
            		       finalBuffer[20] = 1;
            		       finalBuffer[21] = 0;
            		       finalBuffer[22] = (byte) channels;
            		       finalBuffer[23] = 0;
            		       finalBuffer[24] = (byte) (longSampleRate & 0xff);
            		       finalBuffer[25] = (byte) ((longSampleRate >> 8) & 0xff);
            		       finalBuffer[26] = (byte) ((longSampleRate >> 16) & 0xff);
            		       finalBuffer[27] = (byte) ((longSampleRate >> 24) & 0xff);
            		       finalBuffer[28] = (byte) (byteRate & 0xff);
            		       finalBuffer[29] = (byte) ((byteRate >> 8) & 0xff);
            		       finalBuffer[30] = (byte) ((byteRate >> 16) & 0xff);
            		       finalBuffer[31] = (byte) ((byteRate >> 24) & 0xff);
            		       // Block align: 1 channel × 16 bits / 8 = 2 bytes per frame.
            		       finalBuffer[32] = (byte) (channels * RECORDER_BPP / 8);
            		       finalBuffer[33] = 0;
            		       finalBuffer[34] = RECORDER_BPP;
            		       finalBuffer[35] = 0;
            		       finalBuffer[36] = 'd';
            		       finalBuffer[37] = 'a';
            		       finalBuffer[38] = 't';
            		       finalBuffer[39] = 'a';
            		       finalBuffer[40] = (byte) (totalAudioLen & 0xff);
            		       finalBuffer[41] = (byte) ((totalAudioLen >> 8) & 0xff);
            		       finalBuffer[42] = (byte) ((totalAudioLen >> 16) & 0xff);
            		       finalBuffer[43] = (byte) ((totalAudioLen >> 24) & 0xff);

            		       // The PCM bytes follow the header from offset 44.
            		       for (int i = 0; i < totalReadBytes; i++){
            		    	   finalBuffer[i+44] = totalByteBuffer[i];
            		       }
                          
            		       FileOutputStream out;
                   			try {
                   				out = new FileOutputStream(fn);

                       			try {
                       				out.write(finalBuffer);
                       				out.close();
                       			} catch (IOException e) {
                       				e.printStackTrace();
                       			}
                   			} catch (FileNotFoundException e) {
                   				e.printStackTrace();
                   			}

                        // playWav runs on this thread and blocks until playback ends. It then
                        // queues the next listening task through startRecord, and break ends this
                        // one.
                        tempIndex++;
                        ascoltando = false;
                    	playWav();
                        break;

					} else {
                        Log.i("TAG", "Recording Sound.");
                        for (int i = 0; i < numberOfReadBytes;i++){
                            	totalByteBuffer[totalReadBytes+i] = audioBuffer[i];
                            }
                        totalReadBytes += numberOfReadBytes;
                        tempIndex++;
                        silenzio++;

					}
            }
            return "Executed";
        }

		@Override
		protected void onPostExecute(final String result) {}

		@Override
		protected void onProgressUpdate(final Void... progr) {
		}
	}

	/**
	 * Plays the saved file through a streaming AudioTrack at 1.3 times the sample rate. parlando
	 * drives the 50 ms loop meanwhile, then it is cleared and listening starts again. It runs on
	 * the background task's thread, so its blocking writes do not hold the UI thread.
	 */
	public void playWav() {
		
    	parlando = true;
    	// Keeps the video near the level-chosen frames; conta = 0 restarts the 50 ms loop at the
    	// first recorded level.
    	stopAt = 7583;
        conta = 0;

        int minBufferSize;
        minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // Chunk size for reading the file: the recorder's minimum buffer size.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);

        AudioTrack at = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize,AudioTrack.MODE_STREAM);

    	String filepath = context.getFilesDir().getPath();
    	byte[] s = new byte[bufferSize];
        try {
        	FileInputStream fin = new FileInputStream(filepath + "/AudioRecorder/imitation.wav");
            DataInputStream dis = new DataInputStream(fin);

            // Raises the playback rate, so the take plays faster and higher. Example: 44100 Hz
            // becomes 57330 Hz.
            at.setPlaybackRate((int)(at.getPlaybackRate()*1.3f));

            // play at instruction
            at.play();
            int i;

            // Counts chunks written; it is separate from the conta field that the 50 ms loop
            // reads.
            int conta = 0;
            while((i = dis.read(s, 0, bufferSize)) > -1){
            	
            	// The first three chunks, which begin with the 44-byte header, are written at
            	// volume zero; from the fourth chunk on the volume is full.
            	if (conta < 3){
            		//SILENZIO
            		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                        at.setStereoVolume(0f, 0f);
                    } else {
                        at.setVolume(0f);
                    }
            	} else {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                        at.setStereoVolume(1f, 1f);
                    } else {
                        at.setVolume(1f);
                    }
            	}
            	
            	// In stream mode write blocks until the track has room, which paces this loop to
            	// the playback speed.
            	at.write(s, 0, i);
                conta++;
            }
            at.stop();
            at.release();
        	dis.close();
            fin.close();
            parlando = false;
            startRecord();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Same stream limits as createOldSoundPool, with game usage and sonification content
	 * attributes.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(1)
                .build();
        slapSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(10)
                .build();
    }

    /**
     * Pre-API-21 constructor: music stream, source quality 0.
     */
    protected void createOldSoundPool(){
        mSoundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        slapSoundPool = new SoundPool(10,AudioManager.STREAM_MUSIC,0);
    }


    /**
     * Rating dialog that cannot be cancelled; its OK button or a star tap closes it and stores the
     * next counter value.
     */
    public void showTheDialogBox() {
    	 // custom dialog
         dialog = new Dialog(context);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(R.layout.dialog_rate);
         dialog.setTitle(R.string.muchlike);
         dialog.setCancelable(false);

         Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
         dialogButton.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 dialog.dismiss();
                 // Storing 4 keeps the prompt coming: the next launch counts 5, which is within 2
                 // to 9.
                 numRate = 4;
                 savenumrate();
             }
         });

         s1 = dialog.findViewById(R.id.imageView1);
         s2 = dialog.findViewById(R.id.imageView2);
         s3 = dialog.findViewById(R.id.imageView3);
         s4 = dialog.findViewById(R.id.imageView4);
         s5 = dialog.findViewById(R.id.imageView5);
         
         s1.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 stars = 1;
                 starz();
             }
         });
         s2.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 stars = 2;
                 starz();
             }
         });
         s3.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 stars = 3;
                 starz();
             }
         });
         s4.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 stars = 4;
                 starz();
             }
         });
         s5.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 stars = 5;
                 starz();
             }
         });
         dialog.show();
    }
    
    public void savenumrate(){
    	SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(value, numRate);
        // commit writes synchronously, and the current value of numRate is what gets stored.
        editor.commit();
    }

	/**
	 * Lights stars 1 to stars, then pauses 300 ms. One to three stars open the feedback dialog and
	 * store 15, which stops the prompt. Four or five open the thank-you dialog and store 0, so the
	 * prompt returns on the second launch after. The worker thread only posts the block, so the
	 * pause and dialogs run on the UI thread.
	 */
	public void starz() {
		
		switch (stars) {
		case 1:
			s1.setImageResource(R.drawable.star_yellowtrs);
			s2.setImageResource(R.drawable.star_grey);
			s3.setImageResource(R.drawable.star_greycscs);
			s4.setImageResource(R.drawable.star_grey);
			s5.setImageResource(R.drawable.star_greyhp);
			new Thread(new Runnable() {
			public void run() {
			AndroidLauncher.this.runOnUiThread(new Runnable() {
			public void run() {
			try {
			Thread.sleep(300);
				feedback();
				dialog.dismiss();
				numRate = 15;
				savenumrate();
			} catch (InterruptedException e) {
			}
			}
			});
			}
			}).start();
			break;

		case 2:
			s1.setImageResource(R.drawable.star_yellowtrs);
			s2.setImageResource(R.drawable.star_yellow);
			s3.setImageResource(R.drawable.star_greycscs);
			s4.setImageResource(R.drawable.star_grey);
			s5.setImageResource(R.drawable.star_greyhp);
			new Thread(new Runnable() {
				public void run() {
					AndroidLauncher.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(300);
								feedback();
								dialog.dismiss();
								numRate = 15;
								savenumrate();
							} catch (InterruptedException e) {
							}
						}
					});
				}
			}).start();
			break;

		case 3:
			s1.setImageResource(R.drawable.star_yellowtrs);
			s2.setImageResource(R.drawable.star_yellow);
			s3.setImageResource(R.drawable.star_yellowcscs);
			s4.setImageResource(R.drawable.star_grey);
			s5.setImageResource(R.drawable.star_greyhp);
			new Thread(new Runnable() {
				public void run() {
					AndroidLauncher.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(300);
								feedback();
								dialog.dismiss();
								numRate = 15;
								savenumrate();
							} catch (InterruptedException e) {
							}
						}
					});
				}
			}).start();
			break;

		case 4:
			s1.setImageResource(R.drawable.star_yellowtrs);
			s2.setImageResource(R.drawable.star_yellow);
			s3.setImageResource(R.drawable.star_yellowcscs);
			s4.setImageResource(R.drawable.star_yellow);
			s5.setImageResource(R.drawable.star_greyhp);
			new Thread(new Runnable() {
				public void run() {
					AndroidLauncher.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(300);
								rateDialog();
								dialog.dismiss();
								numRate = 0;
								savenumrate();
							} catch (InterruptedException e) {
							}
						}
					});
				}
			}).start();
			break;

		case 5:
			s1.setImageResource(R.drawable.star_yellowtrs);
			s2.setImageResource(R.drawable.star_yellow);
			s3.setImageResource(R.drawable.star_yellowcscs);
			s4.setImageResource(R.drawable.star_yellow);
			s5.setImageResource(R.drawable.star_yellowha);
			new Thread(new Runnable() {
				public void run() {
					AndroidLauncher.this.runOnUiThread(new Runnable() {
						public void run() {
							try {
								Thread.sleep(300);
								rateDialog();
								dialog.dismiss();
								numRate = 0;
								savenumrate();
							} catch (InterruptedException e) {
							}
						}
					});
				}
			}).start();
			break;
		}

	}
	
	/**
	 * Asks whether to send feedback. Yes opens an email chooser with a preset recipient, subject
	 * and text and saves the counter again; no only closes.
	 */
	public void feedback() {
		AlertDialog.Builder builder5 = new AlertDialog.Builder(this);
		builder5.setTitle(R.string.feedback);
		builder5.setMessage(R.string.dialogfeedback);
		builder5.setCancelable(false);
		builder5.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				Intent Email = new Intent(Intent.ACTION_SEND);
				Email.setType("text/email");
				Email.putExtra(Intent.EXTRA_EMAIL,new String[] { "feedback@mail.example" });
				Email.putExtra(Intent.EXTRA_SUBJECT,"DinoFeedback");
				Email.putExtra(Intent.EXTRA_TEXT,"Dino Feedback:");
				startActivity(Intent.createChooser(Email, "Send Feedback:"));
				// Saves numRate as it stands; starz has already set it to 15 before this button
				// can be tapped.
				savenumrate();
			}
		});
		builder5.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		AlertDialog alert15 = builder5.create();
		alert15.show();
	}
	
	/**
	 * Opens the app's store page through a market: URI; a toast shows when no app handles it.
	 */
	private void launchMarket() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
		startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
		Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
		}
		}
	
	/**
	 * Thank-you dialog. OK stores 15, which ends the prompt, and opens the store page. The other
	 * button stores 0, so the prompt returns on the second launch after.
	 */
	private void rateDialog() {
		// custom dialog
		dialog2 = new Dialog(context);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.thanks_dialog_rate);
		dialog2.setTitle(R.string.muchlike);
		dialog2.setCancelable(false);

		Button dialogButton = dialog2.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog2.dismiss(); // Button OKAY
			numRate = 15;
			savenumrate();
			launchMarket();
			}
		});
		Button later = dialog2.findViewById(R.id.button1);
		later.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog2.dismiss();
			numRate = 0;
			savenumrate();
			}
		});
		dialog2.show();
		}



	/**
	 * A rate counts as valid when a mono 16-bit microphone AudioRecord can be built for it. The
	 * constructor throwing IllegalArgumentException gives false.
	 */
	boolean validSampleRate(int sample_rate)
	{
	AudioRecord recorder = null;
	int bufferSize;
	try
	{
	bufferSize = AudioRecord.getMinBufferSize(sample_rate,
	AudioFormat.CHANNEL_IN_MONO,
	AudioFormat.ENCODING_PCM_16BIT);
	recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
	sample_rate,
	AudioFormat.CHANNEL_IN_MONO,
	AudioFormat.ENCODING_PCM_16BIT,
	bufferSize);
	if (recorder != null)
	{
	return true;
	}
	}
	catch (IllegalArgumentException e)
	{
	return false;

	}
	finally
	{
	// The probe recorder is released whether the rate works or not, so only the answer is kept.
	if (recorder != null)
	{
	recorder.release();
	}
	}
	return false;
	}

	/**
	 * Tries rates from highest to lowest and returns the first the recorder accepts. Example: if
	 * 44100 fails and 22050 works, the result is 22050.
	 */
	int maxValidSampleRate()
	{
	int[] candidates;
	candidates = new int[]{ 44100, 22050, 16000, 11025, 8000};
	for (int candidate : candidates)
	{
	if (validSampleRate(candidate)) return candidate;
	}
	// No candidate worked.
	return -1;
	}
}
