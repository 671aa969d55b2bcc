/*
 * Kinds of blocked map area, each tied to an integer code that value() exposes and valueOf(int)
 * reverses.
 */
package com.fenvovel.map.vo;

public enum BlockedAreaType {
  /**
   * The codes run 0 to 19 in declaration order.
   */
  BK_AREA_UNKNOWN(0), BK_AREA_BUILDING(1), BK_AREA_WOODLAND(2), BK_AREA_BEACH(3), BK_AREA_PARK(4), BK_AREA_ISLAND(5), BK_AREA_AIRPORT(6), BK_AREA_AIRCRAFT_ROAD(7), BK_AREA_PEDESTRIAN(8), BK_AREA_MILITARY(9), BK_AREA_RESERVATION(10), BK_AREA_ELEVATIONI(11), BK_AREA_COLONIA(12), BK_AREA_CONGESTION(13), BK_AREA_HURRICANE_PRONE(14), BK_AREA_FLOOD_PRONE(15), BK_AREA_TSUNAMI_PRONE(16), BK_AREA_WATER(17), BK_AREA_BUILTUP(18), BK_AREA_EXPO_AREA(19);

  /**
   * Not final, but only the constructor assigns it, so each constant keeps its code.
   */
  private int code;

  BlockedAreaType(int code) {
    this.code = code;
  }

  /**
   * Because codes follow declaration order, this equals ordinal(), but callers should rely on the
   * code.
   */
  public int value() {
    return this.code;
  }

  /**
   * Compares each code in turn; a code with no constant gives null.
   */
  public static BlockedAreaType valueOf(int code) {
    BlockedAreaType[] all;
    int count = (all = values()).length;

    // valueOf(17) returns BK_AREA_WATER after checking the first eighteen constants.
    for (int index = 0; index < count; ++index) {
      BlockedAreaType rt = all[index];
      if (rt.value() == code) {
        return rt;
      }
    }

    return null;
  }
}
