package com.fenvovel.map.descriptors;

import com.google.protobuf.Internal;

/**
 * Value map handed out by RoadType.internalGetValueMap.
 */
final class RoadTypeValueMap implements Internal.EnumLiteMap<RoadType> {
	RoadTypeValueMap() {
	}
  public RoadType findValueByNumber(int number) {
    return RoadType.valueOf(number);
  }
}
