/*
 * Buffers log events per event type and, once a type's buffer reaches saveSize events or
 * saveInterval milliseconds have passed since the last write, hands a snapshot of that buffer to a
 * background FileWriteTask that appends it to a per-type file under logPath. configure must run
 * first, since it sets logPath and creates the executor that writeBatch submits to. The
 * pendingEvents and logFiles maps and lastSaveTime are shared by every type, and a write of any
 * type resets lastSaveTime.
 */
package com.fenvovel.foundation.log.appender;

import com.fenvovel.foundation.log.LogConfig;
import com.fenvovel.foundation.log.LogEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @intro batch during some time or when event count fulfill some condition.
 */
public class BatchFileAppender extends LogAppender {

    protected String logcatTag = "com.fenvovel.scout";

    protected int saveSize = 25;
    protected long saveInterval = 60000;
    protected String logPath;
    protected Map< String, List< LogEvent > > pendingEvents = new HashMap<>();
    protected Map< String, File > logFiles = new HashMap<>();
    protected long lastSaveTime;
    protected ThreadPoolExecutor executor;

    @Override
    public void configure(LogConfig c) {
        logcatTag = c.getProperty("log.appender.logcat.tag", logcatTag);
        logPath = c.getProperty("log.appender.file.path");
        if (c.containsKey("log.appender.file.save.size"))
            saveSize = Integer.parseInt(c.getProperty("log.appender.file.save.size"));
        if (c.containsKey("log.appender.file.save.interval"))
            saveInterval = Long.parseLong(c.getProperty("log.appender.file.save.interval"));
        // With an unbounded queue, ThreadPoolExecutor does not grow past its single core thread,
        // so write tasks run one at a time in submission order.
        executor = new ThreadPoolExecutor(1, 2, 150, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public void append2(LogEvent event) {
        String logType = event.type.name();
        List< LogEvent > list = pendingEvents.get(logType);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList< LogEvent >());
            pendingEvents.put(logType, list);
        }
        list.add(event);
        // lastSaveTime starts at zero, so the first append always writes at once; with the
        // defaults, the 25th buffered event of a type triggers a write.
        if (list.size() >= saveSize || System.currentTimeMillis() - lastSaveTime >= saveInterval)
            writeBatch(list, logType);
    }


    @Override
    public final void flush() {
        for (String logType : pendingEvents.keySet()) {
            writeBatch(pendingEvents.get(logType), logType);
        }
    }

    private void writeBatch(final List< LogEvent > events, String logType) {
        List< LogEvent > _events = Collections.synchronizedList(new ArrayList< LogEvent >());
        // Copying and clearing under the list's own lock gives the task a private snapshot while
        // appends keep filling the original list.
        synchronized (events) {
            _events.addAll(events);
            events.clear();
        }
        File _file = logFiles.get(logType);
        if (_file == null) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Numeric addition runs before concatenation, turning the zero-based MONTH into a
                // 1 to 12 month; the suffix is month-day-year without zero padding, the form
                // LogFileDateComparator parses.
                String fileSuffix = calendar.get(Calendar.MONTH) + 1 + "-" + calendar.get(Calendar.DATE) + "-" + calendar.get(Calendar.YEAR);
                new File(logPath).mkdirs();
                File newFile = new File(logPath + "/logs_" + logType + "_" + fileSuffix + ".log");
                if (!newFile.exists()) {
                    if (!newFile.createNewFile()) {
                        newFile = null;
                    }
                }
                _file = newFile;
            } catch (IOException e) {
            }
            // If creation fails, nothing is submitted and the snapshot taken above is not put
            // back.
            if (null == _file) {
                return;
            }
            // A cached file is reused for its type even after the date changes, so the suffix
            // records when this appender first opened that type's file.
            logFiles.put(logType, _file);
        }
        lastSaveTime = System.currentTimeMillis();
        executor.execute(new FileWriteTask(logcatTag, _events, _file));
    }
}
