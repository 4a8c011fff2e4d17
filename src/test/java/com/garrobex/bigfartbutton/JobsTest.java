/*
 * Launches the app through its launcher entry and checks each screen under Robolectric. It covers
 * the main button's sound handling, the icons that open other screens with
 * FLAG_ACTIVITY_CLEAR_TOP, the share icons that open a chooser only when the matching client is
 * installed, and the tap animation and sound on the monkey and dog screens. Every MediaPlayer the
 * app creates is appended to players by a shadow create listener. Assertions can therefore name a
 * player by its creation order: index 0 is the first sound played in that test.
 */
package com.garrobex.bigfartbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPackageManager;

/** One test a job of JOBS.md, each starting from the launcher entry as the phone does. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Collects players in creation order; JUnit builds a new instance per test, so each test
	 * starts with an empty list.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();

	/**
	 * Runs before every test so that each player reports a 500 ms duration, and playback completes
	 * once the looper is idled past that.
	 */
	@Before
	public void decodeEverySound() {
		// The phone's decoder: every sound lasts half a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Records each player the app creates, which is the only handle the tests have on them.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	public void launchShowsTheMainButtonAndIcons() throws Exception {
		Activity main = Start.launch();
		assertTrue(main instanceof MainActivity);
		assertTrue(main.findViewById(R.id.mainButton) instanceof Button);
		for (int id : new int[] { R.id.monkeyImageView, R.id.dogImageView, R.id.twitterImageView,
				R.id.facebookImageView }) {
			assertTrue(main.findViewById(id) instanceof ImageView);
		}
	}

	@Test
	public void mainButtonReplacesAPlayingSoundAndReleasesAFinishedOne() throws Exception {
		Activity main = Start.launch();
		main.findViewById(R.id.mainButton).performClick();
		main.findViewById(R.id.mainButton).performClick();
		// Two clicks mean two players: the second click released the first one (END) and started
		// its own.
		assertEquals(2, players.size());
		assertEquals(R.raw.sound, shadowOf(players.get(0)).getSourceResId());
		assertEquals(State.END, shadowOf(players.get(0)).getState());
		assertEquals(State.STARTED, shadowOf(players.get(1)).getState());

		// One second passes the 500 ms duration, so the completion callback runs and the app
		// releases the finished player.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(State.END, shadowOf(players.get(1)).getState());
		main.findViewById(R.id.mainButton).performClick();
		// A third click after release still creates a fresh player, at index 2.
		assertEquals(State.STARTED, shadowOf(players.get(2)).getState());
	}

	@Test
	public void iconsOpenTheirScreensOnTopOfTheTask() throws Exception {
		Activity main = Start.launch();
		Activity monkey = open(main, R.id.monkeyImageView, MonkeyActivity.class).get();
		Activity dog = open(main, R.id.dogImageView, DogActivity.class).get();
		// Return values are dropped here; only the target and flag checks inside open matter for
		// these cross-links.
		open(monkey, R.id.buttonImageView, MainActivity.class);
		open(monkey, R.id.dogImageView, DogActivity.class);
		open(dog, R.id.buttonImageView, MainActivity.class);
		open(dog, R.id.monkeyImageView, MonkeyActivity.class);
	}

	@Test
	public void shareIconsOpenAChooserForAnInstalledClientOnly() throws Exception {
		Activity main = Start.launch();
		Activity[] screens = { main, open(main, R.id.monkeyImageView, MonkeyActivity.class).get(),
				open(main, R.id.dogImageView, DogActivity.class).get() };
		// Only the Twitter client is installed at first, so the Facebook icon must start nothing.
		install("com.twitter.android");
		for (Activity screen : screens) {
			screen.findViewById(R.id.facebookImageView).performClick();
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertShares(screen, R.id.twitterImageView, "com.twitter.android");
		}
		// Installing Facebook afterwards shows its icon works once a client exists.
		install("com.facebook.katana");
		for (Activity screen : screens) {
			assertShares(screen, R.id.facebookImageView, "com.facebook.katana");
		}
	}

	@Test
	public void monkeyTapPlaysShakesAndFlipsItsImages() throws Exception {
		ActivityController<? extends Activity> monkey = open(Start.launch(), R.id.monkeyImageView,
				MonkeyActivity.class);
		checkTap(monkey, R.id.mainmonkeyImageView, R.raw.sound1, R.drawable.monkey1, R.drawable.monkey2);
	}

	@Test
	public void dogTapPlaysShakesAndFlipsItsImages() throws Exception {
		ActivityController<? extends Activity> dog = open(Start.launch(), R.id.dogImageView,
				DogActivity.class);
		checkTap(dog, R.id.maindogImageView, R.raw.sound, R.drawable.dog1, R.drawable.dog2);
	}

	/** Clicks the icon and starts the screen it asks for, which must be target on top of the task. */
	private static ActivityController<? extends Activity> open(Activity from, int icon,
			Class<? extends Activity> target) {
		from.findViewById(icon).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(target.getName(), intent.getComponent().getClassName());
		// Compares the whole flag word, so any extra flag bit fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
		// setup drives the new screen through create, start and resume, so its click handlers are
		// live.
		return Robolectric.buildActivity(target, intent).setup();
	}

	private static void install(String packageName) throws Exception {
		// The activity name is invented, since the package manager only needs some component with
		// a matching filter.
		ComponentName client = new ComponentName(packageName, packageName + ".Share");
		// The filter matches a plain-text ACTION_SEND in the default category, so resolving the
		// share intent finds this client.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packageManager.addActivityIfNotPresent(client);
		packageManager.addIntentFilterForActivity(client, filter);
	}

	private static void assertShares(Activity screen, int icon, String packageName) {
		screen.findViewById(icon).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(packageName, share.getPackage());
		// The shared text must point to the app's own package.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.garrobex.bigfartbutton"));
	}

	/**
	 * A tap plays the sound and shakes the image, which shows first, second, first at about 10, 610
	 * and 1210 ms; taps in between are ignored, and onResume allows them again, replacing a sound
	 * still playing.
	 */
	private void checkTap(ActivityController<? extends Activity> screen, int imageId, int sound,
			int first, int second) throws Exception {
		ImageView image = screen.get().findViewById(imageId);
		image.performClick();
		// Taken after the click, so the offsets below are measured from just after the tap.
		long tapped = System.currentTimeMillis();
		assertEquals(1, players.size());
		assertEquals(sound, shadowOf(players.get(0)).getSourceResId());
		assertNotNull(image.getAnimation());

		// At 300 ms only the first swap, at about 10 ms, has run.
		assertEquals(first, showsAt(image, tapped + 300));
		// At 900 ms the swap at 610 ms has shown the second image.
		assertEquals(second, showsAt(image, tapped + 900));
		// This tap falls inside the running sequence, so no player is created.
		image.performClick();
		assertEquals(1, players.size());
		// By 1600 ms the swap at 1210 ms has restored the first image.
		assertEquals(first, showsAt(image, tapped + 1600));
		// Taps work again once the sequence has ended, so this tap creates a second player.
		image.performClick();
		assertEquals(2, players.size());

		// Pausing and resuming goes through onResume, which re-enables taps while the sequence
		// from the last tap is still running.
		screen.pause().resume();
		image.performClick();
		assertEquals(3, players.size());
		// The sound from the previous tap is still inside its 500 ms when the new tap comes, so it
		// is ended and replaced.
		assertEquals(State.END, shadowOf(players.get(1)).getState());
	}

	/** Waits until the time given, lets the main thread run what the timer posted, and names the image. */
	private static int showsAt(ImageView image, long time) throws InterruptedException {
		// The timer runs on wall-clock time, so the test sleeps for real; max(0, …) keeps a past
		// deadline from giving Thread.sleep a negative value.
		Thread.sleep(Math.max(0, time - System.currentTimeMillis()));
		// Runs whatever image swap the timer posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}
}
