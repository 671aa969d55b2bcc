/*
 * The three resting states a sliding panel can settle into.
 */
package com.fenvovel.scout.widget;

public enum MiniPoiSheetState
{
    EXPANDED, COLLAPSED, ANCHORED
}
