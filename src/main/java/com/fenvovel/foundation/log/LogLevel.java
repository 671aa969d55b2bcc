package com.fenvovel.foundation.log;

/**
 * The log priority under the name some callers use; each level stands for the LogPriority of the
 * same name.
 */
public enum LogLevel
{
    debug, info, warn, error, fatal;

    public final LogPriority toPriority()
    {
        return LogPriority.valueOf(name());
    }
}
