/*
 * Accepts .log files whose name contains logs_ followed by the type; because this is a contains
 * test, NetworkAppender's resend_logs_usage.log also matches type usage.
 */
package com.fenvovel.foundation.log.appender;

import java.io.File;
import java.io.FilenameFilter;

final class LogFileFilter implements FilenameFilter {

    final RollingFileAppender owner;
    final String typeName;

    LogFileFilter(RollingFileAppender rollingFileAppender, String type) {
        owner = rollingFileAppender;
        typeName = type;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.contains("logs_" + typeName) && name.endsWith(".log");
    }
}
