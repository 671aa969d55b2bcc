/*
 * Road classes, each with an integer code from 0 to 15 that value() returns and valueOf(int) looks
 * up.
 */
package com.fenvovel.map.vo;

public enum RoadClass {
  RT_UNKNOWN(0), RT_HIGHWAY(1), RT_ARTERIAL(2), RT_LOCAL(3), RT_TERMINAL(4), RT_FREE_RAMP(5), RT_ARTERIAL_RAMP(6), RT_FERRY(7), RT_LOCAL_RAMP(8), RT_SMALL_RAMP(9), RT_PRIVATE(10), RT_NON_NAVIGABLE(11), RT_PEDESTRIAN(12), RT_CYCLEWAY(13), RT_LAYOUT(14), RT_SERVICE(15);

  private int code;

  private RoadClass(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  public static RoadClass valueOf(int code) {
    RoadClass[] all;
    int count = (all = values()).length;

    // Codes follow declaration order, so valueOf(7) returns RT_FERRY; 16 or a negative code
    // returns null.
    for (int index = 0; index < count; ++index) {
      RoadClass rc = all[index];
      if (rc.value() == code) {
        return rc;
      }
    }

    return null;
  }
}
