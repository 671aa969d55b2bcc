/*
 * Download states; DownloadHandler acts on success and dataBroken before updating the activity.
 */
package com.fenvovel.scout.module.mapdata.overview;

public enum DownloadStatus {
    downloading,
    paused,
    failed,
    success,
    noWifi,
    noNetwork,
    dataBroken
}
