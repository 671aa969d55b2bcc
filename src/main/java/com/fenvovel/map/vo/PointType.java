/*
 * Gives each point category a fixed int code; value returns the code and valueOf(int) finds the
 * constant for a code.
 */
package com.fenvovel.map.vo;

public enum PointType {
    PT_UNKNOWN(0),
    PT_ROAD(1),
    PT_ICON(2),
    PT_LINE(3),
    PT_AREA(4),
    PT_CITY(5),
    PT_POINT(6),
    PT_GLOBAL_CENTER(7),
    PT_HOUSE_NUMBER(8),
    PT_NEIGHBORHOOD(9);

    private int code;

    PointType(int code) {
        this.code = code;
    }

    public final int value() {
        return this.code;
    }

    /**
     * Scans all ten constants in order and returns null, not an exception, for a code outside 0 to
     * 9, e.g. valueOf(12).
     */
    public static PointType valueOf(int code) {
        PointType[] types = values();
        for (PointType type : types) {
            if (type.value() == code) {
                return type;
            }
        }

        return null;
    }
}
