/*
 * A singleton that holds the current host activity and session under one lock. LoadingWorker
 * registers the activity and creates a session; release drops both, and that is the state
 * AppManager.isRestoring looks for.
 */
package com.fenvovel.app.android;

import android.app.Activity;

/**
 * The activity that hosts the application and the application's session. A released session is
 * created again when the application is restored.
 */
public final class AndroidAppLifecycle {
	private static final AndroidAppLifecycle instance = new AndroidAppLifecycle();

	private Activity activity;
	private Session session;

	private AndroidAppLifecycle() {
	}

	public static AndroidAppLifecycle getInstance() {
		return instance;
	}

	public final synchronized void register(Activity activity) {
		this.activity = activity;
	}

	public final synchronized Activity getActivity() {
		return activity;
	}

	public final synchronized Session getSession() {
		return session;
	}

	public final synchronized Session createSession() {
		// Each call puts a new session in place of any earlier one, stamped with the current
		// wall-clock milliseconds.
		session = new Session(System.currentTimeMillis());
		return session;
	}

	/** Drops the session and the hosting activity. */
	public final synchronized void release() {
		session = null;
		activity = null;
	}

	/** One run of the application, from the time it started. */
	public static final class Session {
		public final long startTime;

		Session(long startTime) {
			this.startTime = startTime;
		}
	}
}
