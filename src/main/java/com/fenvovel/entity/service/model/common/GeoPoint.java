/*
 * Holds a latitude and longitude pair; the no-argument constructor is what lets
 * EntityJsonConverter create it.
 */
package com.fenvovel.entity.service.model.common;

import lombok.Getter;
import lombok.Setter;

/**
 * A point on the map in degrees.
 */
@Getter
@Setter
public class GeoPoint {
    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * These are primitives, so they stay 0 when a JSON key is missing and are always written.
     */
    private double latitude;

    private double longitude;

}
