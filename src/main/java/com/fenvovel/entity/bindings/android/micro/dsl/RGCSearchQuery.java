/*
 * Turns a single location into the text query of a reverse geocoding search.
 */
package com.fenvovel.entity.bindings.android.micro.dsl;

import com.fenvovel.foundation.vo.LatLon;

/**
 * A reverse geocoding query for the embedded search: the location to name.
 */
public class RGCSearchQuery {
    private LatLon latLon;

    public void setLatLon(LatLon latLon) {
        this.latLon = latLon;
    }

    /** The query text: "lat,lon", or "" without a location. */
    public String toQuery() {
        // The two coordinates are joined with a comma and no space, in Java's default text form of
        // LatLon's fields.
        return latLon == null ? "" : latLon.lat + "," + latLon.lon;
    }
}
