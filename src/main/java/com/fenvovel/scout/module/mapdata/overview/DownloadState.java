package com.fenvovel.scout.module.mapdata.overview;

/**
 * The download status as the overview screen stores it; the names are those of DownloadStatus.
 */
enum DownloadState {
    downloading,
    paused,
    failed,
    success,
    noWifi,
    noNetwork,
    dataBroken
}
