package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify category of POI to require search results.
 * 
 *
 */
public enum SearchCategory {

	/** It means recent searched. */
	RECENTS,
	/** It means places were searched. */
	PLACES,
	/** It means favorites were searched. */
	FAVES,
	/** It means contacts were searched. */
	CONTACTS,
	/** It means airport */
	AIRPORTS,
	/** It means coffee */
	COFFEE,
	/** It means restaurant */
	RESTAURANTS,
	/** It means fastfood */
	FASTFOOD,
	/** It means atm */
	ATM,
	/** It means gas*/
	GAS,
	/** It means lodging */
	LODGING,
	/** It means parking*/
	PARKING,
	/** It means movies */
	MOVIES,
	/** It means grocery */
	GROCERY,
	/** It means shopping */
	SHOPPING;

}
