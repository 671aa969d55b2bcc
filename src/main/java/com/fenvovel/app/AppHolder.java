/*
 * A static slot for the one App; get returns null until set has stored one.
 */
package com.fenvovel.app;

/**
 * Holds the process-wide application object.
 */
public final class AppHolder {
	private static App app;

	private AppHolder() {
	}

	public static App get() {
		return app;
	}

	public static void set(App value) {
		app = value;
	}
}
