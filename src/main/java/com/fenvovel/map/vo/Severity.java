/*
 * Incident severities with codes -2, -1 and 1 to 4, converted through value() and valueOf(int).
 */
package com.fenvovel.map.vo;

public enum Severity {
  NONE(-2), BLOCKER(-1), CRITICAL(1), MAJOR(2), MINOR(3), LOW_IMPACT(4);

  private final int code;

  private Severity(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  public static Severity valueOf(int code) {
    Severity[] all;
    int count = (all = values()).length;

    // No constant has code 0, so valueOf(0) returns null, as does any code outside -2 to 4.
    for (int index = 0; index < count; ++index) {
      Severity s = all[index];
      if (s.value() == code) {
        return s;
      }
    }

    return null;
  }
}
