package com.fenvovel.scout.log.Analytics;

import com.fenvovel.scout.log.UserLogEvent;
import com.fenvovel.scout.log.AnalyticsEventName;
import com.fenvovel.scout.log.EventType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event for resizing a detail view. "distance" and "is_sponsored" are primitives, so they are
 * always written, with 0 and false as defaults.
 */
public class ResizeDetailLog extends UserLogEvent
{
    public String action;
    public String size;
    private String categoryId;
    public double distance;
    public String category;
    public boolean isSponsored;
    public String entityId;
    public String searchId;

    @Override
    public JSONObject toJsonPacket()
    {
        JSONObject o = new JSONObject();
        try
        {
            o.put("action", nullToEmpty2(action));
            o.put("size", nullToEmpty2(size));
            o.put("distance", distance);
            o.put("category", nullToEmpty2(category));
            o.put("is_sponsored", isSponsored);
            if (entityId != null && !entityId.isEmpty())
            {
                // Newlines are removed from the field itself, so later calls and reads see the
                // stripped id.
                if (entityId.contains("\n"))
                {
                    entityId = entityId.replace("\n", "");
                }
                o.put("entity_id", nullToEmpty2(entityId));
            }
            // "category_id" is sent only when it is non-empty. Here it is set only by
            // fromJsonPacket.
            if (categoryId != null && !categoryId.isEmpty())
            {
                o.put("category_id", nullToEmpty2(categoryId));
            }
            if (searchId != null && !searchId.isEmpty())
            {
                o.put("search_id", nullToEmpty2(searchId));
            }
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
        size = o.has("size") ? o.getString("size") : null;
        category = o.has("category") ? o.getString("category") : null;
        // A missing "is_sponsored" or "distance" becomes false or 0, the same values an unset
        // event would send.
        isSponsored = o.has("is_sponsored") ? o.getBoolean("is_sponsored") : false;
        distance = o.has("distance") ? o.getDouble("distance") : 0;
        entityId = o.has("entity_id") ? o.getString("entity_id") : null;
        categoryId = o.has("category_id") ? o.getString("category_id") : null;
        searchId = o.has("search_id") ? o.getString("search_id") : null;
    }

    @Override
    public final String buildVerboseJson()
    {
        return EventType.RESIZE_DETAIL.name();
    }

    @Override
    public final String buildCompactJson()
    {
        return AnalyticsEventName.ResizeDetail.name();
    }
}
