/*
 * Drives the lion screen through Robolectric. setUp registers the two media resources with the
 * shadow media player, grants the microphone and installs a fake microphone whose output the tests
 * change through level and loudReads; launch builds the activity and fires its surface callbacks.
 * Tests then advance the main looper's clock with idle, or mix simulated and real time with
 * waitFor so the listening thread can run. They check the player position, the sound pools, the
 * saved recording, dialogs and preferences. tearDown destroys the activity unless a test has
 * already done so and cleared controller.
 */
package com.welrinia.talkinglion.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The lion screen as Android runs it; Robolectric's media shadows stand in for the phone's media and microphone. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	/**
	 * Prefix of the android.resource data sources; appending a raw resource id gives the key under
	 * which that resource's media info is registered.
	 */
	static final String RES = "android.resource://com.welrinia.talkinglion.android/";
	/**
	 * Counts microphone reads; tests compare it before and after a step to tell whether the
	 * listening loop is running.
	 */
	final AtomicInteger reads = new AtomicInteger();
	/**
	 * Number of upcoming reads that return the loud level 3500 instead of level; each read
	 * decrements it, so setting 60 yields 60 loud reads.
	 */
	final AtomicInteger loudReads = new AtomicInteger();
	/**
	 * Quiet level of the fake microphone, read on the listening thread, hence volatile; it is zero
	 * unless a test sets it.
	 */
	volatile int level;
	Application app;
	ActivityController<AndroidLauncher> controller;
	AndroidLauncher lion;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Registers the two raw resources with the shadow player: lenetta lasts 39000 ms and
		// calibrazione 2000 ms, both with no prepare delay, so positions and completion advance
		// with the idled main looper.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RES + R.raw.lenetta), new ShadowMediaPlayer.MediaInfo(39000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RES + R.raw.calibrazione), new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Granted up front so launch starts listening without a permission request;
		// deniedMicrophoneShowsAToast denies it instead.
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// Default music volume 3; quietVolumeCountsAsCalibratedAtOnce relies on this low setting,
		// while the calibration test raises it to 12 before launch.
		setVolume(3);
		// The microphone: each read takes a little time and gives samples of the current level.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
				// The 2 ms sleep paces the listening thread, so reads accumulate at a bounded rate
				// instead of spinning.
				try { Thread.sleep(2); } catch (InterruptedException e) { }
				// getAndDecrement keeps counting below zero, so once the loud reads are used up
				// every read returns level.
				int l = loudReads.getAndDecrement() > 0 ? 3500 : level;
				// Writes 16-bit little-endian samples alternating between +l and -l, a square wave
				// of amplitude l; the i + 1 bound leaves a trailing odd byte untouched. With l =
				// 3500 the byte pairs are 0xAC,0x0D then 0x54,0xF2.
				for (int i = offset; i + 1 < offset + size; i += 2) {
					short s = (short) ((i / 2) % 2 == 0 ? l : -l);
					data[i] = (byte) s;
					data[i + 1] = (byte) (s >> 8);
				}
				// Counted only after the buffer is filled, and the whole requested size is
				// reported as read.
				reads.incrementAndGet();
				return size;
			}
		});
	}

	@After
	public void tearDown() {
		// Null when destroyLeavesNoLoopRunning has already destroyed the activity itself.
		if (controller != null) controller.pause().stop().destroy();
	}

	void setVolume(int volume) {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	void launch() {
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		lion = controller.get();
		SurfaceView sv = lion.findViewById(R.id.surfaceView1);
		// setup runs the activity up to resumed, but the SurfaceView's surface is never created,
		// so each registered holder callback gets surfaceCreated by hand; idling the main looper
		// afterwards runs whatever the launcher posted.
		for (SurfaceHolder.Callback c : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(sv.getHolder());
		}
		ShadowLooper.idleMainLooper();
	}

	boolean calibrated() {
		// Reads the private calibrato flag by reflection.
		return org.robolectric.util.ReflectionHelpers.getField(lion, "calibrato");
	}

	void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Lets the listening thread run in real time while the UI thread's loops tick. */
	void waitFor(BooleanSupplier condition) {
		// 15 s of wall time in all; each pass advances the main looper's clock by 50 ms but sleeps
		// only 5 ms for real, so simulated time runs roughly ten times faster than the listening
		// thread's.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(50);
			try { Thread.sleep(5); } catch (InterruptedException e) { }
		}
	}

	/**
	 * A three-event horizontal swipe at y 20: down at fromX, a move to the midpoint 20 ms later,
	 * up at toX after 40 ms; from 20 to 400 the move lands at 210.
	 */
	void swipe(View v, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 20, 0));
	}

	/**
	 * Down and up at (10, 10) 30 ms apart, with no movement in between.
	 */
	void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	/**
	 * Checks one touch reaction: after pending main-loop work runs, the lion player must be
	 * playing from exactly start, one of the two punch sounds must have played, and each extra
	 * sound id must have played on mSoundPool. The slap pool's record is cleared so the next call
	 * sees only its own punch.
	 */
	void assertRange(int start, int... sounds) {
		ShadowLooper.idleMainLooper();
		assertEquals(start, lion.mp.getCurrentPosition());
		assertTrue(lion.mp.isPlaying());
		assertTrue(shadowOf(lion.slapSoundPool).wasResourcePlayed(R.raw.punch) || shadowOf(lion.slapSoundPool).wasResourcePlayed(R.raw.punch2));
		for (int sound : sounds) assertTrue(shadowOf(lion.mSoundPool).wasResourcePlayed(sound));
		shadowOf(lion.slapSoundPool).clearPlayed();
	}

	@Test
	public void launchPlaysTheIntroThenListens() {
		launch();
		assertTrue((lion.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(lion.mp.isPlaying());
		// Right after launch the player stands at 7625; 2000 ms of looper time later it has
		// stopped at 9375, and then the microphone must deliver more than 20 further reads.
		assertEquals(7625, lion.mp.getCurrentPosition());
		idle(2000);
		assertFalse(lion.mp.isPlaying());
		assertEquals(9375, lion.mp.getCurrentPosition());
		int before = reads.get();
		waitFor(() -> reads.get() > before + 20);
	}

	@Test
	public void touchZonesPlayTheirRangesWithAPunch() {
		launch();
		// Each zone gets the input its view handles: swipes on linearTesta and schiaffoDestra, a
		// tap on schiaffoSinistra, clicks on the rest; only piedeDestro also plays nono.
		swipe(lion.findViewById(R.id.linearTesta), 20, 400);
		assertRange(2125);
		swipe(lion.findViewById(R.id.schiaffoDestra), 300, 0);
		assertRange(125);
		tap(lion.findViewById(R.id.schiaffoSinistra));
		assertRange(3958);
		lion.findViewById(R.id.linearPancia).performClick();
		assertRange(5666);
		lion.findViewById(R.id.piedeDestro).performClick();
		assertRange(31541, R.raw.nono);
		lion.findViewById(R.id.piedeSinistro).performClick();
		assertRange(34375);
	}

	@Test
	public void randomButtonPlaysAnAnimationWithItsSound() {
		launch();
		lion.findViewById(R.id.randomButton).performClick();
		ShadowLooper.idleMainLooper();
		int start = lion.mp.getCurrentPosition();
		// The start position tells which of three animations was picked at random: 11416 means
		// pugni, 17750 basket and 24333 choco; any other start maps to -1 and fails.
		int sound = start == 11416 ? R.raw.pugni : start == 17750 ? R.raw.basket : start == 24333 ? R.raw.choco : -1;
		assertNotEquals(-1, sound);
		assertTrue(lion.mp.isPlaying());
		assertTrue(shadowOf(lion.mSoundPool).wasResourcePlayed(sound));
	}

	@Test
	public void gamesButtonOpensTheGamesGrid() {
		launch();
		lion.findViewById(R.id.gamesButton).performClick();
		Intent next = shadowOf(lion).getNextStartedActivity();
		assertEquals(GamesActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void idleLionPlaysAnIdleRangeAfterFourSeconds() {
		launch();
		// After 2000 and then 3550 ms of looper time the player is stopped; within 250 ms more,
		// 5800 ms after launch, an idle range has started, and the position may be up to about 300
		// ms into either of two ranges.
		idle(2000);
		idle(3550);
		assertFalse(lion.mp.isPlaying());
		idle(250);
		assertTrue(lion.mp.isPlaying());
		int pos = lion.mp.getCurrentPosition();
		assertTrue(pos >= 36500 && pos < 36800 || pos >= 10083 && pos < 10400);
	}

	@Test
	public void deniedMicrophoneShowsAToast() {
		// With the permission denied the launcher must request it; the test then delivers the
		// denial directly with request code 1.
		shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		lion = controller.get();
		assertArrayEquals(new String[] { Manifest.permission.RECORD_AUDIO }, shadowOf(lion).getLastRequestedPermission().requestedPermissions);
		lion.onRequestPermissionsResult(1, new String[] { Manifest.permission.RECORD_AUDIO }, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("You denied the permission", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLoudTakeIsSavedAsWavAndPlayedBackWithTheMouth() throws Exception {
		CountDownLatch played = new CountDownLatch(1);
		AtomicInteger written = new AtomicInteger();
		// The AudioTrack listener counts the bytes handed to playback and blocks that thread until
		// played is released or 10 s pass, which holds the lion in its speaking state while the
		// mouth frame is checked.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			written.addAndGet(data.length);
			try { played.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { }
		});
		launch();
		idle(2000);
		// Waits for calibration at the default low volume and for the listening loop to be
		// reading.
		waitFor(() -> calibrated() && reads.get() > 5);
		File wav = new File(app.getFilesDir(), "AudioRecorder/imitation.wav");
		// Sixty loud reads of 3500 start a take; the quiet reads that follow, at level 0, end it.
		loudReads.set(60);
		waitFor(() -> lion.parlando && written.get() > 0);
		boolean mouth = false;
		// Gives the player up to five 50 ms ticks to come within 50 of 7291, the mouth position
		// expected for a loud level.
		for (int tick = 0; tick < 5 && !mouth; tick++) {
			idle(50);
			mouth = Math.abs(lion.mp.getCurrentPosition() - 7291) < 50;
		}
		played.countDown();
		assertTrue("mouth frame for a loud level", mouth);
		waitFor(() -> !lion.parlando);

		// The file must open with a canonical 44-byte WAV header: RIFF size = length - 8, a
		// 16-byte fmt chunk with format 1 (PCM), one channel, 44100 Hz, byte rate 88200 = 44100 ×
		// 1 channel × 2 bytes, block align 2 and 16 bits, then a data chunk of length - 44 bytes.
		byte[] bytes = Files.readAllBytes(wav.toPath());
		ByteBuffer h = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
		assertEquals(bytes.length - 8, h.getInt(4));
		assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
		assertEquals(16, h.getInt(16));
		assertEquals(1, h.getShort(20));
		assertEquals(1, h.getShort(22));
		assertEquals(44100, h.getInt(24));
		assertEquals(88200, h.getInt(28));
		assertEquals(2, h.getShort(32));
		assertEquals(16, h.getShort(34));
		assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
		assertEquals(bytes.length - 44, h.getInt(40));
		// The data must hold at least 41 microphone buffers.
		assertTrue(bytes.length - 44 >= 41 * lion.bufferSizeInBytes);
		// Exactly the file's byte count, header included, ends up written to the AudioTrack.
		waitFor(() -> written.get() >= bytes.length);
		assertEquals(bytes.length, written.get());

		// Listening resumes once playback is over.
		int before = reads.get();
		waitFor(() -> reads.get() > before + 20);
	}

	@Test
	public void aTakeThatFillsTheOneMinuteBufferIsPlayedBack() throws Exception {
		launch();
		idle(2000);
		waitFor(() -> calibrated() && reads.get() > 5);
		// Endless loud input keeps the take going until the recording stops by itself; once
		// speaking starts, resetting to 0 makes later reads quiet so no new take follows.
		loudReads.set(Integer.MAX_VALUE);
		waitFor(() -> lion.parlando);
		loudReads.set(0);
		// One minute of 16-bit mono at 44100 Hz: 44100 × 60 × 2 = 5,292,000 bytes; the take, file
		// length minus the 44-byte header, must fall within one buffer below that.
		int minute = 44100 * 60 * 2;
		long take = new File(app.getFilesDir(), "AudioRecorder/imitation.wav").length() - 44;
		assertTrue(take <= minute && take > minute - lion.bufferSizeInBytes);
		waitFor(() -> !lion.parlando);
	}

	@Test
	public void calibrationScalesTheThresholdsByTheLevelHeard() {
		// At volume 12 calibration is not immediate, and the steady level of 500 is what it hears.
		setVolume(12);
		level = 500;
		launch();
		idle(2000);
		// After more than five calibration samples it is still not calibrated; 2100 ms more, past
		// the 2000 ms calibrazione clip, complete it.
		waitFor(() -> lion.calibrationList != null && lion.calibrationList.size() > 5);
		assertFalse(calibrated());
		idle(2100);
		assertTrue(calibrated());
		int heard = org.robolectric.util.ReflectionHelpers.getField(lion, "mediaAmplitude");
		assertTrue(heard > 490 && heard <= 500);
		// 15 × 2257 / 12 in integer arithmetic: 33855 / 12 = 2821; the multiplication factor is
		// the heard amplitude over that, about 0.177 for 500.
		assertEquals(15 * 2257 / 12, lion.note3InBaseAlVolume);
		assertEquals(heard / 2821f, lion.fattoreMoltiplicazione, 1e-6);

		// A pause and resume rebuild mSoundPool; once the new pool reports roar as loaded, roar
		// plays.
		controller.pause().resume();
		shadowOf(lion.mSoundPool).notifyResourceLoaded(R.raw.roar, true);
		assertTrue(shadowOf(lion.mSoundPool).wasResourcePlayed(R.raw.roar));
	}

	@Test
	public void quietVolumeCountsAsCalibratedAtOnce() {
		launch();
		idle(2000);
		// At the default volume 3 the launcher counts as calibrated without playing calibrazione:
		// the factor is exactly 1 and there is no calibration player.
		waitFor(() -> calibrated());
		assertEquals(1f, lion.fattoreMoltiplicazione, 0f);
		assertNull(lion.mpCalibration);
	}

	/**
	 * The rating counter lives under "key" in the launcher's MyPREFERENCES file.
	 */
	SharedPreferences rates() {
		return app.getSharedPreferences(AndroidLauncher.MyPREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * Stores the counter before launch and returns the latest dialog, or null if none was shown.
	 */
	Dialog launchWithCount(int count) {
		rates().edit().putInt("key", count).commit();
		launch();
		return ShadowDialog.getLatestDialog();
	}

	void clickStar(Dialog d, int id) {
		d.findViewById(id).performClick();
		Dialog before = d;
		// The next dialog appears only after the main looper runs, so this waits until a newer
		// dialog replaces d.
		waitFor(() -> ShadowDialog.getLatestDialog() != before);
	}

	@Test
	public void ratingPromptShowsOnlyFromTheSecondToTheNinthLaunch() {
		// Counts 0 and 9 show no prompt and become 1 and 10; count 1 shows it and becomes 2, and
		// OK closes it with the counter at 4.
		assertNull(launchWithCount(0));
		assertEquals(1, rates().getInt("key", -1));
		controller.pause().stop().destroy();
		assertNull(launchWithCount(9));
		assertEquals(10, rates().getInt("key", -1));
		controller.pause().stop().destroy();
		Dialog d = launchWithCount(1);
		assertTrue(d.isShowing());
		assertEquals(2, rates().getInt("key", -1));
		d.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(d.isShowing());
		assertEquals(4, rates().getInt("key", -1));
	}

	@Test
	public void lowRatingAsksForFeedbackByMail() {
		// Two stars from count 3 close the prompt, set the counter to 15 and show a feedback
		// AlertDialog whose positive button opens a chooser wrapping an ACTION_SEND intent.
		Dialog d = launchWithCount(3);
		clickStar(d, R.id.imageView2);
		AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(d.isShowing());
		assertEquals(15, rates().getInt("key", -1));
		feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent chooser = shadowOf(lion).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void highRatingOffersTheStoreOrLater() {
		// Five stars set the counter to 0 and show a thanks dialog whose button1 closes it, still
		// at 0; four stars from count 2 followed by OK set 15 and open the app's store page.
		Dialog d = launchWithCount(5);
		clickStar(d, R.id.imageView5);
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertEquals(0, rates().getInt("key", -1));
		thanks.findViewById(R.id.button1).performClick();
		assertFalse(thanks.isShowing());
		assertEquals(0, rates().getInt("key", -1));
		controller.pause().stop().destroy();

		d = launchWithCount(2);
		clickStar(d, R.id.imageView4);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
		assertEquals(15, rates().getInt("key", -1));
		assertEquals("market://details?id=com.welrinia.talkinglion.android", shadowOf(lion).getNextStartedActivity().getDataString());
	}

	@Test
	public void pauseAndResumeRebuildTheSoundPoolsAndTheListenLoop() {
		launch();
		idle(2000);
		// After a pause at most one read already under way may finish within 100 ms; resume must
		// create a new sound pool and restart reading.
		waitFor(() -> reads.get() > 10);
		Object pool = lion.mSoundPool;
		controller.pause();
		int stopped = reads.get();
		try { Thread.sleep(100); } catch (InterruptedException e) { }
		assertTrue(reads.get() <= stopped + 1);
		controller.resume();
		assertNotSame(pool, lion.mSoundPool);
		int resumed = reads.get();
		waitFor(() -> reads.get() > resumed + 10);
	}

	@Test
	public void destroyLeavesNoLoopRunning() {
		launch();
		idle(2000);
		controller.pause().stop().destroy();
		// Cleared so that tearDown does not destroy the activity a second time.
		controller = null;
		idle(1000);
		// Duration.ZERO here means the main looper has nothing scheduled, so no repeating task
		// outlived destroy.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
