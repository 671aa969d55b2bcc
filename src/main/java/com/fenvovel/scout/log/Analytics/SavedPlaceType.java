package com.fenvovel.scout.log.Analytics;

/**
 * Defines constants that specify the type of place to be saved: favorite, 
 * home, work, etc. 
 * 
 *
 */
public enum SavedPlaceType {

	/** The place is user's home address. */
	HOME, 
	
	/** The place is user's work address. */
	WORK, 
	
	/** The place is user's POI. */
	POI,
	
	/** The place is user's home kind of place which don't have a POI. */
	ADDRESS, 
	
	/** The place is user's recent address. */
	RECENT, 
	
	/** The place is user's favorite place. */
	FAVORITE, 
	
	/** The place is MEETUP kind of place */
	MEETUP, 
	
	/** The place is COMMUTE_REPORT kind of place */
	COMMUTE_REPORT;

}
