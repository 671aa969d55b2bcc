/*
 * Intent extra keys used by name; the presenter stores its delete result under isDeletedMapData.
 */
package com.fenvovel.scout.module.mapdata.overview;

enum MapDataExtraKey {
    mapDownloadStatus,
    mapDataRegion,
    serviceMessenger,
    isDeletedMapData
}
