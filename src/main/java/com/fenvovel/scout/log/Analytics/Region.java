package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the regions that consolidates multiple states
 * for categorical purposes.
 * 
 *
 */
public enum Region {

	/** It is for West US. */
	WESTERN_US,
	/** It is for Central US. */
	CENTRAL_US,
	/** It is for Eastern US. */
	EASTERN_US,
	/** It is for North America. */
	NORTH_AMERICA;

}
