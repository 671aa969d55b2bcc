/*
 * Mutable progress record passed as a Message obj to DownloadHandler; cancelled starts false.
 */
package com.fenvovel.scout.module.mapdata.overview;

final class DownloadProgressInfo {
    public long bytesDone;
    public long bytesTotal;
    public int fileCount;
    public DownloadStatus state;
    public int totalFiles;
    public boolean cancelled = false;
}
