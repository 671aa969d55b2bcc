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
}
