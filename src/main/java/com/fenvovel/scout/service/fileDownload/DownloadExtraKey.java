/*
 * Names the intent extras that carry the download store path and resource URL.
 */
package com.fenvovel.scout.service.fileDownload;

enum DownloadExtraKey {
    key_storeDownloadFilesPath,
    key_downloadResourceUrlPth
}
