/*
 * Three display contexts for a place icon, with no data of their own.
 */
package com.fenvovel.scout.module.place;

/**
 * Where a place icon is shown; each picks its own icon set.
 */
public enum PlaceKind {
    MAP,
    SEARCH,
    FAVORITES
}
