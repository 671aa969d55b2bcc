package com.fenvovel.scout.log.Analytics;

import android.text.TextUtils;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route event. Its coordinates, distance, eta, incident count and position are primitives and
 * always sent, with 0 when unset.
 */
public class RouteLog extends UserLogEvent
{
    public String trigger;

    public String trafficFlowVendor;

    public String trafficIncidentVendor;

    public double originLat;

    public double originLon;

    public double destLat;
    public double destLon;

    public String entityId;

    public String iid;

    public double distance;

    public double eta;

    public String shareEta;

    public int numberOfIncidents;

    public double routePosition;

    public String destType;

    public String searchId;

    public String parentSearchId;

    public String parentRouteId;

    public String edgeId;

    public String causedBy;

    public String routeId;

    public String mode;


    @Override
    public final String buildVerboseJson()
    {
        return EventType.ROUTE.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.Route.name();
    }


    @Override
    public JSONObject toJsonPacket() throws JSONException
    {
        JSONObject o = new JSONObject();
        // "trigger", "share_eta", "dest_type" and "parent_route_id" are always present, with JSON
        // null when empty. Other optional keys are simply left out.
        if (!TextUtils.isEmpty(trigger))
        {
            o.put("trigger", trigger);
        }
        else
        {
            o.put("trigger", JSONObject.NULL);
        }
        if (trafficFlowVendor != null && trafficFlowVendor.length() > 0)
        {
            o.put("traffic_flow_vendor", trafficFlowVendor);
        }
        if (trafficIncidentVendor != null && trafficIncidentVendor.length() > 0)
        {
            o.put("traffic_incident_vendor", trafficIncidentVendor);
        }
        o.put("origin_lat", originLat);
        o.put("origin_lon", originLon);
        o.put("dest_lat", destLat);
        o.put("dest_lon", destLon);
        if (!TextUtils.isEmpty(entityId))
        {
            // Newlines are removed from the field itself, so the change lasts after this call.
            if (entityId.contains("\n"))
            {
                entityId = entityId.replace("\n", "");
            }
            o.put("entity_id", entityId);
        }
        if (!TextUtils.isEmpty(iid))
        {
            o.put("iid", iid);
        }
        o.put("distance", distance);
        o.put("eta", eta);
        if (!TextUtils.isEmpty(shareEta))
        {
            o.put("share_eta", shareEta);
        }
        else
        {
            o.put("share_eta", JSONObject.NULL);
        }
        o.put("number_of_incidents", numberOfIncidents);
        o.put("route_position", routePosition);
        if (!TextUtils.isEmpty(destType))
        {
            o.put("dest_type", destType);
        }
        else
        {
            o.put("dest_type", JSONObject.NULL);
        }
        if (!TextUtils.isEmpty(searchId))
        {
            o.put("search_id", searchId);
        }

        // With no parent search id, the event's own search id is sent in its place. If both are
        // empty, the key is left out.
        if (!TextUtils.isEmpty(parentSearchId))
        {
            o.put("parent_search_id", parentSearchId);
        }
        else if (!TextUtils.isEmpty(searchId))
        {
            o.put("parent_search_id", searchId);
        }

        if (!TextUtils.isEmpty(parentRouteId))
        {
            o.put("parent_route_id", parentRouteId);
        }
        else
        {
            o.put("parent_route_id", JSONObject.NULL);
        }

        if (!TextUtils.isEmpty(edgeId))
        {
            o.put("edge_id", edgeId);
        }

        if (!TextUtils.isEmpty(causedBy))
        {
            o.put("caused_by", causedBy);
        }

        if (!TextUtils.isEmpty(routeId))
        {
            o.put("route_id", routeId);
        }

        if (!TextUtils.isEmpty(mode))
        {
            o.put("mode", mode);
        }
        return o;
    }

    /**
     * Primitives fall back to 0 and strings to null when their key is absent.
     */
    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        trigger = o.has("trigger") ? o.getString("trigger") : null;
        trafficFlowVendor = o.has("traffic_flow_vendor") ? o.getString("traffic_flow_vendor") : null;
        trafficIncidentVendor = o.has("traffic_incident_vendor") ? o.getString("traffic_incident_vendor") : null;
        originLat = o.has("origin_lat") ? o.getDouble("origin_lat") : 0.0d;
        originLon = o.has("origin_lon") ? o.getDouble("origin_lon") : 0.0d;
        destLat = o.has("dest_lat") ? o.getDouble("dest_lat") : 0.0d;
        destLon = o.has("dest_lon") ? o.getDouble("dest_lon") : 0.0d;
        entityId = o.has("entity_id") ? o.getString("entity_id") : null;
        iid = o.has("iid") ? o.getString("iid") : null;
        distance = o.has("distance") ? o.getDouble("distance") : 0.0d;
        eta = o.has("eta") ? o.getDouble("eta") : 0.0d;
        shareEta = o.has("share_eta") ? o.getString("share_eta") : null;
        numberOfIncidents = o.has("number_of_incidents") ? o.getInt("number_of_incidents") : 0;
        routePosition = o.has("route_position") ? o.getDouble("route_position") : 0.0d;
        destType = o.has("dest_type") ? o.getString("dest_type") : null;
        searchId = o.has("search_id") ? o.getString("search_id") : null;
        // Because of the fallback above, a re-read event may have parentSearchId equal to searchId
        // even if it was never set.
        parentSearchId = o.has("parent_search_id") ? o.getString("parent_search_id") : null;
        parentRouteId = o.has("parent_route_id") ? o.getString("parent_route_id") : null;
        edgeId = o.has("edge_id") ? o.getString("edge_id") : null;
        causedBy = o.has("caused_by") ? o.getString("caused_by") : null;
        routeId = o.has("route_id") ? o.getString("route_id") : null;
        mode = o.has("mode") ? o.getString("mode") : null;
    }
}
