package com.fenvovel.scout.app2;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Retrieves/stores static information about the current application.
 *
 */
public final class AppInfo {

    public Application application;

    public String versionName;

    public int versionCode;

    public String buildVersion;

    public int minSdkVersion;

    public String channel;

    /** Width of the display in pixels. */
    public int screenWidth;

    /** Height of the display in pixels. */
    public int screenHeight;

    AppInfo() {
    }

    /**
     * @return true if application is debuggable
     */
    public final boolean isLogEnabled() {
        return isDebuggable();
    }

    public final boolean isDebuggable() {
        // Each check guards the next: no Application, or no ApplicationInfo, reports false rather
        // than throwing. Otherwise the FLAG_DEBUGGABLE bit decides.
        return application != null && application.getApplicationInfo() != null && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
