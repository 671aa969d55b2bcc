/*
 * Lane highlight directions whose codes start at 1, not 0; valueOf(int) scans the constants, so
 * code 0 or 7 returns null instead of HIGHLIGHT_NONE.
 */
package com.fenvovel.map.vo;

public enum HighlightType {
	HIGHLIGHT_NONE(1),   // No Highlight
	HIGHLIGHT_CONTINUE(2),
	HIGHLIGHT_LEFT(3),
	HIGHLIGHT_RIGHT(4),
	HIGHLIGHT_LEFT_UTURN(5),
	HIGHLIGHT_RIGHT_UTURN(6);
    
    private HighlightType(int code) {
        this.code = code;
    }
    
    public final int value() {
    	return code;
    }
    
    public static HighlightType valueOf(int code) {
    	for (HighlightType type : HighlightType.values()) {
			if (type.value() == code) {
				return type;
			}
		}
    	return null;
    }

	private final int code;
}
