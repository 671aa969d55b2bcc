/*
 * Lets every log event through to every appender, ignoring both arguments.
 */
package com.fenvovel.foundation.log.filter;

import com.fenvovel.foundation.log.LogEvent;
import com.fenvovel.foundation.log.appender.LogAppender;

public class AcceptAllFilter {

    public boolean accept(LogEvent event, LogAppender appender) {
        return true;
    }

}
