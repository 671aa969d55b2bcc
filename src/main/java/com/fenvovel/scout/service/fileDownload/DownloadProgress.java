package com.fenvovel.scout.service.fileDownload;

/**
 * Progress information for downloading.
 *
 */
public class DownloadProgress {
    /**
     * Holds a DownloadStatus value, and stays 0 for messages that only set finished.
     */
    public int status;
    
    /**
     * total files count to download.
     */
    public int filesTotal;
    
    /**
     * files count to download done.
     */
    public int filesDone;
    
    /**
     * total bytes to download.
     */
    public long totalBytes;
    
    /**
     * bytes counts to download done.
     */
    public long downloadedBytes;
    
    /**
     * Set only by the service's stop path, which marks that the sync task has ended.
     */
    public boolean finished;
}
