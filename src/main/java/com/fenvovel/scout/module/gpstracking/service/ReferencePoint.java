/*
 * A mutable holder for the payload's reference latitude and longitude in millionths of a degree,
 * plus its time.
 */
package com.fenvovel.scout.module.gpstracking.service;

final class ReferencePoint {
    int latitudeE6;
    int longitudeE6;
    long time;

    private ReferencePoint() {
    }

    ReferencePoint(byte ignored) {
        this();
    }
}
