/*
 * Subclass that only inherits the static log methods; the private constructor of a final class
 * stops both instances and further subclasses.
 */
package com.fenvovel.core.logging;

/**
 * The application's trace logger, beside the foundation Logger; the work is
 * done by {@link com.fenvovel.core.log.Logger}.
 */
public final class CoreLogger extends com.fenvovel.core.log.Logger
{
    private CoreLogger()
    {
    }
}
