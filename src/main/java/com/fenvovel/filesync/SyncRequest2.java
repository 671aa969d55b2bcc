/*
 * One SyncStarter task, submitted to the request's own pool, runs the whole job. start and stop
 * are synchronized on the instance, and the volatile running flag is how stop reaches the worker
 * threads.
 */
package com.fenvovel.filesync;

import com.fenvovel.filesync.job.SyncStarter;
import com.fenvovel.filesync.vo.FileSyncRequest;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One run of a file sync: downloads the files of {@link #fileSet} into its directory on
 * "filesync.thread.count" threads, resuming files already partly stored, and reports to
 * {@link #callback}.
 */
public class SyncRequest2 {
	public final FileSyncConfig properties;
	public final FileSyncRequest fileSet;
	public final SyncCallback callback;
	/** Download threads; shut down by {@link #stop()}. */
	public ThreadPoolExecutor executor;
	/** True from {@link #start()} until {@link #stop()}; the download and store loops end when it clears. */
	public volatile boolean running;

	public SyncRequest2(FileSyncConfig config, FileSyncRequest request, SyncCallback callback) {
		this.properties = config == null ? new FileSyncConfig() : config;
		this.fileSet = request;
		// Runs before any other code reads the request, so directory is already filled from its
		// aliases; a null request throws NullPointerException here.
		request.copyAliasesToFields();
		this.callback = callback;
	}

	public synchronized void start() {
		// A second start while the sync is running is ignored, so no second pool is made.
		if (running) {
			return;
		}
		// A non-numeric value throws NumberFormatException, and a value of 0 or less makes the
		// pool constructor throw IllegalArgumentException, both before running is set.
		int threads = Integer.parseInt(properties.getProperty("filesync.thread.count", "2"));
		executor = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		// Set before the starter is submitted, so the job never begins by seeing false.
		running = true;
		executor.execute(new SyncStarter(this, executor));
	}

	public synchronized void stop() {
		running = false;
		if (executor != null) {
			// shutdown lets queued and running tasks finish; they end early only by seeing the
			// cleared running flag.
			executor.shutdown();
		}
	}
}
