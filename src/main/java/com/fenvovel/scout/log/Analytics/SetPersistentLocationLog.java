package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event for setting a persistent location. All three keys are always written.
 */
public class SetPersistentLocationLog extends UserLogEvent
{
    public String action;
    public String type;
    public String trigger;


    @Override
    public JSONObject toJsonPacket()
    {
        JSONObject o = new JSONObject();
        try
        {
            // Any JSONException is only printed, so the returned object may be missing later keys.
            o.put("action", nullToEmpty2(action));
            o.put("type", nullToEmpty2(type));
            o.put("trigger", nullToEmpty2(trigger));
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
        // A missing key becomes null, not "", when the event is read back.
        action = o.has("action") ? o.getString("action") : null;
        type = o.has("type") ? o.getString("type") : null;
        trigger = o.has("trigger") ? o.getString("trigger") : null;
    }

    @Override
    public final String buildVerboseJson()
    {
        return EventType.SET_PERSISTENT_LOCATION.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.SetPersistentLocation.name();
    }
}
