/*
 * Static lookup tables, one per enum, that turn a constant into a 1-based case number. Each slot
 * is indexed by the constant's ordinal, or for the fileDownload statuses by the value minus one.
 * Slots for constants that are not listed stay 0. Every store catches NoSuchFieldError, so a
 * constant missing at run time leaves its slot 0 instead of failing class initialization. The
 * tables are filled once, in declaration order, when the class is first used.
 */
package com.fenvovel.scout.module.mapdata.overview;

import com.fenvovel.scout.data.store.MapRegion;

final class SwitchMaps {
    /**
     * With ordinals running from downloading at 0 to dataBroken at 6, this table becomes [1, 3, 2,
     * 5, 0, 4, 6], and noWifi keeps 0.
     */
    static final int[] $SwitchMap$com$fenvovel$scout$module$mapdata$overview$DownloadStatus = new int[DownloadStatus.values().length];
    static final int[] $SwitchMap$com$fenvovel$scout$data$store$MapRegion;
    static final int[] $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus;
    static final int[] $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction;

    static {
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$DownloadStatus[DownloadStatus.downloading.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$DownloadStatus[DownloadStatus.failed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$DownloadStatus[DownloadStatus.paused.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$DownloadStatus[DownloadStatus.noNetwork.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$DownloadStatus[DownloadStatus.success.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$DownloadStatus[DownloadStatus.dataBroken.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // The MapRegion slots get USWestern 1, USCentral 2 and USEastern 3, each at that
        // constant's ordinal.
        $SwitchMap$com$fenvovel$scout$data$store$MapRegion = new int[MapRegion.values().length];
        try {
            $SwitchMap$com$fenvovel$scout$data$store$MapRegion[MapRegion.USWestern.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$data$store$MapRegion[MapRegion.USCentral.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$data$store$MapRegion[MapRegion.USEastern.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Sized by values().length and indexed by each status value minus one, so a value of 1
        // fills slot 0. Each value minus one must fall inside that length, because an out-of-range
        // index is not caught.
        $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus = new int[com.fenvovel.scout.service.fileDownload.DownloadStatus.values().length];
        try {
            $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus[com.fenvovel.scout.service.fileDownload.DownloadStatus.DOWNLOADING - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus[com.fenvovel.scout.service.fileDownload.DownloadStatus.FAILED - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus[com.fenvovel.scout.service.fileDownload.DownloadStatus.PAUSED - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus[com.fenvovel.scout.service.fileDownload.DownloadStatus.NETWORK_LOST - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus[com.fenvovel.scout.service.fileDownload.DownloadStatus.DOWNLOADED - 1] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$service$fileDownload$FileDownloadStatus[com.fenvovel.scout.service.fileDownload.DownloadStatus.FINISHED - 1] = 6;
        } catch (NoSuchFieldError e) {
        }
        // This MapDataAction table is [1, 2, 0], since getStateInfo is not listed here and keeps
        // 0.
        $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction = new int[MapDataAction.values().length];
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction[MapDataAction.deleteMap.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$fenvovel$scout$module$mapdata$overview$MapDataAction[MapDataAction.replaceMap.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
