/*
 * One-way travel kinds with codes 0 to 4, converted through value() and valueOf(int).
 */
package com.fenvovel.map.vo;

public enum OneWayType {
  CLOSED(0),
  POSITIVE(1),
  NEGATIVE(2),
  BOTHWAY(3),
  UNKONWN(4);

  private int code;

  OneWayType(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  /**
   * Code 4 maps to UNKONWN and is not null; only codes outside 0 to 4 give null.
   */
  public static OneWayType valueOf(int code) {
    OneWayType[] all;
    int count = (all = values()).length;

    for (int index = 0; index < count; ++index) {
      OneWayType rt = all[index];
      if (rt.value() == code) {
        return rt;
      }
    }

    return null;
  }
}
