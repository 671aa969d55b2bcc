/*
 * Handles the messaging service's registration, message and retry intents on the IntentService
 * worker thread, with subclasses supplying message and registration callbacks. A registration
 * result either clears the stored id, records an error and schedules a retry with doubling
 * backoff, or calls onRegistered and then stores the id under "dm_registration". The static wake
 * lock is acquired by C2DMBroadcastReceiver before it starts this service, and released here once
 * each intent has been handled.
 */
package com.fenvovel.app.android.c2dm;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

public abstract class C2DMBaseReceiver extends IntentService {
	private final String senderId;
	/**
	 * Shared by all instances: created and acquired in C2DMBroadcastReceiver.onReceive, released
	 * in the finally block of onHandleIntent.
	 */
	static PowerManager.WakeLock wakeLock;

	public C2DMBaseReceiver(String senderId) {
		super(senderId);
		this.senderId = senderId;
	}

	protected abstract void handleMessage(Context context, Intent message);

	public abstract void onRegistrationError(String errorId);

	/**
	 * The default does nothing; if an override throws IOException, the error is logged and the id
	 * is not stored.
	 */
	public void onRegistered(Context context, String registrationId)
			throws IOException {
	}

	@Override
	public final void onHandleIntent(Intent intent) {
		try {

			Context localContext = getApplicationContext();

			if (intent.getAction().equals(
					"com.google.android.c2dm.intent.REGISTRATION")) {

				String registrationId = intent
						.getStringExtra("registration_id");
				String error = intent.getStringExtra("error");
				String deleted = intent.getStringExtra("unregistered");
				if (Log.isLoggable("C2DM", 3))
					Log.d("C2DM", "dmControl: registrationId = "
							+ registrationId + ", error = " + error
							+ ", removed = " + deleted);
				// An "unregistered" extra takes precedence over error and registration_id: it only
				// clears the stored id and does nothing else.
				if (deleted != null) {
					C2DMessaging.clearRegistrationId(localContext);
					return;
				} else {
					// An error clears the stored id before the subclass is told, so a failed
					// registration never leaves an old id in place.
					if (error != null) {
						C2DMessaging.clearRegistrationId(localContext);
						Log.e("C2DM", "Registration error " + error);
						onRegistrationError(error);

						if ("SERVICE_NOT_AVAILABLE".equals(error)) {
							// The backoff starts at 30000 ms when none is stored, so the retries
							// run after 30 s, then 60 s, then 120 s, and so on; this method never
							// lowers it again.
							long delay = localContext
									.getSharedPreferences(
											"com.google.android.c2dm", 0)
									.getLong("backoff", 30000L);

							Log.d("C2DM", "Scheduling registration retry, backoff = "
									+ delay);
							Intent retryIntent = new Intent(
									"com.google.android.c2dm.intent.RETRY");
							// Request code 0 with the same RETRY action yields the same
							// PendingIntent each time, so setting the alarm again replaces any
							// retry still pending.
							PendingIntent retryPIntent = PendingIntent
									.getBroadcast(localContext, 0, retryIntent,
											0);

							AlarmManager am = (AlarmManager) localContext
									.getSystemService("alarm");
							// The trigger time is absolute, so the backoff is added to the current elapsed time.
							am.set(AlarmManager.ELAPSED_REALTIME,
									SystemClock.elapsedRealtime() + delay, retryPIntent);

							// Next retry should wait longer.
							delay *= 2;
							SharedPreferences.Editor editor = localContext
									.getSharedPreferences(
											"com.google.android.c2dm", 0)
									.edit();
							editor.putLong("backoff", delay);
							editor.commit();

							return;
						}
						return;
					} else {
						// The id is written to preferences only after onRegistered returns
						// normally, so inside onRegistered the stored id is still the previous
						// one.
						try {
							onRegistered(localContext, registrationId);
							SharedPreferences.Editor editor = localContext
									.getSharedPreferences(
											"com.google.android.c2dm", 0)
									.edit();
							editor.putString("dm_registration", registrationId);
							editor.commit();
						} catch (IOException ex) {
							Log.e("C2DM", "Registration error " + ex.getMessage());
						}
						return;
					}
				}
			}else if (intent.getAction().equals(
					"com.google.android.c2dm.intent.RECEIVE")) {
				handleMessage(localContext, intent);
			} else if (intent.getAction().equals(
					"com.google.android.c2dm.intent.RETRY")) {
				// A RETRY intent comes from the alarm scheduled above and starts registration
				// again with this receiver's sender id.
				C2DMessaging.register(localContext, this.senderId);
			}
			return;
		} finally {
			// This runs on every path, including the early returns and exceptions, so each acquire
			// in the broadcast receiver is matched by one release.
			if (wakeLock != null) {
				wakeLock.release();
			}
		}
	}
}
