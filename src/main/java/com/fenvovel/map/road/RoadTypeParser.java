/*
 * Maps wire numbers to RoadType through RoadType.valueOf, giving null for unknown numbers.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Internal;

final class RoadTypeParser implements Internal.EnumLiteMap<RoadType> {

	@Override
	public RoadType findValueByNumber(int origin) {
		return RoadType.valueOf(origin);
	}

}
