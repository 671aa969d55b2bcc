package com.fenvovel.scout.data.store;

/**
 * Key strings used to store sync values
 * 
 */
enum SyncKey {
	/**
	 * The names are used as keys to store sync values.
	 */
	lastUpdateTime,
	oneboxKeywords,
}
