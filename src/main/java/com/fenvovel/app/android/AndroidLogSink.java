/*
 * Maps the logger's numeric levels to Android log calls: 0 to info, 1 to warning, and anything
 * else, negatives included, to error.
 */
package com.fenvovel.app.android;

import android.util.Log;

import com.fenvovel.logger.LogSink;

/**
 * Writes log messages to the Android log.
 */
public final class AndroidLogSink implements LogSink {
	@Override
	public final void write(int level, String tag, String message, Throwable t) {
		// A null message is logged as empty text.
		String text = message == null ? "" : message;
		switch (level) {
			case 0:
				Log.i(tag, text, t);
				break;
			case 1:
				Log.w(tag, text, t);
				break;
			default:
				Log.e(tag, text, t);
				break;
		}
	}
}
