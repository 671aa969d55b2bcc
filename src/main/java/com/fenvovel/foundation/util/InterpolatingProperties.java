/*
 * Properties whose lookups fall back along a parent chain and expand ${name} references against
 * that same chain.
 */
package com.fenvovel.foundation.util;

import java.util.Properties;

public class InterpolatingProperties extends Properties
{
    public InterpolatingProperties parent;
    /** Aliases of parent; copyAliasesToFields copies the first one set into it. */
    public InterpolatingProperties defaultValues, hostEnvironment;

    public final void copyAliasesToFields()
    {
        if (parent == null)
            parent = (defaultValues != null ? defaultValues : hostEnvironment);
    }

    @Override
    public String getProperty( String key )
    {
        // Runs on every lookup, so a parent supplied through defaultValues or hostEnvironment
        // after construction is still picked up, as long as parent is still null.
        copyAliasesToFields();
        String value = super.getProperty( key );
        // An empty own value counts as missing; with no parent, the result stays empty.
        if (value == null || value.isEmpty())
        {
            if (parent != null)
            {
                value = parent.getProperty( key );
            }
        }

        return (value == null ? null : interpolate( value ));
    }

    @Override
    public String getProperty( String key, String defaultValue )
    {
        String propertyValue = getProperty( key );
        // The default applies only when the chain yields null. A key set to an empty string with
        // no parent returns "" rather than defaultValue.
        return (propertyValue != null) ? propertyValue : defaultValue;
    }

    /**
     * Replaces "${name}" references with the named property values.
     */
    private String interpolate( String s )
    {
        int pos = s.indexOf( "${" );
        if (pos == -1)
            return s;

        String prefix = (pos == 0) ? "" : s.substring( 0, pos );
        String suffix = s.substring( pos + 2 );
        pos = suffix.indexOf( "}" );
        if (pos == -1)
            return s;
        String name = suffix.substring( 0, pos );
        suffix = suffix.substring( pos + 1, suffix.length() );
        // Each call resolves only the first reference, and the recursion rescans the whole result;
        // with b=c, the value a${b}d becomes acd.
        return interpolate( prefix + getProperty( name ) + suffix );
    }
}
