/*
 * Int constants 0 to 4, one per display mode; the private constructor means the class only holds
 * them.
 */
package com.fenvovel.scout.widget.map;

/**
 * What the portrait (current location) annotation shows above its icon.
 */
public final class PanelState {
    public static final int DETAIL_INFO = 0;
    public static final int YOU_ARE_HERE = 1;
    public static final int PHOTO_ONLY = 2;
    public static final int SET_UP_HOME_WORK = 3;
    public static final int RESUME_TRIP = 4;

    private PanelState() {
    }
}
