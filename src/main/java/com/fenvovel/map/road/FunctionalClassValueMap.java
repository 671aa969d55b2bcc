package com.fenvovel.map.road;

import com.google.b.ea;

/**
 * Value map for FunctionalClass, returned by internalGetValueMap().
 */
final class FunctionalClassValueMap
		implements
			ea<FunctionalClass> {
}
