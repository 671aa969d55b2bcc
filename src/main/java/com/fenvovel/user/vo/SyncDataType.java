package com.fenvovel.user.vo;

/**
 * Sync type codes step by ten, leaving gaps between them. Each constant's value() is its fixed
 * code, so new types need a code no other constant uses.
 */
public enum SyncDataType {
	// This is to sync basic user profile.
	USER_PROFILE(0xa),
	// This is to sync user preferences.
	USER_PREFERENCE(0x14),
	// This is to sync home address.
	HOME_ADDRESS(0x1e),
	// This is to sync work address.
	WORK_ADDRESS(0x28),
	// This is to sync favorite places including addresses and pois.
	FAVORITE(0x32),
	// This is to sync recents (incremental sync supported).
	RECENT(0x3c),
	// This is to sync the trip to resume.
	RESUME_TRIP(0x46),
	// This is to sync address/POI auto suggestions.
	AUTO_SUGGESTION(0x50),
	// This is to sync receipts of App Store.
	APPSTORE_RECEIPT(0x5a),
	/**
	 * The trailing semicolon ends the constant list so the constructor and field can follow.
	 */
	;
	
 	private SyncDataType(int code) {
		this.code = code;
	}
	
 	public int value() {
		return code;
	}

	private final int code;
}
