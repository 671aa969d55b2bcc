/*
 * Shared state of one sync request: per-file beans, the callback, the executor, timing and the
 * one-shot reported and scheduled flags. The constructor maps each requested file to a local path.
 * Size tasks then fill in the lengths, scheduleDownloads launches the DownloadTasks once, and the
 * byte totals here feed the speed and percent figures.
 */
package com.fenvovel.filesync.job;

import com.fenvovel.filesync.SyncRequest2;
import com.fenvovel.filesync.SyncCallback;
import com.fenvovel.filesync.vo.FileSyncBean;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

final class SyncTask {
	SyncCallback callback;
	SyncRequest2 request;
	ThreadPoolExecutor executor;
	long createdTime;
	boolean reported = false;
	List<FileBean> files;
	long startTime = 0L;
	private boolean scheduled;
	SyncTask(SyncRequest2 request, ThreadPoolExecutor executor) {
		super();
		this.request = request;
		this.createdTime = System.currentTimeMillis();
		this.scheduled = false;
		this.callback = request.callback;
		this.executor = executor;
		
		if (this.files == null) {
			this.files = new ArrayList<FileBean>();
		}
		for (FileSyncBean f:request.fileSet.files) {
			FileBean file = new FileBean();
			file.url = f.url;
			file.originalMd5 = f.originalMd5;
			file.fileSize = f.fileSize;
			// The name is the URL's last path segment without its query, e.g. ".../pkg/b.zip?v=2"
			// in directory "/data" gives "/data/b.zip".
			String fileName = f.url.substring(f.url.lastIndexOf("/") + 1);
			if (fileName.contains("?"))
				fileName = fileName.substring(0, fileName.indexOf("?"));
			String destinationDir = request.fileSet.directory;
			file.filePath = ((destinationDir.endsWith("/")
					|| destinationDir.endsWith("\\")) ? destinationDir + fileName : destinationDir + "/" + fileName);
			files.add(file);
		}
		
	}

	/**
	 * Counts only bytes fetched in this session: a file with 1,000 bytes on disk and downloaded at
	 * 5,000 contributes 4,000.
	 */
	final long sessionBytes() {
		long now = 0;
		for (FileBean file:files) {
			now += (file.downloaded - file.initialLength);
		}
		return now;
	}

	final long storedBytes() {
		long now = 0;
		for (FileBean file:files) {
			now += file.stored;
		}
		return now;
	}

	final long totalBytes() {
		long total = 0;
		for (FileBean file:files) {
			total += file.fileSize;
		}
		return total;
	}
	
	static void log(Class<?> clazz, LogPriority priority, String message){
		LoggerHolder.logger.log(LogDomain.unknown, LogType.trace, priority, null, clazz.getName(), message);
	}
	
	static void log(Class<?> clazz, LogPriority priority, String message, Throwable t){
		LoggerHolder.logger.log(LogDomain.unknown, LogType.trace, priority, clazz.getName(), message, t);
	}
	
	/** Schedule the downloading tasks. Only when the file size is known, can this operator be done. */
	final synchronized void scheduleDownloads(){
		// synchronized together with this flag makes concurrent FileSizeTask calls schedule only
		// once.
		if (scheduled) {
			return ;
		}
		
		boolean fetched = true;
		for (FileBean file:files) {
			// Waits until every file has both its size and its on-disk length; the last size task
			// to finish passes this check.
			if (file.fileSize == Long.MIN_VALUE || file.initialLength == Long.MIN_VALUE) {
				fetched = false;
				break;
			}
		}
		if(!fetched) return;
		
		List<FileBean> finishedFiles = new ArrayList<FileBean>();
		for (FileBean file:files) {
			// Finished files, including those with a size at or below zero, are queued last, but
			// still get a DownloadTask because its run starts the store thread that digests the
			// file and calls finishIfDone.
			if (file.stored >= file.fileSize) {
				finishedFiles.add(file);
				continue;
			}
			DownloadTask task = new DownloadTask(file, this);
			if (executor.isTerminating() || executor.isTerminated() 
					|| executor.isShutdown()) {
				continue;
			}
			try {
				executor.execute(task);
			} catch (Exception e) {
				log(this.getClass(), LogPriority.debug, e.getMessage());
			}
		}
		//lower priority 
		for (FileBean file:finishedFiles) {
			DownloadTask task = new DownloadTask(file, this);
			if (executor.isTerminating() || executor.isTerminated()
					|| executor.isShutdown()) {
				continue;
			}
			try {
				executor.execute(task);
			} catch (Exception e) {
				log(this.getClass(), LogPriority.debug, e.getMessage());
			}
		}
		
		scheduled = true;
	}
}
