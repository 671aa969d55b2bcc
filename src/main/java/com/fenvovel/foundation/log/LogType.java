/*
 * Event kinds with numeric values; the type selects the appender list and the log.appender key
 * that LogDispatcher reads.
 */
package com.fenvovel.foundation.log;

/**
 * Defines message types.
 */
public enum LogType
{
    trace( 100 ), usage( 200 );

    private int level;

    LogType( final int code )
    {
        level = code;
    }

    public final int value()
    {
        return level;
    }

    @Override
    public final String toString()
    {
        return name().toUpperCase();
    }
}
