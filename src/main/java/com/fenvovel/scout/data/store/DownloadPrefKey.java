/*
 * Preference keys for download data, stored under each constant's name.
 */
package com.fenvovel.scout.data.store;

enum DownloadPrefKey
{
    downloadStatus,
    currentEntityServiceSoVersion,
    currentMapServiceSoVersion,
    updatedSoFileCopySuccessful,
    downloadedCarList,
    entityServiceSoSize,
    mapServiceSoSize;
}
