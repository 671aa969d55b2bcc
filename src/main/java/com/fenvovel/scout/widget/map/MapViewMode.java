package com.fenvovel.scout.widget.map;

/**
 * The map's view mode, which sets the current location icon's size and art.
 */
public final class MapViewMode {
    public static final int MODE_2D = 1;
    public static final int MODE_3D = 2;

    private MapViewMode() {
    }
}
