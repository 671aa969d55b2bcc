/*
 * Plain enum of four constants with no fields or methods.
 */
package com.fenvovel.scout.module.place.list;

public enum PlaceListEntryPoint {

    Dashboard,
    Explore,
    OneBoxSearch,
    Voice
}
