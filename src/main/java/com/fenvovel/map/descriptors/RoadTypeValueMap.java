/*
 * Type of the value map that RoadType.internalGetValueMap returns; it adds only a constructor.
 */
package com.fenvovel.map.descriptors;

import com.google.b.ea;

final class RoadTypeValueMap implements ea<RoadType> {
	RoadTypeValueMap() {
	}
}
