/*
 * Console appender whose only visible output is the stack trace of an event's throwable, printed
 * to standard error; flush has nothing buffered to push.
 */
package com.fenvovel.foundation.log.appender;

import com.fenvovel.foundation.log.LogConfig;
import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;

/**
 * @intro console appender; prints the stack trace of events that carry a throwable.
 */
public final class ConsoleAppender extends LogAppender {

    protected String logcatTag = "com.fenvovel.scout";

    @Override
    public final void configure(LogConfig c) {
        // Keeps the built-in tag when the property is absent.
        logcatTag = c.getProperty("log.appender.logcat.tag", logcatTag);
    }

    @Override
    public final void append2(LogEvent event) {
        if (event.isScout()) {
            Object message = event.attributes.get("message");
            StringBuilder sb = new StringBuilder();
            sb.append(event.component).append(": ").append(message);
        } else if (event.isCarrier()) {
            try {
                event.toJsonPacket().toString();
            } catch (JSONException ex) {
                // A failure to build a carrier event's JSON packet prints that exception's trace
                // and does not stop the throwable check below.
                ex.printStackTrace();
            }
        }
        int priority = event.priority.ordinal();
        if (event.throwable != null)
            event.throwable.printStackTrace();
    }

    @Override
    public final void flush() {
    }
}
