/*
 * Default methods form two chains: onFinished forwards to onComplete and onError forwards to
 * onPaused, so an implementation may override either name of each pair.
 */
package com.fenvovel.filesync;

import java.util.List;

/**
 * Receives the progress and the results of a {@link SyncRequest2}; called from the download
 * threads.
 */
public interface SyncCallback {
	/**
	 * @param speed bytes per second of this session
	 * @param percent stored bytes as a percentage of all bytes
	 * @param stored bytes stored so far
	 * @param total bytes of all files
	 */
	void onProgress(int speed, int percent, long stored, long total);

	/** All files are done; each result carries the file's status. */
	default void onFinished(List<FileResult> results, long timeCost) {
		// This forwarding keeps callbacks that override only onComplete working; an override of
		// onFinished stops onComplete from running unless it calls it itself.
		onComplete(results, timeCost);
	}

	/** Called by onFinished with the same arguments. */
	default void onComplete(List<FileResult> results, long timeCost) {
	}

	/** Called by nothing; a callback may declare it. */
	default void onStart() {
	}

	/**
	 * A file failed to download after its retries; its result follows in onFinished, so a callback
	 * that only reads the results need not override this.
	 */
	default void onError() {
		// An override of onError that does not call the default means onPaused no longer runs.
		onPaused();
	}

	/** Called by onError. */
	default void onPaused() {
	}
}
