/*
 * Decides per log event and appender, returning true in exactly three cases: a batch file appender
 * while file logging is off, a console appender while logcat is off in a non-debuggable build, or
 * a network appender given an event with no context.
 */
package com.fenvovel.scout.app;

import com.fenvovel.foundation.log.LogEvent;
import com.fenvovel.foundation.log.appender.BatchFileAppender;
import com.fenvovel.foundation.log.appender.ConsoleAppender;
import com.fenvovel.foundation.log.appender.LogAppender;
import com.fenvovel.foundation.log.appender.NetworkAppender;
import com.fenvovel.foundation.log.filter.AcceptAllFilter;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.FollowModeSettingsHolder;

final class LogEventFilter extends AcceptAllFilter {
    @Override
    public final boolean accept(LogEvent event, LogAppender appender) {
        boolean writeLogCat = false;
        boolean enabled = FollowModeSettingsHolder.INSTANCE.isLoginFileEnabled();

        boolean flag = !enabled && (appender instanceof BatchFileAppender);
        // flag is computed from the file setting before enabled is reused for the logcat setting;
        // swapping these lines would mix the two settings.
        enabled = FollowModeSettingsHolder.INSTANCE.isLogCatEnabled();

        boolean debugMode = ContextManager.getInstance().getAppInfo().isDebuggable();

        if (!enabled && appender instanceof ConsoleAppender && !debugMode) {
            writeLogCat = true;
        }

        boolean missingContext = false;
        if (event.context == null && appender instanceof NetworkAppender) {
            missingContext = true;
        }
        return writeLogCat || flag || missingContext;
    }
}
