/*
 * A Properties map under its own type, read by SyncRequest2, which uses an empty one when it is
 * given null.
 */
package com.fenvovel.filesync;

import java.util.Properties;

/**
 * Settings of a file sync: "filesync.thread.count" (download threads, default 2) and
 * "filesync.download.dataBuffer.size" (read buffer in bytes, default 2048).
 */
public class FileSyncConfig extends Properties {
	private static final long serialVersionUID = 1L;
}
