/*
 * Severity levels whose value() rises from 100 for debug to 500 for fatal; toString gives the
 * upper-case name, such as WARN.
 */
package com.fenvovel.foundation.log;

/**
 * Defines priorities.
 */
public enum LogPriority
{
    debug( 100 ), info( 200 ), warn( 300 ), error( 400 ), fatal( 500 );

    private int level;

    LogPriority( final int code )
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
