/*
 * Integer codes for the instruction overlay. NONE is 0, so an int field that was never assigned
 * already reads as no overlay.
 */
package com.fenvovel.scout.module.map;

/**
 * Which instruction overlay MapActivity shows (MapActivity.poiInstructionMode). PAGER locks the
 * mini POI pager's scrolling; SLIDE_PANEL locks the sliding panel and is the swipe tip, which is
 * remembered as seen once dismissed.
 */
final class PoiInstructionMode {
    static final int NONE = 0;
    static final int PAGER = 1;
    static final int SLIDE_PANEL = 2;

    private PoiInstructionMode() {
    }
}
