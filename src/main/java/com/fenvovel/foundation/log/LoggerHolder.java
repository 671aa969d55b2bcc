/*
 * Holds one shared Logger. INSTANCE captures it at class initialization, so reassigning logger
 * later does not change INSTANCE.
 */
package com.fenvovel.foundation.log;

/**
 * Global logger instance holder.
 */
public final class LoggerHolder
{
    /**
     * Logger instance used to send log messages to the configured outputs.
     */
    public static Logger logger;

    static
    {
        logger = new Logger();
    }

    /** The same logger as logger. */
    public static final Logger INSTANCE = logger;
}
