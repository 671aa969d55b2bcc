/*
 * Starts a sync: the constructor builds the SyncTask from the request, and run submits one
 * FileSizeTask per file to the executor; those tasks then trigger download scheduling.
 */
package com.fenvovel.filesync.job;

import static com.fenvovel.filesync.job.SyncTask.log;

import com.fenvovel.filesync.SyncRequest2;
import com.fenvovel.foundation.log.LogPriority;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * start a synchronizing job. 
 */
public final class SyncStarter implements Runnable {
	SyncTask task;

	/**
	 * Create the starter with the specified SyncRequest2. 
	 */
	public SyncStarter(final SyncRequest2 request, ThreadPoolExecutor executor) {
		task = new SyncTask(request, executor);
		task.startTime = 0;
	}

	/**
	 * Start a downloading task by create a {@link java.lang.Runnable} {@link FileSizeTask} for each
	 * file to be downloaded and execute the Runnable using {@link SyncTask#executor}.
	 */
	@Override
	public final void run() {
		for (FileBean file:task.files) {
			FileSizeTask command = new FileSizeTask(file, task);
			// Once the executor is shutting down, no more tasks are submitted; a rejected
			// submission is logged rather than thrown.
			if (task.executor.isTerminating() || task.executor.isTerminated()
					|| task.executor.isShutdown()) {
				continue;
			}
			try {
				task.executor.execute(command);
			} catch (Exception e) {
				log(this.getClass(), LogPriority.debug, e.getMessage());
			}
		}
	}
}
