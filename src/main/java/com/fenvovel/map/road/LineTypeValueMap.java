package com.fenvovel.map.road;

import com.google.b.ea;

/**
 * Number-to-constant lookup handed out by internalGetValueMap.
 */
final class LineTypeValueMap
  implements ea<LineType>
{}
