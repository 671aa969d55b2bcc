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

	public ROProfile() {
	}
}
