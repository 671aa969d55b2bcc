/*
 * Number-to-constant lookup for RoadSegmentType through valueOf, null for unknown numbers.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Internal;

final class RoadSegmentTypeValueMap
		implements
			Internal.EnumLiteMap<RoadSegmentType> {
  public RoadSegmentType findValueByNumber(int number) {
    return RoadSegmentType.valueOf(number);
  }
}
