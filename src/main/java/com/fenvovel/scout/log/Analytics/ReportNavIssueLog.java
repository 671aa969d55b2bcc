package com.fenvovel.scout.log.Analytics;

import com.fenvovel.foundation.log.LogEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Report of a navigation issue. Only "action" is always written; every other field is optional.
 */
public class ReportNavIssueLog extends LogEvent
{
    public String action;
    public String description;
    public String notes;
    public String navId;
    public Double distance;
    public Double duration;
    public String status;

    /**
     * This writes back to the field: a null action is left as "" after the first call.
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException
    {
        JSONObject o = new JSONObject();
        if (action == null)
        {
            action = "";
        }
        o.put("action", action);
        // Null and empty strings are both left out, so they cannot be told apart after a round
        // trip.
        if (description != null && description.length() > 0)
        {
            o.put("description", description);
        }
        if (notes != null && notes.length() > 0)
        {
            o.put("notes", notes);
        }
        if (navId != null && navId.length() > 0)
        {
            o.put("nav_id", navId);
        }
        // Boxed Doubles, so an unset value is skipped, while a real 0.0 is still written.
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
     * Every absent key reads back as null, so an "action" written as "" comes back as "", not
     * null.
     */
    @Override
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        action = o.has("action") ? o.getString("action") : null;
        description = o.has("description") ? o.getString("description") : null;
        notes = o.has("notes") ? o.getString("notes") : null;
        navId = o.has("nav_id") ? o.getString("nav_id") : null;
        distance = o.has("distance") ? o.getDouble("distance") : null;
        duration = o.has("duration") ? o.getDouble("duration") : null;
        status = o.has("status") ? o.getString("status") : null;
    }
}
