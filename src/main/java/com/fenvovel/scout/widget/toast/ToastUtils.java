/*
 * Shows a short toast with the given text, and does nothing when the activity is null.
 */
package com.fenvovel.scout.widget.toast;

import android.app.Activity;
import android.widget.Toast;

public final class ToastUtils {

	public static void showToast(Activity activity, String toastText) {
		if (activity != null) {
			Toast.makeText(activity, toastText, Toast.LENGTH_SHORT).show();
		}
	}

}
