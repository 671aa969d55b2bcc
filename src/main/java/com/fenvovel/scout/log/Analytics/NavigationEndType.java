package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the way that navigation was ended.
 * 
 *
 */
public enum NavigationEndType {

	/** It means user exits. */
	EXIT,

	/** It means user arrived in the destination of a trip. */
	ARRIVAL,

	/** It means stop trip. */
	STOP;

}
