package com.fenvovel.scout.service.weather;

/**
 * An exception for the Weather service module.
 */
public final class WeatherException
extends Exception
{
    /**
     * Construct a {@link WeatherException}.
     * 
     * @param exception The underlying exception that may be the cause.
     */
    public WeatherException(final Exception exception)
    {
        // Keeps the original exception as the cause for callers to inspect.
        super(exception);
    }
}
