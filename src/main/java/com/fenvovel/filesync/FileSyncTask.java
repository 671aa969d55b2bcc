package com.fenvovel.filesync;

import com.fenvovel.filesync.vo.FileSyncRequest;

/**
 * The sync of a file set under the name some callers start it by.
 */
public class FileSyncTask extends SyncRequest2 {
	public FileSyncTask(FileSyncConfig config, FileSyncRequest request, SyncCallback callback) {
		super(config, request, callback);
	}
}
