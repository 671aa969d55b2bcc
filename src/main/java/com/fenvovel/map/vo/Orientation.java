/*
 * Ring orientations with codes 0 to 2, converted through value() and valueOf(int).
 */
package com.fenvovel.map.vo;

public enum Orientation {
  OR_UNKNOWN(0), OR_CLOCKWISE(1), OR_ANTI_CLOCKWISE(2);

  private int code;

  Orientation(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  public static Orientation valueOf(int code) {
    Orientation[] all;
    int count = (all = values()).length;

    // Compares each code in turn; valueOf(2) returns OR_ANTI_CLOCKWISE, and 3 returns null.
    for (int index = 0; index < count; ++index) {
      Orientation rt = all[index];
      if (rt.value() == code) {
        return rt;
      }
    }

    return null;
  }
}
