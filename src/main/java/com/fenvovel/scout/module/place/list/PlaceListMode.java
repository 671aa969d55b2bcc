/*
 * Plain enum of two constants with no fields or methods.
 */
package com.fenvovel.scout.module.place.list;

public enum PlaceListMode {

    normal,
    selectAddress
}
