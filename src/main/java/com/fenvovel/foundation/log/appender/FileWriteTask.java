/*
 * Runnable that appends one batch of events to a file, one serialized event per line, then empties
 * the batch list it was given.
 */
package com.fenvovel.foundation.log.appender;

import com.fenvovel.foundation.log.LogEvent;
import com.fenvovel.foundation.util.IoUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * @intro write logs to local log file.
 */
final class FileWriteTask implements Runnable {

    private String tag;
    private final File file;
    private List< LogEvent > events;

    FileWriteTask(String tag, List< LogEvent > events, final File file) {
        this.tag = tag;
        this.events = events;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            if (null != events && !events.isEmpty()) {
                // BatchFileAppender hands every task for a type the same cached File object, so
                // locking it keeps two batches from interleaving their lines.
                synchronized (file) {
                    FileWriter writer = new FileWriter(file, true);
                    try {
                        for (LogEvent event : events) {
                            writer.append(event.serialize()).append("\n");
                        }
                        writer.flush();
                    } catch (IOException e) {
                        String message = e.getMessage();
                    } finally {
                        IoUtils.close(writer);
                    }
                    // Runs even after a write error, because the inner catch swallows it; the
                    // batch is then dropped.
                    events.clear();
                }
            }
        } catch (Exception ex) {
        }
    }
}
