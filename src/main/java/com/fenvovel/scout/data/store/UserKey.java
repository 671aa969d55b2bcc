package com.fenvovel.scout.data.store;

/**
 * Key strings used to index entries held in UserCache
 * 
 */
enum UserKey {
	/**
	 * The name is the key under which the user is stored.
	 */
	currentUser,
}
