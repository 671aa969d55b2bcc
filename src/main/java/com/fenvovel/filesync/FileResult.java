/*
 * Plain mutable record of one file's outcome: its status plus the url it came from and the path
 * and name it was stored under.
 */
package com.fenvovel.filesync;

/**
 * Result of one file, handed to {@link SyncCallback#onFinished(java.util.List, long)}.
 */
public class FileResult {
	public FileStatus status;
	/** local path the file was stored at. */
	public String path;
	/** name of the stored file. */
	public String name;
	/** url the file was downloaded from. */
	public String url;
}
