/*
 * Lane arrow patterns, from a single direction up to combinations of straight, left, right and
 * U-turn, with codes 1 to 12.
 */
package com.fenvovel.map.vo;

public enum LanePattern {
	LP_NONE(1),
	LP_CONTINUE(2),       // 直行
	LP_CONTINUE_AND_LEFT(3), // 左轉和直行
	LP_CONTINUE_AND_RIGHT(4),// 直行和右轉
	LP_LEFT(5),           // 左轉
	LP_RIGHT(6),          // 右轉
	LP_LEFT_UTURN(7),     // 左U轉
	LP_RIGHT_UTURN(8),    // 右U轉
	LP_LEFT_AND_RIGHT(9), // 左轉和右轉
	LP_LEFT_AND_LEFT_UTURN(10),         // 左轉和左U轉
	LP_RIGHT_AND_RIGHT_UTURN(11),       // 右轉和右U轉
	LP_CONTINUE_AND_LEFT_AND_RIGHT(12); // 左直右
	
    private LanePattern(int code) {
        this.code = code;
    }
    
    public final int value() {
    	return code;
    }
    
    /**
     * Checks all twelve constants in turn; code 0 matches nothing and returns null rather than
     * LP_NONE, whose code is 1.
     */
    public static LanePattern valueOf(int code) {
    	for (LanePattern type : LanePattern.values()) {
			if (type.value() == code) {
				return type;
			}
		}
    	return null;
    }

	private final int code;
}
