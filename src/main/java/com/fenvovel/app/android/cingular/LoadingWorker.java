/*
 * Puts the application in a new activity and then closes the progress dialog, even when the
 * restart fails.
 */
package com.fenvovel.app.android.cingular;

import android.app.ProgressDialog;

import com.fenvovel.app.AppHolder;
import com.fenvovel.app.android.AndroidAppImpl;
import com.fenvovel.app.android.AndroidAppLifecycle;
import com.fenvovel.logger.Logger;

/**
 * Restores a started application in a new activity: the activity becomes its host, a new session
 * starts and the application starts again; then the loading dialog closes.
 */
final class LoadingWorker implements Runnable {
	private final FenvoVel activity;
	private final ProgressDialog progressDlg;

	LoadingWorker(FenvoVel activity, ProgressDialog progressDlg) {
		this.activity = activity;
		this.progressDlg = progressDlg;
	}

	@Override
	public final void run() {
		try {
			AndroidAppLifecycle.getInstance().register(activity);
			// A new session makes AppManager.isRestoring false again.
			AndroidAppLifecycle.getInstance().createSession();
			// An existing App is reused; a new one is made only when none is held.
			if (AppHolder.get() == null) {
				AppHolder.set(new AndroidAppImpl());
			}
			AppHolder.get().start();
		} catch (Throwable t) {
			Logger.log(activity.getClass().getName(), t);
		} finally {
			// Dismissed on the UI thread, since the worker may run elsewhere; the isShowing check
			// skips a dialog that is already closed.
			activity.runOnUi(new Runnable() {
				@Override
				public void run() {
					if (progressDlg.isShowing()) {
						progressDlg.dismiss();
					}
				}
			});
		}
	}
}
