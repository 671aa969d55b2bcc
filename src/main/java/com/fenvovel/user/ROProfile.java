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
	/** Aliases of syncId and modifiedUtcTimestamp; copySyncFieldsToAliases and copyAliasesToSyncFields copy between them. */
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
