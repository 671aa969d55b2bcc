/*
 * Holds the incident fields copied from a traffic pickable, with a back reference to its
 * AnnotationPickable.
 */
package com.fenvovel.map.engine;

final class TrafficData
{
    String incidentType;
    String crossStreets;
    String message;
    int severity;

    final AnnotationPickable owner;

    TrafficData(final AnnotationPickable owner)
    {
        this.owner = owner;
    }
}
