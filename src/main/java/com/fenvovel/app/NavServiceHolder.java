/*
 * A static slot for the nav service client; get returns null until set is called, so callers check
 * for null first.
 */
package com.fenvovel.app;

import com.fenvovel.navservice.NavServiceApi;

/**
 * Holds the process-wide client of the nav service.
 */
public final class NavServiceHolder {
	private static NavServiceApi api;

	private NavServiceHolder() {
	}

	public static NavServiceApi get() {
		return api;
	}

	public static void set(NavServiceApi value) {
		api = value;
	}
}
