package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Route option settings event. Only "action" and "display_screen" are always written; the avoid,
 * voice and traffic options are sent only when non-empty.
 */
public class RouteOptionLog extends UserLogEvent
{
    public String action;
    public String displayScreen;

    public String mode;
    public String avoidHighway;
    public String avoidTolls;
    public String avoidFerries;
    public String avoidCarpoolLanes;
    /**
     * These three fields are private, so in this class only fromJsonPacket fills them.
     */
    private String voiceDirections;
    private String voiceTraffic;
    private String trafficSetting;

    @Override
    public JSONObject toJsonPacket()
    {
        JSONObject o = new JSONObject();
        try
        {
            // Any JSONException is only printed; keys put before the failure stay in the returned
            // object.
            o.put("action", nullToEmpty2(action));
            o.put("display_screen", nullToEmpty2(displayScreen));
            if (mode != null && !mode.isEmpty())
            {
                o.put("mode", mode);
            }
            if (avoidHighway != null && !avoidHighway.isEmpty())
            {
                o.put("avoid_highway", avoidHighway);
            }
            if (avoidTolls != null && !avoidTolls.isEmpty())
            {
                o.put("avoid_tolls", avoidTolls);
            }
            if (avoidFerries != null && !avoidFerries.isEmpty())
            {
                o.put("avoid_ferries", avoidFerries);
            }
            if (avoidCarpoolLanes != null && !avoidCarpoolLanes.isEmpty())
            {
                o.put("avoid_carpool_lanes", avoidCarpoolLanes);
            }
            if (voiceDirections != null && !voiceDirections.isEmpty())
            {
                o.put("voice_directions", voiceDirections);
            }
            if (voiceTraffic != null && !voiceTraffic.isEmpty())
            {
                o.put("voice_traffic", voiceTraffic);
            }
            if (trafficSetting != null && !trafficSetting.isEmpty())
            {
                o.put("traffic_setting", trafficSetting);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return o;
    }

    /**
     * An option that was left out on write comes back as null, not "".
     */
    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        action = o.has("action") ? o.getString("action") : null;
        displayScreen = o.has("display_screen") ? o.getString("display_screen") : null;
        mode = o.has("mode") ? o.getString("mode") : null;
        avoidHighway = o.has("avoid_highway") ? o.getString("avoid_highway") : null;
        avoidTolls = o.has("avoid_tolls") ? o.getString("avoid_tolls") : null;
        avoidFerries = o.has("avoid_ferries") ? o.getString("avoid_ferries") : null;
        avoidCarpoolLanes = o.has("avoid_carpool_lanes") ? o.getString("avoid_carpool_lanes") : null;
        voiceDirections = o.has("voice_directions") ? o.getString("voice_directions") : null;
        voiceTraffic = o.has("voice_traffic") ? o.getString("voice_traffic") : null;
        trafficSetting = o.has("traffic_setting") ? o.getString("traffic_setting") : null;
    }

    @Override
    public final String buildVerboseJson()
    {
        return EventType.ROUTE_OPTION.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.RouteOption.name();
    }
}
