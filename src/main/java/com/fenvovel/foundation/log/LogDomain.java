/*
 * Source domains for log events, each with a numeric code returned by value() and a display label
 * returned by toString().
 */
package com.fenvovel.foundation.log;

public enum LogDomain
{
    foundation( 0, "FOUNDATION" ),
    mapEngine( 10, "MAP-ENGINE" ),
    mapRenderer( 20, "MAP_RENDERER" ),
    ads( 100, "ADS" ),
    maps( 200, "MAPS" ),
    places( 300, "ENTITY" ),
    speech(400, "SPEECH"),
    users( 500, "USERS" ),
    application( 900, "APPLICATION" ),
    appGuidance( 950, "GUIDANCE" ),
    unknown( 999, "UNKNOWN" );

    private int code;
    private String label;


    private LogDomain(int code, String label)
    {
        this.code = code;
        this.label = label;
    }


    public final int value()
    {
        return this.code;
    }


    @Override
    public final String toString()
    {
        // Verbose and compact JSON write this label. toJsonPacket writes name() instead, so that
        // fromJsonPacket's valueOf can read it back.
        return this.label;
    }
}
