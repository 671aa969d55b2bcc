/*
 * Posts queued usage-log JSON objects to a configured server, one request per object, from a loop
 * meant to run on its own thread. Producers put JSONObjects on queue. run blocks on take, wraps
 * each object as {"logs":[...]}, posts it with a JSON content type, and writes the outcome to the
 * Android log under the tag "logshedV2". getInstance reads the server URL from LogConfig before
 * handing out the single instance, and run uses that URL for every post.
 */
package com.fenvovel.scout.log;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

import android.util.Log;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.scout.config.lib.LogConfig;

public final class UsageLogUploader implements Runnable {

    private final String appenderName = "logshedV2";
    private static UsageLogUploader INSTANCE = new UsageLogUploader();
    /**
     * Stays null until getInstance reads the property; if the read gives null, the next
     * getInstance call reads the config again.
     */
    private static String serverUrl = null;
    /**
     * A thread safe queue which contains all logs which are waiting for send
     */
    BlockingQueue<JSONObject> queue = new LinkedBlockingQueue<JSONObject>();
    /**
     * Whether the uploading thread is running. Disabled by default.
     */
    boolean running = false;

    /**
     * Whether the upload threads were started, as AnalyticsLogger2 names it.
     */
    boolean started = false;


    private UsageLogUploader() {
        super();
    }

    /**
     * Returns the UsageLogUploader instance, reading the server url on first use.
     *
     * @return
     */
    public static UsageLogUploader getInstance() {
        if (serverUrl == null) {
            serverUrl = LogConfig.getInstance().getConfig().getProperty("log.appender.network.url.usage");
        }
        return INSTANCE;
    }

    /**
     * Takes the queued logs one by one and posts each to the usage log server.
     */
    @Override
    public final void run() {
        // The loop has no exit. The outer catch swallows every exception, including
        // InterruptedException from take, so interrupting the thread does not stop it.
        while (true) {
            try {
                JSONObject logEvent = queue.take();
                if (logEvent != null) {
                    // Each request carries exactly one log inside the logs array.
                    String postBody = "{\"logs\":[" + logEvent.toString() + "]}";
                    StringEntity stringEntity = new StringEntity(postBody, "utf-8");
                    HashMap<String, String> httpHeader = new HashMap<String, String>();
                    httpHeader.put("Content-Type", "application/json");
                    HttpResult httpResponse = null;
                    boolean useLegacy = true;

                    try {
                        httpResponse = HttpRequester.getInstance().post(serverUrl, httpHeader, stringEntity);
                    } catch (Exception e) {
                        String error = e.getMessage();
                        useLegacy = false;
                    }

                    if (!useLegacy) {
                        Log.d(appenderName, "Not using legacy, attempting to use REST...");
                    }

                    // Failed events are written to the Android log only; they are not put back on
                    // the queue.
                    if (httpResponse != null) {
                        if (httpResponse.statusCode == 200) {
                            // getString throws JSONException when the event has no event_name; the
                            // outer catch then drops that event and the loop moves on.
                            Log.d(appenderName, logEvent.getString("event_name") + " Log Successfully!");
                        } else {
                            String errMsg = null;
                            if (httpResponse.errorBody != null) {
                                // The error body bytes are decoded as UTF-8 before being logged.
                                errMsg = new String(httpResponse.errorBody, "utf-8");
                                Log.d(appenderName, logEvent.getString("event_name") + " Log Failed: " + errMsg);
                            } else {
                                Log.d(appenderName,
                                        logEvent.getString("event_name") + " Error only has status code: " + httpResponse.statusCode);
                            }
                        }
                    } else {
                        Log.d(appenderName, logEvent.getString("event_name") + " response is null");
                    }
                }
            } catch (Exception e) {
                // just keep going.
            }
        }
    }
}
