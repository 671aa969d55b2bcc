package com.fenvovel.filesync;

/**
 * The sync settings under the name some callers fill them by.
 */
public class SyncOptions extends FileSyncConfig {
}
