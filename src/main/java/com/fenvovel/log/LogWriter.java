/*
 * Adapter from the static Logger's sinks to the foundation logger, mapping integer levels to
 * priorities.
 */
package com.fenvovel.log;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;
import com.fenvovel.logger.LogSink;

/**
 * Hands log messages to the application's trace log (the foundation logger), with the tag as
 * component.
 */
public final class LogWriter implements LogSink {
	@Override
	public final void write(int level, String tag, String message, Throwable t) {
		// Messages are dropped while the foundation logger is not installed.
		if (LoggerHolder.logger == null) {
			return;
		}
		// Negative levels count as info and any level above 2 as fatal; for example level 1 gives
		// warn and level 7 gives fatal.
		LogPriority priority = level <= 0 ? LogPriority.info
				: level == 1 ? LogPriority.warn : level == 2 ? LogPriority.error : LogPriority.fatal;
		// With a throwable the logThrowable path is used; without one the message goes through
		// logMessage.
		if (t != null) {
			LoggerHolder.logger.logThrowable(LogDomain.application, LogType.trace, priority, tag, message, t);
		} else {
			LoggerHolder.logger.logMessage(LogDomain.application, LogType.trace, priority, null, tag, message);
		}
	}
}
