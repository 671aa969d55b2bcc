/*
 * Lists the two map style constants, maps_2d and maps_3d.
 */
package com.fenvovel.scout.data.store;

public enum MapStyle {

    maps_2d, maps_3d
}
