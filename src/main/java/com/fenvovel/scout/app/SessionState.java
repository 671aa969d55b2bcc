/*
 * Holds session flags shared by the lifecycle callbacks through SessionStateHolder, and tags
 * Crashlytics reports with the stored phone number when one exists. resumeLogPending starts true
 * so the first start counts a run.
 */
package com.fenvovel.scout.app;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.fenvovel.scout.data.store.AppPrefs;

public final class SessionState {
    public boolean launchLogged = false;
    public boolean resumeLogPending = true;
    public boolean resumedFromBackground = false;
    public boolean fromBackground;

    SessionState() {
    }

    public static void setCrashlyticsUser() {
        String ptn = AppPrefs.getInstance().getPhoneNumber();
        if (!TextUtils.isEmpty(ptn)) {
            Crashlytics.setString("User PTN", ptn);
        }
    }
}
