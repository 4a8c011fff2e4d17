/*
 * Runs the main screen: the big button plays a sound through an AppManager, two images open the
 * monkey and dog screens, and two more send text to one installed app picked by package prefix.
 * onClick is the single listener for all five views and picks the action from the view id.
 * findTwitterClient supplies the pinned send intent, or null when no app matches, in which case
 * the share tap does nothing.
 */
package com.garrobex.bigfartbutton;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button mainButton;
	private ImageView monkeyImageView, dogImageView, twitterImageView,
			facebookImageView;
	// One manager for the screen, so a sound still playing is replaced rather than overlapped.
	private AppManager manager = new AppManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initializeViews();
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.mainButton) {

			// Repeated presses restart the sound instead of layering players.
			manager.PlaySound(MainActivity.this, R.raw.sound);

		} else if (view.getId() == R.id.monkeyImageView) {

			Intent monkeyIntent = new Intent(MainActivity.this,
					MonkeyActivity.class);
			// If the target is already in the task, the activities above it are closed rather than
			// stacking another copy.
			monkeyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(monkeyIntent);

		} else if (view.getId() == R.id.dogImageView) {

			Intent dogIntent = new Intent(MainActivity.this, DogActivity.class);
			dogIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(dogIntent);

		} else if (view.getId() == R.id.twitterImageView) {

			Intent shareIntent = findTwitterClient("com.twitter.android");
			// No installed send target matches the package prefix, so nothing is shared.
			if (shareIntent == null) {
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

	/**
	 * Must run after setContentView, since findViewById searches the layout inflated there.
	 */
	private void initializeViews() {

		mainButton = findViewById(R.id.mainButton);
		mainButton.setOnClickListener(this);

		monkeyImageView = findViewById(R.id.monkeyImageView);
		monkeyImageView.setOnClickListener(this);

		dogImageView = findViewById(R.id.dogImageView);
		dogImageView.setOnClickListener(this);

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
