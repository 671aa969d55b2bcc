package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event for saving a persistent location. "entity_id" is always present, as JSON null when empty.
 */
public class SavePersistentLocationLog extends UserLogEvent
{
    public String entityId;
    public String type;
    public String alwaysSendEta;
    public String status;
	public String oldEntityId;
	public String searchId;
	public int numberOfPeople;


    @Override
    public JSONObject toJsonPacket()
    {
        JSONObject o = new JSONObject();
        try
        {
            if (entityId != null && entityId.length() != 0)
            {
                // Newlines are removed from the field itself, so the stripped id is kept.
                if (entityId.contains("\n"))
                {
                    entityId = entityId.replace("\n", "");
                }
                o.put("entity_id", entityId);
            }
            else
            {
                o.put("entity_id", JSONObject.NULL);
            }
            o.put("type", nullToEmpty2(type));
            o.put("always_send_eta", nullToEmpty2(alwaysSendEta));
            o.put("status", nullToEmpty2(status));
			// Same newline stripping for the old id. With org.json, putting a null value removes
			// the key, so a null old id is left out.
			if (oldEntityId != null && !oldEntityId.isEmpty() && oldEntityId.contains("\n"))
			{
				oldEntityId = oldEntityId.replace("\n", "");
			}
			o.put("old_entity_id", oldEntityId);
			if (searchId != null && !searchId.isEmpty())
			{
				o.put("search_id", searchId);
			}
			// Zero or a negative count is not sent, and it reads back as 0.
			if (numberOfPeople > 0)
				o.put("number_of_people", numberOfPeople);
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
        entityId = o.has("entity_id") ? o.getString("entity_id") : null;
        type = o.has("type") ? o.getString("type") : null;
        alwaysSendEta = o.has("always_send_eta") ? o.getString("always_send_eta") : null;
        status = o.has("status") ? o.getString("status") : null;
		oldEntityId = o.has("old_entity_id") ? o.getString("old_entity_id") : null;
		searchId = o.has("search_id") ? o.getString("search_id") : null;
		numberOfPeople = o.has("number_of_people") ? o.getInt("number_of_people") : 0;
    }

    @Override
    public final String buildVerboseJson()
    {
        return EventType.SAVE_PERSISTENT_LOCATION.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.SavePersistentLocation.name();
    }
}
