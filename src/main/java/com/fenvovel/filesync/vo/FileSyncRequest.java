/*
 * The directory may come under any of three alias names, which SyncRequest2 resolves when it is
 * built.
 */
package com.fenvovel.filesync.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * The files to download and the directory they are stored in, each under the last path segment
 * of its url.
 */
public class FileSyncRequest {
	public String directory;
	/**
	 * The list is final, so files go in through add or addFile; adding to it directly skips the
	 * alias copy.
	 */
	public final List<FileSyncBean> files = new ArrayList<FileSyncBean>();

	/** Aliases of directory; copyAliasesToFields copies the first one set into it. */
	public String destDir;
	public String destination;
	public String targetDir;

	public final void add(FileSyncBean file) { addFile(file); }

	public final void addFile(FileSyncBean file) {
		file.copyAliasesToFields();
		files.add(file);
	}

	/**
	 * A directory that is already set is kept; otherwise the first non-null of destDir,
	 * destination and targetDir wins, and it stays null if all three are null.
	 */
	public final void copyAliasesToFields() {
		if (directory == null)
			directory = destDir;
		if (directory == null)
			directory = destination;
		if (directory == null)
			directory = targetDir;
	}
}
