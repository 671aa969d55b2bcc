package com.fenvovel.scout.log.Analytics;

import android.os.Parcel;
import android.text.TextUtils;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of a search result list. Fields start as "", never null, unless set to null from
 * outside.
 */
public class SearchListLogItem implements JsonPacket
{

    public long position = 0;
    public String iid = "";
    public String entityId = "";
    public String categoryId = "";
    public String term = "";
    public String type = "";

    @Override
    public JSONObject toJsonPacket() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("position", position);
        // "entity_id" and "category_id" are always present, as JSON null when empty; "iid", "term"
        // and "type" are left out when empty.
        if (TextUtils.isEmpty(entityId))
        {
            jsonObject.put("entity_id", JSONObject.NULL);
        }
        else
        {
            if (entityId.contains("\n"))
            {
                entityId = entityId.replace("\n", "");
            }
            jsonObject.put("entity_id", entityId);
        }
        if (!TextUtils.isEmpty(iid))
            jsonObject.put("iid", iid);
        if (!TextUtils.isEmpty(categoryId))
        {
            jsonObject.put("category_id", categoryId);
        }
        else
        {
            jsonObject.put("category_id", JSONObject.NULL);
        }
        if (!TextUtils.isEmpty(term))
            jsonObject.put("term", term);
        if (!TextUtils.isEmpty(type))
            jsonObject.put("type", type);


        return jsonObject;
    }

    /**
     * Only keys that are present overwrite a field. A null object or a missing key keeps the
     * current value or the "" default.
     */
    public final void fromJsonPacket(JSONObject o) throws JSONException
    {
        if (o != null)
        {
            if (o.has("position"))
                position = o.getLong("position");
            if (o.has("iid"))
                iid = o.getString("iid");
            if (o.has("entity_id"))
                entityId = o.getString("entity_id");
            if (o.has("category_id"))
                categoryId = o.getString("category_id");
            if (o.has("type"))
                type = o.getString("type");
            if (o.has("term"))
                term = o.getString("term");
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Field order here sets the parcel layout; any reader must read position, iid, entityId,
     * categoryId, term and type in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(position);
        dest.writeString(iid);
        dest.writeString(entityId);
        dest.writeString(categoryId);
        dest.writeString(term);
        dest.writeString(type);
    }
}
