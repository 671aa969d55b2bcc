/*
 * The same static log methods under this class name; no instances can be made.
 */
package com.fenvovel.core.logging;

/**
 * The application's trace logger under its other package name; the work is done by
 * {@link com.fenvovel.core.log.Logger}.
 */
public final class Logger extends com.fenvovel.core.log.Logger
{
    private Logger()
    {
    }
}
