package com.fenvovel.user;

import com.fenvovel.user.vo.Marker;

/**
 * Marker with a sync record state plus action and description text.
 */
class ROMarker extends Marker {

	RecordState action;
	String description;
	String syncId;
	RecordState recordState;
}
