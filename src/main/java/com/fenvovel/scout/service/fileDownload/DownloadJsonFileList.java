/*
 * Holds the parsed resource list entries in order, starting as an empty list.
 */
package com.fenvovel.scout.service.fileDownload;

import java.util.ArrayList;

/**
 * Resource file list.
 *
 */
public final class DownloadJsonFileList {
    public ArrayList<DownloadJsonFile> files = new ArrayList<DownloadJsonFile>();   
}
