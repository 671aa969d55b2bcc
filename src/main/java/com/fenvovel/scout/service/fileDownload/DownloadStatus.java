/*
 * Named int codes from 1 to 10 with no gaps, also held in a private array in declaration order.
 * values() hands out a clone of that array, and the private constructor prevents instances.
 */
package com.fenvovel.scout.service.fileDownload;

/**
 * Integer constants standing in for enum values: the states a download reports in
 * DownloadProgress.status. They start at 1.
 */
public final class DownloadStatus {
    public static final int NOT_STARTED = 1;
    public static final int DOWNLOADING = 2;
    public static final int QUEUED = 3;
    public static final int COMPLETED = 4;
    public static final int PAUSED = 5;
    public static final int FAILED = 6;
    public static final int NETWORK_LOST = 7;
    public static final int FINISHED = 8;
    public static final int DOWNLOADED = 9;
    public static final int CANCELED = 10;
    private static final int[] VALUES = { NOT_STARTED, DOWNLOADING, QUEUED, COMPLETED, PAUSED, FAILED,
            NETWORK_LOST, FINISHED, DOWNLOADED, CANCELED };

    public static int[] values() {
        // Returns a copy so that a caller changing it cannot alter VALUES; for example,
        // values()[0] is NOT_STARTED, which is 1.
        return VALUES.clone();
    }

    private DownloadStatus() {
    }
}
