package com.fenvovel.scout.util;

/**
 * The screen is divided into nine zones to detect the touch sequence generated
 * by user.
 */
public enum TouchZone {
    /** Top left. */
    LEFT_TOP,
    /**
     * Left column, middle and bottom rows.
     */
    LEFT_MIDDLE,
    LEFT_BOTTOM,

    /**
     * Middle column, top to bottom.
     */
    MIDDLE_TOP,
    MIDDLE_MIDDLE,
    MIDDLE_BOTTOM,

    /**
     * Right column, top to bottom.
     */
    RIGHT_TOP,
    RIGHT_MIDDLE,
    RIGHT_BOTTOM
}
