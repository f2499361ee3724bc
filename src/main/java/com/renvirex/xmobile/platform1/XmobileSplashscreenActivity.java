/*
 * Shows a splash layout with a visible progress bar, then starts the target activity, which is
 * XmobileActivity unless a subclass changes activity. On the first launch a background thread
 * waits 3000 ms, then finishes the splash, stores the splashscreenShown flag and starts the
 * target. Later launches skip the wait and start the target at once.
 */
package com.renvirex.xmobile.platform1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import preferences.PreferencesAccess;

public class XmobileSplashscreenActivity extends Activity {
	protected Class<?> activity = XmobileActivity.class;
	protected Context context;
	protected ProgressBar progressBar;
	protected SharedPreferences sharedPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		this.setContentView(R.layout.splashscreen);

		progressBar = findViewById(R.id.loadingProgress);
		progressBar.setVisibility(View.VISIBLE);

		sharedPrefs = PreferencesAccess.getSharedPreferences(this);
		boolean mShown = sharedPrefs.getBoolean(("splashscreenShown"), false);

		if(!mShown) {
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						int totalDuration = 0;
						int sleepDurration = 100;
						int targetDuration = 3000;

						// sleep in steps until the target duration has passed
						while (totalDuration < targetDuration) {
							Thread.sleep(sleepDurration);
							totalDuration += sleepDurration;
						}
					} catch (InterruptedException e) {
					} finally {
						finish();

						sharedPrefs.edit().putBoolean(("splashscreenShown"), true).apply();

						Intent intent = new Intent(context, activity);
						startActivity(intent);
					}
				};
			};

			thread.start();
		} else {
			Intent intent = new Intent(context, activity);
			startActivity(intent);
			finish();
		}
	}
}
