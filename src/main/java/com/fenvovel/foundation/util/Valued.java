package com.fenvovel.foundation.util;

/**
 * Element with an integer value.
 */
public interface Valued
{
    /**
     * Gets the element's integer value.
     *
     * @return numeric element value
     */
    int value();
}
