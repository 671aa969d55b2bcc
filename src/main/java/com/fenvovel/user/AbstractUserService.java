/*
 * Shared base for UserService implementations: static helpers send trace-type entries under the
 * unknown log domain, tagged with the given class name, to the shared logger.
 */
package com.fenvovel.user;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

abstract class AbstractUserService implements UserService {

    public static void logTrace(final Class<?> clazz, final LogPriority priority, final String args) {
        LoggerHolder.logger.log(LogDomain.unknown, LogType.trace, priority, null, clazz.getName(), args);
    }

    public static void logTraceWithError(final Class<?> clazz, final LogPriority priority, final String args,
                                         final Throwable throwable) {
        LoggerHolder.logger.logError(LogDomain.unknown, LogType.trace, priority, clazz.getName(), args, throwable);
    }

    @Override
    public final void release() {
        // Release is done by calling UserCloudService.init. The method is final, so every subclass
        // keeps this behaviour.
        UserCloudService.init();
    }
}
