/*
 * Helpers for C2DM registration: register sends a request intent to the push service's package,
 * and the id that comes back is read from or cleared in one private preferences file.
 */
package com.fenvovel.app.android.c2dm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Registration with Google's C2DM push service; the id it gives is kept in the "com.google.android.c2dm"
 * preferences, where C2DMBaseReceiver stores it.
 */
public final class C2DMessaging {
	private static final String PREFERENCE = "com.google.android.c2dm";
	private static final String REGISTRATION_ID = "dm_registration";
	private static final String BACKOFF = "backoff";

	private C2DMessaging() {
	}

	/** Asks the push service to register this application for the sender; the id arrives later. */
	public static void register(Context context, String senderId) {
		Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		// setPackage makes the action-only intent explicit, which startService needs on newer
		// platforms.
		registrationIntent.setPackage("com.google.android.gsf");
		// The "app" extra is a broadcast PendingIntent, which carries this package's identity to
		// the service; FLAG_IMMUTABLE stops the receiver from changing it.
		registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		registrationIntent.putExtra("sender", senderId);
		context.startService(registrationIntent);
	}

	/** The stored registration id, or "" when there is none. */
	public static String getRegistrationId(Context context) {
		// An empty string, not null, means there is no registration, and AppPreloadTask checks for
		// that by length.
		return prefs(context).getString(REGISTRATION_ID, "");
	}

	/** Forgets the registration id and resets the retry backoff. */
	public static void clearRegistrationId(Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// Stored as "" rather than removed, so getRegistrationId gives the same empty value either
		// way.
		editor.putString(REGISTRATION_ID, "");
		editor.remove(BACKOFF);
		editor.commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
	}
}
