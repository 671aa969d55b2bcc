/*
 * Road structure kinds with codes 0 to 5, converted through value() and valueOf(int).
 */
package com.fenvovel.map.vo;

public enum RoadStructureType {
  RST_UNKNOWN(0), RST_COMMON(1), RST_JUNCTION(2), RST_RAMP(3), RST_BRIDGE(4), RST_TUNNEL(5);

  private int code;

  RoadStructureType(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  public static RoadStructureType valueOf(int code) {
    RoadStructureType[] all;
    int count = (all = values()).length;

    // Linear scan by code; valueOf(4) returns RST_BRIDGE, and 6 returns null.
    for (int index = 0; index < count; ++index) {
      RoadStructureType rt = all[index];
      if (rt.value() == code) {
        return rt;
      }
    }

    return null;
  }
}
