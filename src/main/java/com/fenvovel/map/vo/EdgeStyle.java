/*
 * Traffic styles for edges, with integer codes 0 to 4 that convert through value() and
 * valueOf(int), plus a display string for each style.
 */
package com.fenvovel.map.vo;

public enum EdgeStyle {
  eEdgeStyle_Default(0),
  eEdgeStyle_FreeFlow(1),
  eEdgeStyle_SlowSpeed(2),
  eEdgeStyle_Congested(3),
  eEdgeStyle_Closed(4);

  private final int code;

  private EdgeStyle(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  /**
   * Returns null for any code outside 0 to 4.
   */
  public static EdgeStyle valueOf(int code) {
    EdgeStyle[] all;
    int count = (all = values()).length;

    for (int index = 0; index < count; ++index) {
      EdgeStyle i = all[index];
      if (i.value() == code) {
        return i;
      }
    }

    return null;
  }

  public String toString() {
    // Looks this constant up again by its own code; because codes are distinct, the switch gets
    // this constant back.
    switch (valueOf(this.code)) {
      case eEdgeStyle_Closed:
        return "CLOSED_EDGE";
      case eEdgeStyle_FreeFlow:
        return "FREE_FLOW_EDGE";
      case eEdgeStyle_Congested:
        return "CONGESTED_EDGE";
      case eEdgeStyle_SlowSpeed:
        return "SLOW_SPEED_EDGE";
      // eEdgeStyle_Default has no case, so its toString() yields null.
      default:
        return null;
    }
  }
}
