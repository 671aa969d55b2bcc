/*
 * Chooses a per-zoom camera declination table from the user's map style. getDeclination returns
 * tilted for the 3D style and flat for any other style. value() returns the enum's own backing
 * array rather than a copy.
 */
package com.fenvovel.scout.module.nav.movingmap;

import com.fenvovel.scout.data.store.MapStyle;
import com.fenvovel.scout.data.store.UserSettings;

/**
 * Camera declination in degrees for each zoom level of the moving map, index = zoom level: flat
 * in 2D, tilted in 3D. The junction value replaces the current zoom level's entry while a
 * junction view is shown.
 */
enum DeclinationTable {
    flat(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
    tilted(45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45, 45),
    /**
     * Holds a single entry, so index 0 is the only valid index into its table.
     */
    junction(0);

    private final double[] values;

    DeclinationTable(double... values) {
        this.values = values;
    }

    /** The shared table: callers copy it before changing an entry. */
    final double[] value() {
        return values;
    }

    /** The table for the user's map style. */
    static DeclinationTable getDeclination() {
        return UserSettings.getInstance().getMapStyle() == MapStyle.maps_3d ? tilted : flat;
    }
}
