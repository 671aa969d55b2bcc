package com.fenvovel.user;

import com.fenvovel.user.vo.Item;

/**
 * Item with a sync record state plus action and description text.
 */
class ROItem extends Item {

	RecordState action;
	String description;
	String syncId;
	RecordState recordState;
	/** Aliases of syncId and modifiedUtcTimestamp; copySyncFieldsToAliases and copyAliasesToSyncFields copy between them. */
	String name2;
	long modifiedTimestamp;

	void copySyncFieldsToAliases() {
		name2 = syncId;
		modifiedTimestamp = modifiedUtcTimestamp;
	}

	void copyAliasesToSyncFields() {
		syncId = name2;
		modifiedUtcTimestamp = modifiedTimestamp;
	}
}
