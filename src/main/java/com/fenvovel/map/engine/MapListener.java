package com.fenvovel.map.engine;

/**
 * An interface abstracted from different map rendering provider's map object.
 */
public interface MapListener
{
}
