/*
 * The outcome values a FileResult's status takes once its file is done.
 */
package com.fenvovel.filesync;

/**
 * Outcome of one file of a sync; a file that has no status yet is still in progress.
 */
public enum FileStatus {
	ok,
	notFound,
	unknownLength,
	downloadError,
	storeError,
	md5NotMatch
}
