/*
 * Starts the app the way the launcher does and offers a test that prints which screen came up and
 * the ids of its views. launch resolves the launch intent from the manifest, loads that class and
 * runs it to resumed. JobsTest uses it as the entry point of each test.
 */
package com.garrobex.bigfartbutton;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the manifest's launcher entry, resolved through the package
 * manager, is started and resumed. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** The launcher activity, created, started and resumed. */
	public static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Yields the manifest activity with MAIN and LAUNCHER; the chain fails if the manifest has
		// none.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		System.out.println("Showing " + activity.getClass().getSimpleName());
		// Starts the walk at the content root, so only the app's layout is printed.
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Prints only app resource ids, those whose top byte is 0x7f; framework and unnamed views
		// are skipped, but their children are still visited.
		if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
