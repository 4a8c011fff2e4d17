/*
 * Runs the dog screen: tapping the dog plays a sound, shakes it and flips two frames on a timer,
 * while other images open the main or monkey screen or start a text share. The Timer thread only
 * posts to a Handler made on the main thread, so imageChange runs on the UI thread. checkClick
 * blocks new dog taps until the cycle ends or the screen resumes.
 */
package com.garrobex.bigfartbutton;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DogActivity extends Activity implements View.OnClickListener {

	private ImageView buttonImageView, monkeyImageView, mainDogImageView;
	private ImageView twitterImageView, facebookImageView;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Milliseconds: the first frame shows 10 ms after the tap, then one every 600 ms.
	 */
	private int delay = 10;
	private int period = 600;
	/**
	 * 1 while a frame cycle runs, blocking further dog taps; 0 otherwise.
	 */
	private int checkClick = 0;
	private Handler handler;
	private int count = 0;
	private Runnable Updateimages;
	// One manager for the screen, so a sound still playing is replaced rather than overlapped.
	private AppManager manager = new AppManager();

	private Integer[] images = { R.drawable.dog1, R.drawable.dog2 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dog);
		initializeViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkClick = 0;
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.monkeyImageView) {

			Intent monkeyIntent = new Intent(DogActivity.this,
					MonkeyActivity.class);
			// If the target is already in the task, the activities above it are closed rather than
			// stacking another copy.
			monkeyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(monkeyIntent);

		} else if (view.getId() == R.id.buttonImageView) {

			Intent mainIntent = new Intent(DogActivity.this,
					MainActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainIntent);

		} else if (view.getId() == R.id.maindogImageView) {

			if (checkClick == 0) {

				manager.PlaySound(DogActivity.this, R.raw.sound);
				Animation myAnim = AnimationUtils.loadAnimation(this,
						R.anim.shake);
				mainDogImageView.startAnimation(myAnim);
				// Cycle: at 10 ms count 0 shows dog1, at 610 ms count 1 shows dog2, and at 1210 ms
				// count is 2, so dog1 returns, the timer stops and checkClick goes back to 0.
				setImageChange();
				checkClick = 1;
			}

		} else if (view.getId() == R.id.twitterImageView) {

			Intent shareIntent = findTwitterClient("com.twitter.android");
			if (shareIntent == null) {
				// No installed send target matches the package prefix, so the tap does nothing.
				return;
			}
			shareIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"This is best andrpod App. https://play.google.com/store/apps/details?id=com.garrobex.bigfartbutton");
			startActivity(Intent.createChooser(shareIntent,
					"Share via PEDO GAS Android App"));

		} else if (view.getId() == R.id.facebookImageView) {

			Intent shareIntent = findTwitterClient("com.facebook.katana");
			if (shareIntent == null) {
				return;
			}
			shareIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"This is best andrpod App. https://play.google.com/store/apps/details?id=com.garrobex.bigfartbutton");
			startActivity(Intent.createChooser(shareIntent,
					"Share via PEDO GAS Android App"));
		}
	}

	private void setImageChange() {

		// A tap after onResume may come mid-cycle: stop the running timer before replacing it.
		if (timer != null) {
			timer.cancel();
		}

		// Created on the main thread inside onClick, so anything posted from the Timer thread runs
		// where views may be changed.
		handler = new Handler();
		Updateimages = new Runnable() {

			@Override
			public void run() {

				imageChange();

			}

		};

		// A cancelled Timer cannot schedule again, so each cycle builds a fresh Timer and task.
		timer = new Timer();
		timerTask = new TimerTask() {

			@Override
			public void run() {

				// Runs on the Timer thread, which must not touch views, so it only posts the frame
				// change.
				handler.post(Updateimages);

			}

		};

		timer.scheduleAtFixedRate(timerTask, delay, period);

	}

	private void imageChange() {

		if (count < 2) {

			mainDogImageView.setImageResource(images[count]);
			count++;

		} else if (timer != null && timerTask != null) {

			// Back to the first frame; once the ticks are cancelled, taps are allowed again and
			// count stays 0 for the next cycle.
			count = 0;
			mainDogImageView.setImageResource(images[count]);
			timer.cancel();
			timerTask.cancel();
			checkClick = 0;

		}
	}

	private void initializeViews() {

		buttonImageView = findViewById(R.id.buttonImageView);
		buttonImageView.setOnClickListener(this);

		monkeyImageView = findViewById(R.id.monkeyImageView);
		monkeyImageView.setOnClickListener(this);

		mainDogImageView = findViewById(R.id.maindogImageView);
		mainDogImageView.setOnClickListener(this);

		twitterImageView = findViewById(R.id.twitterImageView);
		twitterImageView.setOnClickListener(this);

		facebookImageView = findViewById(R.id.facebookImageView);
		facebookImageView.setOnClickListener(this);

	}

	/**
	 * Returns a text/plain send intent pinned to the first activity whose package name starts
	 * with client, or null if none matches.
	 */
	public Intent findTwitterClient(String client) {

		final String[] twitterApps = {
				"com.facebook.katana"
		};

		Intent tweetIntent = new Intent(Intent.ACTION_SEND);
		tweetIntent.setType("text/plain");
		final PackageManager packageManager = getPackageManager();
		// MATCH_DEFAULT_ONLY keeps only activities that accept the default category, the ones
		// startActivity can launch with this intent.
		List<ResolveInfo> list = packageManager.queryIntentActivities(
				tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

		for (int i = 0; i < twitterApps.length; i++) {
			for (ResolveInfo resolveInfo : list) {
				String p = resolveInfo.activityInfo.packageName;
				// Prefix match on package name; the first hit in the package manager's list order
				// is pinned with setPackage.
				if (p != null && p.startsWith(client)) {
					tweetIntent.setPackage(p);
					return tweetIntent;
				}
			}
		}
		return null;
	}

}
