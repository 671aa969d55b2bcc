/*
 * Capitalizes the first character of each whitespace-separated word and leaves every other
 * character unchanged.
 */
package com.fenvovel.foundation.util;

/**
 * Provides methods for Title Case.
 */
public final class TitleCase
{
    /**
     * Title cases (first letters of words capitalized) the given string.
     *
     * @return the title cased string, or the input if it is null or empty
     */
    public static String capitalizeWords( String string )
    {
        if (string == null || string.length() == 0)
        {
            return string;
        }

        StringBuilder builder = new StringBuilder();
        boolean capitalizeNext = true;
        for (int i = 0; i < string.length(); i++)
        {
            char ch = string.charAt( i );
            if (Character.isWhitespace( ch ))
            {
                builder.append( ch );
                capitalizeNext = true;
            }
            else if (capitalizeNext)
            {
                // Only the first letter changes, so "hELLO  world" becomes "HELLO  World", with
                // each whitespace run kept. toTitleCase differs from toUpperCase for the digraph
                // letters that have a separate title-case form.
                builder.append( Character.toTitleCase( ch ) );
                capitalizeNext = false;
            }
            else
            {
                builder.append( ch );
            }
        }

        return builder.toString();
    }
}
