/*
 * Joins list elements with a delimiter, treating null elements as empty text.
 */
package com.fenvovel.foundation.util;

import java.util.Iterator;
import java.util.List;

/**
 * Simple join() method implementation.
 */
public final class Joiner
{
    /**
     * Joins a list of objects using the given separator string.
     *
     * @param strings
     *        list of objects
     * @param delimiter
     *        string delimiter
     * @return a string made up of list elements interleaved with separator
     *         string
     */
    public static String join( List<?> strings, String delimiter )
    {
        Iterator<?> iterator = strings.iterator();
        if (!iterator.hasNext())
        {
            return "";
        }

        Object first = iterator.next();
        if (!iterator.hasNext())
        {
            // A single element gets no delimiter, and a lone null gives "".
            return first == null ? "" : first.toString();
        }

        StringBuilder buf = new StringBuilder( 256 );
        if (first != null)
        {
            buf.append( first );
        }
        while (iterator.hasNext())
        {
            // The delimiter is written before every later element, even a null one, so [a, null,
            // b] with "," gives "a,,b".
            buf.append( delimiter );
            Object obj = iterator.next();
            if (obj != null)
            {
                buf.append( obj );
            }
        }

        return buf.toString();
    }
}
