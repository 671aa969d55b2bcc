package com.fenvovel.user;

import com.fenvovel.user.vo.Profile;

/**
 * Profile with a sync record state plus action and description text.
 */
class ROProfile extends Profile {

	RecordState action;
	String description;
	String syncId;
	RecordState recordState;
	/** syncId and modifiedUtcTimestamp under the names SyncManager uses; copySyncFieldsToAliases and copyAliasesToSyncFields copy them. */
	String name;
	long modifiedTimestamp;

	void copySyncFieldsToAliases() {
		name = syncId;
		modifiedTimestamp = modifiedUtcTimestamp;
	}

	void copyAliasesToSyncFields() {
		syncId = name;
		modifiedUtcTimestamp = modifiedTimestamp;
	}

	public ROProfile() {
	}
}
