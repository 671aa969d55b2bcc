package com.fenvovel.filesync.vo;

/**
 * One file to download: its url, its size in bytes (Long.MIN_VALUE when it must be asked from the
 * server) and, optionally, the MD5 hex digest it must have.
 */
public class FileSyncBean {
	public String url;
	public long fileSize = Long.MIN_VALUE;
	public String originalMd5;
}
