/*
 * Maps kinds of background line, such as canal, rail, border and runway, to fixed integer codes 0
 * to 6, and maps a code back by scanning the constants.
 */
package com.fenvovel.map.vo;

public enum BackgroundLineType {
	
	BK_LINE_UNKNOWN(0), // 0
	BK_LINE_CANAL(1),   // 1
	BK_LINE_RAIL(2),    // 2
	BK_LINE_BORDER(3),  // 3
	BK_LINE_DENOTE(4),  // 4
	BK_LINE_RUNWAY(5),  // 5
	BK_LINE_TAXIWAY(6); // 6

	private int code;

	BackgroundLineType(int code) {
		this.code = code;
	}

	public final int value() {
		return code;
	}

	public static BackgroundLineType valueOf(int code) {
		for (BackgroundLineType type : BackgroundLineType.values()) {
			if (type.value() == code) {
				return type;
			}
		}
		// An unmatched code such as 7 or -1 yields null, not BK_LINE_UNKNOWN, so callers must
		// check for null.
		return null;
	}
	
}
