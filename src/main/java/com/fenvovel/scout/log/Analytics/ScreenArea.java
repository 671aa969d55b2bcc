package com.fenvovel.scout.log.Analytics;

/**
 * <code>ScreenArea</code> defines the enum about screen_area value.
 * 
 *
 */
public enum ScreenArea {
	/** Dashboard. */
	DASHBOARD,
	/** Navigation. */
	NAVIGATION;
}
