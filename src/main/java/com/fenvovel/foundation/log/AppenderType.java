/*
 * Built-in appender names that LogDispatcher.configure matches exactly against each trimmed entry
 * of a configured appender list.
 */
package com.fenvovel.foundation.log;

/**
 * Defines the built-in appender types that can be configured by name.
 */
public enum AppenderType
{
    logcat,
    file,
    network
}
