package com.fenvovel.scout.module.mapdata.overview;

import android.os.Binder;

/**
 * Binder used by cool map downloader service
 */
public final class MapDataDownloaderBinder extends Binder {
    /**
     * Map data downloader service
     */
    final MapDataDownloaderService service;

    public MapDataDownloaderBinder(MapDataDownloaderService service) {
        this.service = service;
    }

}
