package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the name of the major "screen" within the app.
 * 
 *
 */
public enum ScreenName {
	/** It is Dashboard screen. */
	DASHBOARD,
	/** It is place detail scree. */
	PLACE_DETAILS,
	/** It is route screen. */
	ROUTE,
	/** It is SRP screen. */
	SRP,
	/** It is explore category screen. */
	EXPLORE_CATEGORY,
	/** It is navigation screen. */
	NAVIGATION,
	/** It is other screen. */
	OTHER;
}
