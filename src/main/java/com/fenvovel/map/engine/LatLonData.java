/*
 * Holds the position of a pickable result, with a back reference to the AnnotationPickable that
 * made it.
 */
package com.fenvovel.map.engine;

public final class LatLonData
{
    public double latitude;
    public double longitude;

    final AnnotationPickable owner;

    LatLonData(final AnnotationPickable owner)
    {
        this.owner = owner;
    }
}
