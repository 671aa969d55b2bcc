/*
 * Static facade that turns each call into a trace event in the application log domain and names
 * the component by the source class's full name. An optional format step comes first, and
 * throwables go through the logger's logThrowable instead of logMessage.
 */
package com.fenvovel.core.log;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

/**
 * Static entry point of the application's trace logging. Each call hands one trace event to the
 * foundation logger ({@link LoggerHolder#logger}), which queues it for its dispatcher thread.
 */
public class Logger
{
    protected Logger()
    {
    }

    /**
     * Logs a message. When arguments are given, the message is a {@link String#format} pattern
     * (e.g. "%1$s").
     */
    public static void log(LogPriority priority, Class<?> source, String message, Object... args)
    {
        String text = message;
        // Formatting runs only when arguments are given, so a message with a literal '%' and no
        // arguments is logged unchanged.
        if (args != null && args.length > 0 && message != null)
        {
            try
            {
                text = String.format(message, args);
            }
            catch (RuntimeException e)
            {
                text = message;
            }
        }
        logMessage(priority, source, text);
    }

    /**
     * Logs a message with the exception that caused it.
     */
    public static void log(LogPriority priority, Class<?> source, String message, Throwable t)
    {
        // A call whose last argument is a single Throwable picks this overload over the varargs
        // one, because Java prefers a match without varargs.
        LoggerHolder.logger.logThrowable(LogDomain.application, LogType.trace, priority, componentOf(source), message, t);
    }

    /**
     * Logs a plain message.
     */
    public static void logMessage(LogPriority priority, Class<?> source, String message)
    {
        LoggerHolder.logger.logMessage(LogDomain.application, LogType.trace, priority, null, componentOf(source), message);
    }

    private static String componentOf(Class<?> source)
    {
        // A null source gives a null component name and no exception.
        return source == null ? null : source.getName();
    }
}
