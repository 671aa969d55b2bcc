/*
 * Map overlay modes, combining directions and traffic, or NONE.
 */
package com.fenvovel.scout.log;

public enum MapOverlayMode {
   DIRECTIONS_AND_TRAFFIC,
   DIRECTIONS_ONLY,
   TRAFFIC_ONLY,
   NONE
}
