/*
 * Number-to-constant lookup for FunctionalClass through valueOf, null for numbers outside 1 to 5.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Internal;

final class FunctionalClassValueMap
		implements
			Internal.EnumLiteMap<FunctionalClass> {
  public FunctionalClass findValueByNumber(int number) {
    return FunctionalClass.valueOf(number);
  }
}
