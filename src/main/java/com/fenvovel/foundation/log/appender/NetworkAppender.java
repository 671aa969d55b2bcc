/*
 * Buffers events per type and, once a type reaches sendSize events or sendInterval milliseconds
 * have passed since the last send, submits the batch to a background NetworkSendTask that posts it
 * to the trace or usage URL. Usage batches that fail are appended to a resend file, and each later
 * usage batch takes up to sendSize of them back from its head before sending. The resend File
 * object is shared with every task and serves as the lock for reading, compacting and appending
 * that file. configure must run before append2.
 */
package com.fenvovel.foundation.log.appender;

import com.fenvovel.foundation.log.LogConfig;
import com.fenvovel.foundation.log.LogEvent;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.vo.ServiceContext;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @intro log cache and send to server when cache fulfill the size or time.
 */
public final class NetworkAppender extends LogAppender {

    /**
     * Static and overwritten by every append2, so each send posts with the context of the most
     * recently appended event, across all instances.
     */
    static ServiceContext serviceContext;

    protected String logcatTag = "com.fenvovel.scout";
    protected String usageUrl;
    protected String traceUrl;
    protected String resendFilePath;
    protected File resendFile;
    protected String logPath;

    protected int sendSize = 25;
    protected long lastSendTime;
    protected long sendInterval = 60000;
    protected ThreadPoolExecutor executor;
    protected Map< String/*{@link LogType}*/, List< LogEvent > > pendingEvents = new HashMap<>();
    protected Map< String, List< LogEvent > > failedEvents = new HashMap<>();

    @Override
    public final void configure(LogConfig c) {
        logcatTag = c.getProperty("log.appender.logcat.tag", logcatTag);
        if (c.containsKey("log.appender.network.send.size"))
            sendSize = Integer.parseInt(c.getProperty("log.appender.network.send.size"));
        if (c.containsKey("log.appender.network.send.interval"))
            sendInterval = Long.parseLong(c.getProperty("log.appender.network.send.interval"));
        logPath = c.getProperty("log.appender.file.path");
        resendFilePath = logPath + "/resend_logs_" + LogType.usage.name() + ".log";
        usageUrl = c.getProperty("log.appender.network.url.usage");
        traceUrl = c.getProperty("log.appender.network.url.trace");
        // Its queue is unbounded, so sends run one at a time on the single core thread.
        executor = new ThreadPoolExecutor(1, 2, 150, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        try {
            new File(logPath).mkdirs();
            resendFile = new File(resendFilePath);
            if (!resendFile.exists())
                resendFile.createNewFile();
        } catch (IOException e) {
        }
    }

    @Override
    public final void append2(LogEvent event) {
        String logType = event.type.name();
        serviceContext = event.context;
        List< LogEvent > events = pendingEvents.get(logType);
        if (events == null) {
            events = Collections.synchronizedList(new ArrayList< LogEvent >());
            pendingEvents.put(logType, events);
        }
        events.add(event);
        // lastSendTime starts at zero, so the first append sends at once; a send of any type
        // resets the interval for all types.
        if (events.size() >= sendSize || System.currentTimeMillis() - lastSendTime >= sendInterval)
            writeBatch(events, logType);
    }

    private void writeBatch(final List< LogEvent > events, String logType) {
        final List< LogEvent > _events = Collections.synchronizedList(new ArrayList< LogEvent >());
        synchronized (events) {
            _events.addAll(events);
            events.clear();
        }
        // Until configure has set resendFile, batches are not sent and the snapshot taken above is
        // discarded.
        if (null == resendFile) {
            return;
        }
        if (LogType.usage.name().equals(logType)) {
            try {
                List< LogEvent > logEvents = readResendLogs(sendSize);
                // With sendSize 25, a usage batch of 25 new events can carry up to 25 more read
                // back from the resend file.
                _events.addAll(logEvents);
            } catch (Exception ignore) {
            }
        }
        String url;
        if (LogType.trace.name().equals(logType)) {
            url = traceUrl;
        } else if (LogType.usage.name().equals(logType)) {
            url = usageUrl;
        } else {
            // Types other than trace and usage have no URL, so their events are dropped here
            // without resetting lastSendTime.
            return;
        }
        lastSendTime = System.currentTimeMillis();
        executor.execute(new NetworkSendTask(logcatTag, _events, logType, url, resendFile));
    }

    @Override
    public final void flush() {
        for (String logType : pendingEvents.keySet()) {
            writeBatch(pendingEvents.get(logType), logType);
        }
    }

    private List< LogEvent > readResendLogs(int maxCount) throws IOException, JSONException {
        List< LogEvent > events = Collections.synchronizedList(new ArrayList< LogEvent >());
        // NetworkSendTask holds the same lock while sending and writing failures, so reading and
        // compacting never overlap an append to the file.
        synchronized (resendFile) {
            RandomAccessFile tmpFile = new RandomAccessFile(resendFile, "rw");
            try {
                String line;
                int lineCount = 0;
                // Lines must each hold one JSON packet, as writeLogsToFile writes them; a line
                // that fails to parse is removed and skipped.
                while (lineCount < maxCount && (line = tmpFile.readLine()) != null) {
                    // Unparsable lines still count toward maxCount.
                    lineCount++;
                    try {
                        LogEvent event = new LogEvent();
                        // readLine turns each byte into one char, so re-encoding as ISO-8859-1
                        // recovers the raw bytes and decoding them as UTF-8 restores multibyte
                        // characters.
                        event.fromJsonPacket(new JSONObject(new String(line.getBytes("ISO-8859-1"), "UTF-8")));
                        events.add(event);
                    } catch (JSONException e) {
                    }
                }
                // move the unread rest of the file to its start
                long readPtr = tmpFile.getFilePointer();
                long writePtr = 0;
                int sliceSize = 1024;
                byte[] buffer = new byte[sliceSize];
                int read;
                // writePtr never passes readPtr and each slice is read before its range is
                // written, so no unread byte is overwritten; for example, 3000 bytes with lines
                // read up to 1200 copy 1024 then 776 bytes to offsets 0 and 1024, and the length
                // is cut to 1800.
                while (-1 != (read = tmpFile.read(buffer))) {
                    tmpFile.seek(writePtr);
                    tmpFile.write(buffer, 0, read);
                    readPtr += read;
                    writePtr += read;
                    tmpFile.seek(readPtr);
                }
                tmpFile.setLength(writePtr);
            } catch (IOException e) {
            } finally {
                tmpFile.close();
            }
        }
        return events;
    }
}
