package com.fenvovel.foundation.log;

/**
 * Marker interface.
 */
public interface LogMarker
{
}
