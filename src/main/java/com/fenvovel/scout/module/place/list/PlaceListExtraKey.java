/*
 * Constants whose name() serves as an intent extra key; PlaceListAdapter writes and reads
 * position.
 */
package com.fenvovel.scout.module.place.list;

enum PlaceListExtraKey {

    showNoResult,
    requestForWhat,
    isSort,
    From,
    position
}
