/*
 * Per-file progress state shared by the size, download and store tasks; non-null status halts
 * work.
 */
package com.fenvovel.filesync.job;

import com.fenvovel.filesync.FileStatus;
import com.fenvovel.filesync.vo.FileSyncBean;

class FileBean extends FileSyncBean {
	public long initialLength = Long.MIN_VALUE;
	public long downloaded;
	public long stored;
	public String md5;
	public FileStatus status;
	public String filePath;
}
