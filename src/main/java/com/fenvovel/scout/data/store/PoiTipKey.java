/*
 * Enum of two POI tip keys, swipe_poi_instruction and tap_poi_annotation_times.
 */
package com.fenvovel.scout.data.store;

public enum PoiTipKey {
    swipe_poi_instruction,

    tap_poi_annotation_times,
}
