/*
 * Base appender: the final append forwards each event to a subclass's append2, while each subclass
 * implements configure and flush.
 */
package com.fenvovel.foundation.log.appender;

import com.fenvovel.foundation.log.LogConfig;
import com.fenvovel.foundation.log.LogEvent;

/**
 * logging strategy.
 */
public abstract class LogAppender {
    public abstract void configure(LogConfig logConfig);

    public abstract void append2(LogEvent event);

    public final void append(LogEvent event) {
        append2(event);
    }

    public abstract void flush();
}
