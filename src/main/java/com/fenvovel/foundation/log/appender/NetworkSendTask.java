/*
 * Runnable that posts one batch of events as a single JSON body to a URL and, when a usage batch
 * cannot be delivered, appends it to the resend file as JSON packets, one per line, for
 * NetworkAppender to read back later. The whole send runs while holding the resend File object,
 * which NetworkAppender also locks while reading that file.
 */
package com.fenvovel.foundation.log.appender;

import com.fenvovel.foundation.log.LogEvent;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.util.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;

/**
 * @intro send logs to server.
 */
final class NetworkSendTask implements Runnable {

    private String tag;
    private final File file;
    private String logType;
    private List< LogEvent > events;
    private String url;

    NetworkSendTask(String tag, List< LogEvent > events, String logType, String url, final File file) {
        this.tag = tag;
        this.events = events;
        this.logType = logType;
        this.url = url;
        this.file = file;
    }

    @Override
    public final void run() {
        try {
            if (null != events && !events.isEmpty()) {
                synchronized (file) {
                    boolean success = false;
                    // The local shadows the field; both refer to the same list.
                    List< LogEvent > events = this.events;
                    StringBuilder sb = new StringBuilder();
                    sb.append("{");
                    sb.append("\"logs\":[");
                    for (int i = 0; i < events.size(); i++) {
                        LogEvent event = events.get(i);
                        sb.append(event.serialize()).append((i != events.size() - 1) ? "," : "");
                    }
                    // Produces {"logs":[a,b]} for two events: a comma follows every element but
                    // the last.
                    sb.append("]").append("}");
                    String requestId = UUID.randomUUID().toString();

                    StringBuilder logBuilder = new StringBuilder();
                    logBuilder.append("[").append(requestId).append("] ").append("Logshed payload: ").append(sb.toString());

                    //send log
                    byte[] content = sb.toString().getBytes("utf-8");
                    ByteArrayEntity entity;
                    // Bodies under 256 bytes go raw; from 256 bytes on they are gzip-compressed
                    // and marked with a gzip content encoding, and closing gout writes the gzip
                    // trailer before the bytes are taken.
                    if (content.length < 256L) {
                        entity = new ByteArrayEntity(content);
                    } else {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        GZIPOutputStream gout = new GZIPOutputStream(out);
                        gout.write(content);
                        gout.close();
                        entity = new ByteArrayEntity(out.toByteArray());
                        entity.setContentEncoding("gzip");
                    }

                    HttpResult response = null;
                    HashMap< String, String > headers = new HashMap<>();

                    headers.put("Content-Type", "application/json");
                    try {
                        response = HttpRequester.getInstance().
                                post(url, headers, NetworkAppender.serviceContext, entity, 20000, 1);
                        // success only means post returned without throwing; the status is checked
                        // below.
                        success = true;
                    } catch (Exception ignore) {
                    }

                    //response
                    if (!success || (response != null && response.statusCode != 200)) {
                        if (null != response) {
                            StringBuilder message = new StringBuilder();
                            message.append("send log failed, status: ").append(response.statusCode);
                        }

                        // Only usage batches, resent events included, are saved for retry; failed
                        // trace batches are dropped.
                        if (LogType.usage.name().equals(logType)) {
                            writeLogsToFile(this.events, file);
                        }
                    }
                    this.events.clear();
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Lines use toJsonPacket, the form readResendLogs parses; write errors are ignored, while a
     * JSONException leaves this method and skips the clear in run.
     */
    private static void writeLogsToFile(List< LogEvent > events, final File file) throws JSONException {
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            for (LogEvent event : events) {
                writer.append(event.toJsonPacket().toString()).append("\n");
            }
            writer.flush();
        } catch (IOException ignore) {
        } finally {
            IoUtils.close(writer);
        }
    }
}
