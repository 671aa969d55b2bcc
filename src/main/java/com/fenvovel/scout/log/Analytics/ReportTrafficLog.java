package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report of a traffic issue. "action" and "display_screen" are always written; the rest are
 * optional.
 */
public class ReportTrafficLog extends LogEvent
{
    public String action;

    public String displayScreen;

    private String description;

    public String navId;

    public Double distance;
    public Double duration;

    private String status;


    @Override
    public JSONObject toJsonPacket() throws JSONException
    {
        JSONObject o = new JSONObject();
        // A null field is replaced with "" on the object itself, so it stays "" after this call.
        if (action == null)
        {
            action = "";
        }
        o.put("action", action);
        if (displayScreen == null)
        {
            displayScreen = "";
        }
        o.put("display_screen", displayScreen);

        if (description != null && description.length() > 0)
        {
            o.put("description", description);
        }
        if (navId != null && navId.length() > 0)
        {
            o.put("nav_id", navId);
        }
        // Only a non-null distance or duration is written; a value of 0.0 still counts and is
        // sent.
        if (distance != null)
        {
            o.put("distance", distance.doubleValue());
        }
        if (duration != null)
        {
            o.put("duration", duration.doubleValue());
        }
        if (status != null && status.length() > 0)
        {
            o.put("status", status);
        }

        return o;
    }

    /**
     * "description" and "status" are private, so this method is the only way shown to fill them.
     */
    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        action = o.has("action") ? o.getString("action") : null;
        displayScreen = o.has("display_screen") ? o.getString("display_screen") : null;
        description = o.has("description") ? o.getString("description") : null;
        navId = o.has("nav_id") ? o.getString("nav_id") : null;
        distance = o.has("distance") ? o.getDouble("distance") : null;
        duration = o.has("duration") ? o.getDouble("duration") : null;
        status = o.has("status") ? o.getString("status") : null;
    }
}
