/*
 * Public fields in alias pairs, resolved by copyAliasesToFields, which FileSyncRequest.addFile
 * calls on every file it adds; Long.MIN_VALUE marks an unset size in both fileSize and size.
 */
package com.fenvovel.filesync.vo;

/**
 * One file to download: its url, its size in bytes (Long.MIN_VALUE when it must be asked from the
 * server) and, optionally, the MD5 hex digest it must have.
 */
public class FileSyncBean {
	public String url;
	public long fileSize = Long.MIN_VALUE;
	public String originalMd5;

	/** Aliases of originalMd5, fileSize and url; copyAliasesToFields copies those set into them. */
	public String md5;
	public long size = Long.MIN_VALUE;
	public String path;

	/**
	 * A set alias always wins over its main field, and calling this twice gives the same result.
	 */
	public final void copyAliasesToFields() {
		if (md5 != null)
			originalMd5 = md5;
		if (size != Long.MIN_VALUE)
			fileSize = size;
		if (path != null)
			url = path;
	}
}
