package com.fenvovel.scout.log.Analytics;

/**
 * <code>DestinationType</code> defines the type of destination of driving to home or work.
 *
 */
public enum DestinationType {

	/** it means profile. */
	PROFILE,
	
	/** it means route. */
	ROUTE;
	
}
