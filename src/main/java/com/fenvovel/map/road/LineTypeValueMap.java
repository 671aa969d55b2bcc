/*
 * Resolves wire numbers to LineType constants through LineType.valueOf, giving null for unknown
 * numbers.
 */
package com.fenvovel.map.road;

import com.google.protobuf.Internal;

final class LineTypeValueMap
  implements Internal.EnumLiteMap<LineType>
{
  public LineType findValueByNumber(int number) {
    return LineType.valueOf(number);
  }
}
