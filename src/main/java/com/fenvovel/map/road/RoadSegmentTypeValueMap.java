package com.fenvovel.map.road;

import com.google.b.ea;

/**
 * Value map for RoadSegmentType, returned by internalGetValueMap().
 */
final class RoadSegmentTypeValueMap
		implements
			ea<RoadSegmentType> {
}
