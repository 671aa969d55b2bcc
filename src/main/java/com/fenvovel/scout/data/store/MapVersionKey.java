/*
 * Package-private keys for map and entity version strings, each stored under its name().
 */
package com.fenvovel.scout.data.store;

enum MapVersionKey {
    mapDataVersion,
    mapRawVersion,
    entityDataVersion,
    entityRawVersion,
    entityGeoDataVersion
}
