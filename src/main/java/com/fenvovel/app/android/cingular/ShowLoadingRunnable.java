/*
 * Posted as a Runnable to show the given progress dialog as a spinner the user can't dismiss, but
 * only while the activity is not finishing.
 */
package com.fenvovel.app.android.cingular;

import android.app.ProgressDialog;

/**
 * Shows the loading dialog while the application is restored.
 */
final class ShowLoadingRunnable implements Runnable {
	private final FenvoVel activity;
	private final ProgressDialog progressDlg;

	ShowLoadingRunnable(FenvoVel activity, ProgressDialog progressDlg) {
		this.activity = activity;
		this.progressDlg = progressDlg;
	}

	@Override
	public final void run() {
		// For an activity that is already finishing, the dialog is left untouched and nothing is
		// shown.
		if (!activity.isFinishing()) {
			progressDlg.setIndeterminate(true);
			progressDlg.setCancelable(false);
			progressDlg.show();
		}
	}
}
