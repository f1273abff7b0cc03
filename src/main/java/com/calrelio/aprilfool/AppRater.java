package com.calrelio.aprilfool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The app's own rating prompt. Counts launches in its own preferences and, from
 * LAUNCHES_UNTIL_PROMPT on, asks the user to rate the app until the user rates it or declines.
 */
public class AppRater {

	private static final String PREFS = "AppRaterPrefs";
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void app_launched(final Context context) {
		final SharedPreferences settings = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (settings.getBoolean("dontShowAgain", false)) {
			return;
		}

		int launchCount = settings.getInt("launchCount", 0) + 1;
		settings.edit().putInt("launchCount", launchCount).commit();
		if (launchCount < LAUNCHES_UNTIL_PROMPT) {
			return;
		}

		// Later (the neutral button) only closes the dialog, so the next launch asks again.
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					try {
						Intent i = new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id=com.calrelio.aprilfool"));
						context.startActivity(i);
					} catch (Exception e) {
					}
				}
				settings.edit().putBoolean("dontShowAgain", true).commit();
			}
		};

		new AlertDialog.Builder(context)
			.setTitle(R.string.rate_title)
			.setMessage(R.string.rate_message)
			.setPositiveButton(R.string.rate_now, listener)
			.setNeutralButton(R.string.rate_later, null)
			.setNegativeButton(R.string.rate_never, listener)
			.show();
	}
}
