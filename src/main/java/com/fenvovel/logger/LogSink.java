/*
 * Single-method sink; t is null when there is no throwable.
 */
package com.fenvovel.logger;

/**
 * Receives every message given to {@link Logger}. Levels: 0 info, 1 warning, 2 error, 3 fatal.
 */
public interface LogSink {
	void write(int level, String tag, String message, Throwable t);
}
