/*
 * Wraps one annotation search result from the native engine as one object and fills only the data
 * holder that matches the result kind. A lat/lon result fills latLonData, a route result fills
 * routeData, a traffic result fills trafficData, and an entity result fills both latLonData and
 * entityData. Holders that the chosen constructor does not set stay null, so callers test them or
 * call hasTraffic before reading. The traffic getters return an empty string rather than null when
 * there is no traffic data, and each holder keeps a back reference to this object.
 */
package com.fenvovel.map.engine;

import com.fenvovel.app.android.jni.GLEngineJNI;

/**
 * AnnotationPickable class.
 */
public class AnnotationPickable
{
    /**
     * Set by the lat/lon and entity constructors; stays null after the route or traffic ones.
     */
    public LatLonData latLonData;
    public RouteData routeData;

    private TrafficData trafficData;
    private EntityLiteData entityData;

    /**
     * @param pickable the lat/lon pickable
     */
    public AnnotationPickable(final GLEngineJNI.AnnotationSearchResult.LatLonPickable pickable)
    {
        // Checked only when assertions are enabled; otherwise a null argument fails with a
        // NullPointerException on the next field read.
        assert pickable != null;

        latLonData = new LatLonData(this);
        latLonData.latitude = pickable.latitude;
        latLonData.longitude = pickable.longitude;
    }

    /**
     * @param pickable the route pickable
     */
    public AnnotationPickable(final GLEngineJNI.AnnotationSearchResult.RoutePickable pickable)
    {
        assert pickable != null;

        routeData = new RouteData(this);
        routeData.name = pickable.name;
    }

    /**
     * @param pickable the traffic pickable
     */
    public AnnotationPickable(final GLEngineJNI.AnnotationSearchResult.TrafficPickable pickable)
    {
        assert pickable != null;

        trafficData = new TrafficData(this);
        // The two cross streets are joined exactly as given, so "Main" and "Oak" give "MainOak".
        trafficData.crossStreets = pickable.firstCrossStreet + pickable.secondCrossStreet;
        trafficData.incidentType = pickable.incidentType;
        trafficData.message = pickable.message;
        trafficData.severity = pickable.severity;
    }

    /**
     * @param pickable the entity pickable
     */
    public AnnotationPickable(
            final GLEngineJNI.AnnotationSearchResult.EntityLitePickable pickable)
    {
        assert pickable != null;

        latLonData = new LatLonData(this);
        latLonData.latitude = pickable.lat;
        latLonData.longitude = pickable.lon;

        // Entity results also carry a position, so latLonData is filled above as well as
        // entityData here.
        entityData = new EntityLiteData(this);
        entityData.id = pickable.id;
        entityData.grouped = pickable.isGrouped;
        entityData.actualIds = pickable.actualIds;
        entityData.categories = pickable.categories;
        entityData.brands = pickable.brands;
    }

    /**
     * @return the incidentType of the traffic
     */
    public final String getIncidentType()
    {
        // The empty default spares callers a null check when this is not a traffic result; a
        // traffic result whose incidentType is null still returns null.
        String incident = "";
        if (this.trafficData != null)
        {
            incident = this.trafficData.incidentType;
        }

        return incident;
    }

    /**
     * @return the cross streets of the traffic
     */
    public final String getCrossStreets()
    {
        String crosses = "";
        if (this.trafficData != null)
        {
            crosses = this.trafficData.crossStreets;
        }

        return crosses;
    }

    /**
     * @return the message of the traffic
     */
    public final String getMessage()
    {
        String message = "";
        if (this.trafficData != null)
        {
            message = this.trafficData.message;
        }

        return message;
    }

    /**
     * Returns whether the pickable is traffic pickable.
     * 
     * @return true, if it's traffic pickable.
     */
    public final boolean hasTraffic()
    {
        return trafficData != null;
    }
}
