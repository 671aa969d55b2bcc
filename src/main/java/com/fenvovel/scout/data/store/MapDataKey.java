/*
 * Key names for map-data store entries; some get a region name appended.
 */
package com.fenvovel.scout.data.store;

enum MapDataKey
{
    downloadStatus,
    latestMapDataVersion,
    latestMapDataConfiguration,

    downloadedRegion,
    downloadedRegionVersionInfo,
    downloadedRegionConfiguration
}
