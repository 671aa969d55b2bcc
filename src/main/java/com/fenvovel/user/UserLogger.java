/*
 * Package-private static forwarders to AbstractUserService's logging. log and logTrace both end in
 * logTrace with the same arguments, and logTraceWithError passes a throwable along as well. The
 * private constructor prevents instances.
 */
package com.fenvovel.user;

import com.fenvovel.foundation.log.LogPriority;

/**
 * Trace logging for the user service classes; writes through AbstractUserService's log methods.
 */
final class UserLogger {

    private UserLogger() {
    }

    static void log(final Class<?> clazz, final LogPriority priority, final String msg) {
        AbstractUserService.logTrace(clazz, priority, msg);
    }

    static void logTrace(final Class<?> clazz, final LogPriority priority, final String msg) {
        AbstractUserService.logTrace(clazz, priority, msg);
    }

    static void logTraceWithError(final Class<?> clazz, final LogPriority priority, final String msg,
                                  final Throwable throwable) {
        AbstractUserService.logTraceWithError(clazz, priority, msg, throwable);
    }
}
