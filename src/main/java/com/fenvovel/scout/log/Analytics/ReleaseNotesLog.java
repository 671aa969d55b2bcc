package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Analytics event for release notes, carrying one "action" string.
 */
public class ReleaseNotesLog extends UserLogEvent
{
    private String action;

    /**
     * A JSONException is only printed, so the caller always gets an object back, possibly without
     * "action".
     */
    @Override
    public JSONObject toJsonPacket()
    {
        JSONObject o = new JSONObject();
        try
        {
            o.put("action", nullToEmpty2(action));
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
        // A missing key becomes null, not "", so a round trip does not always give back what was
        // written.
        action = o.has("action") ? o.getString("action") : null;
    }

    @Override
    public final String buildVerboseJson()
    {
        return EventType.RELEASE_NOTES.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.ReleaseNotes.name();
    }
}
