/*
 * Arrow turn directions, each paired with an integer code from 0 to 4 that converts both ways
 * through value() and valueOf(int).
 */
package com.fenvovel.map.vo;

public enum ArrowTurnType {
  eArrowTurnType_Unspecified(0),
  eArrowTurnType_Straight(1),
  eArrowTurnType_LeftTurn(2),
  eArrowTurnType_RightTurn(3),
  eArrowTurnType_UTurn(4);

  private final int code;

  private ArrowTurnType(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  public static ArrowTurnType valueOf(int code) {
    ArrowTurnType[] all;
    int count = (all = values()).length;

    // Linear scan by code; a code outside 0 to 4, such as 5, returns null.
    for (int index = 0; index < count; ++index) {
      ArrowTurnType att = all[index];
      if (att.value() == code) {
        return att;
      }
    }

    return null;
  }
}
