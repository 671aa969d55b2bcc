/*
 * Font styles with codes 0 to 3, mapped to and from int through value() and valueOf(int).
 */
package com.fenvovel.map.vo;

public enum FontStyle {
  FT_UNKNOWN(0), FT_PLAIN(1), FT_ITALIC(2), FT_BOLD(3);

  private int code;

  FontStyle(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  public static FontStyle valueOf(int code) {
    FontStyle[] all;
    int count = (all = values()).length;

    // Scans all constants; an unmatched code such as 4 returns null.
    for (int index = 0; index < count; ++index) {
      FontStyle rt = all[index];
      if (rt.value() == code) {
        return rt;
      }
    }

    return null;
  }
}
