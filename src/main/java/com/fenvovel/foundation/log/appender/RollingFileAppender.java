/*
 * Extends the batching file appender with cleanup: at most once per rollingInterval, before
 * buffering an event, it deletes the oldest log files of that event's type beyond maxCount. Only
 * the type of the event that triggers the check is cleaned.
 */
package com.fenvovel.foundation.log.appender;

import com.fenvovel.foundation.log.LogConfig;
import com.fenvovel.foundation.log.LogEvent;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * @intro Save log local files, roll over files after specified time interval.
 */
public final class RollingFileAppender extends BatchFileAppender {

    static final Pattern DATE_PATTERN = Pattern.compile("\\d+-\\d+-\\d+");

    protected int maxCount = 3;
    protected long nextRollTime;
    protected long rollingInterval = 12 * 60 * 60 * 1000;

    public RollingFileAppender() {
        // Starting one millisecond in the past makes the first append run the cleanup.
        nextRollTime = System.currentTimeMillis() - 1;
    }

    @Override
    public final void configure(LogConfig c) {
        if (c.containsKey("log.appender.file.rolling.interval"))
            rollingInterval = Long.parseLong(c.getProperty("log.appender.file.rolling.interval"));
        if (c.containsKey("log.appender.file.max.count"))
            maxCount = Integer.parseInt(c.getProperty("log.appender.file.max.count"));
        super.configure(c);
    }

    @Override
    public final void append2(LogEvent event) {
        long now = System.currentTimeMillis();
        if (now >= nextRollTime) {
            // The schedule advances from its previous value, not from now, so after a long idle
            // gap several consecutive appends each run the cleanup until it catches up.
            nextRollTime += rollingInterval;
            try {
                String logType = event.type.name();
                File file = new File(logPath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles(new LogFileFilter(this, logType));
                    Arrays.sort(files, new LogFileDateComparator(this));
                    // With five matching files and maxCount 3, count is 2 and the two oldest
                    // entries of the sorted array are deleted.
                    int count = Math.max(files.length - maxCount, 0);
                    for (int i = 0; i < count; i++) {
                        files[i].delete();
                    }
                }
            } catch (Exception ex) {
            }
        }
        super.append2(event);
    }
}
