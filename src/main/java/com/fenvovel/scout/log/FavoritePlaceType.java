/*
 * Two constants for the kind of favorite place: HOME, WORK.
 */
package com.fenvovel.scout.log;

public enum FavoritePlaceType {

    HOME, WORK
}
