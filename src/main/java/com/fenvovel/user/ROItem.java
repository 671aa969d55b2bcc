package com.fenvovel.user;

import com.fenvovel.user.vo.Item;

/**
 * Item with a sync record state plus action and description text.
 */
class ROItem extends Item {

	String action;
	String description;
	RecordState recordState;
}
