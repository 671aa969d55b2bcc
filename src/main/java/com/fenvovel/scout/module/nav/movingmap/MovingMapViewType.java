/*
 * Five view states of the moving map; SwitchMapHolder maps each one's ordinal to a case number.
 */
package com.fenvovel.scout.module.nav.movingmap;

enum MovingMapViewType {
    mapSummary,
    movingMap3D,
    movingMap2D,
    searchResult,
    searchProgress,
}
