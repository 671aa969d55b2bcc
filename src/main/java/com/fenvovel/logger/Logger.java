/*
 * Sends each message to every configured sink in array order.
 */
package com.fenvovel.logger;

/**
 * Static logger of the older entry points. Messages go to the sinks set by
 * {@link #setSinks(LogSink...)}; before that they go nowhere.
 */
public final class Logger {
	/**
	 * Replaced as a whole array and never changed in place, so a write loop sees either the old
	 * sinks or the new ones.
	 */
	private static volatile LogSink[] sinks = new LogSink[0];

	private Logger() {
	}

	public static void setSinks(LogSink... newSinks) {
		// Cloned so later changes to the caller's array do not reach the logger; null clears all
		// sinks.
		sinks = newSinks == null ? new LogSink[0] : newSinks.clone();
	}

	public static void log(int level, String tag, String message) {
		write(level, tag, message, null);
	}

	public static void log(String tag, Throwable t) {
		// All three throwable overloads log at level 2 with the throwable's message, which may be
		// null.
		write(2, tag, t == null ? null : t.getMessage(), t);
	}

	public static void error(String tag, Throwable t) {
		write(2, tag, t == null ? null : t.getMessage(), t);
	}

	public static void logException(String tag, Throwable t) {
		write(2, tag, t == null ? null : t.getMessage(), t);
	}

	private static void write(int level, String tag, String message, Throwable t) {
		for (LogSink sink : sinks) {
			sink.write(level, tag, message, t);
		}
	}
}
