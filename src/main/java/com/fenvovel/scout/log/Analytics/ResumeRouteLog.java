package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event for resuming a route. Both keys are always written.
 */
public class ResumeRouteLog extends UserLogEvent
{

    public String action;
    public String routeId;

    @Override
    public JSONObject toJsonPacket()
    {
        JSONObject o = new JSONObject();
        try
        {
            // Any JSONException is only printed, so a partly filled object may still be returned.
            o.put("action", nullToEmpty2(action));
            o.put("route_id", nullToEmpty2(routeId));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return o;
    }

    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        action = o.has("action") ? o.getString("action") : null;
        routeId = o.has("route_id") ? o.getString("route_id") : null;
    }

    @Override
    public final String buildVerboseJson()
    {
        return EventType.RESUME_ROUTE.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.ResumeRoute.name();
    }
}
