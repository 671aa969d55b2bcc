/*
 * Static holder that other code reads after init() runs. Before init(), APP_ID and APP_VERSION are
 * null, while sdkVersion already holds the platform level. actionBarHeight is never set here and
 * stays 0 until something outside assigns it.
 */
package com.fenvovel.module;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.fenvovel.scout.app2.AppInfo;
import com.fenvovel.scout.app2.ContextManager;

/**
 * Client configuration read once at start by {@link #init()}: the application id and version,
 * the platform's SDK level and the action bar height measured by the activity.
 */
public final class ModuleConfig {
	public static String APP_ID;
	public static String APP_VERSION;
	public static int sdkVersion = Build.VERSION.SDK_INT;
	public static int actionBarHeight;

	private ModuleConfig() {
	}

	public static void init() {
		sdkVersion = Build.VERSION.SDK_INT;
		APP_ID = ContextManager.getAppId();
		AppInfo appInfo = ContextManager.getInstance().getAppInfo();
		// A missing AppInfo leaves APP_VERSION null instead of throwing.
		APP_VERSION = appInfo == null ? null : appInfo.versionName;
	}

	/** A large or extra-large screen counts as a tablet. */
	public static boolean isTablet() {
		// The mask keeps only the size bits, so both LARGE and XLARGE compare at or above LARGE.
		int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
