/*
 * Holds a notification activity type and an id. It turns them into a JSON object with optional
 * type and id keys, and into a Parcel as two strings. The Parcel constructor reads those two
 * strings in the same order and maps the type text back through NotifyActivityType.fromString;
 * toString prints the JSON form.
 */
package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyPushClientData implements JsonPacket
{
    NotifyActivityType type;
    String id;

    public NotifyPushClientData()
    {
    }

    @Override
    public JSONObject toJsonPacket()
            throws JSONException
    {
        JSONObject json = new JSONObject();
        // Null fields are left out of the JSON instead of being written as JSON null.
        if (type != null)
            json.put("type", type);
        if (id != null)
            json.put("id", id);
        return json;
    }

    @Override
    public String toString()
    {
        String str;
        try
        {
            str = toJsonPacket()
                    .toString();
        }
        catch (JSONException e)
        {
            // If building the JSON fails, falls back to Object.toString, so toString does not pass
            // on a JSONException.
            str = super.toString();
        }
        return str;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // type must be non-null here because toString() is called on it, whereas toJsonPacket
        // accepts a null type.
        dest.writeString(type.toString());
        dest.writeString(id);
    }

    public static final Parcelable.Creator<NotifyPushClientData> CREATOR = new NotifyPushClientDataCreator();

    protected NotifyPushClientData(Parcel in)
    {
        // Reads in the order writeToParcel wrote, type first and then id.
        type = NotifyActivityType.fromString(in.readString());
        id = in.readString();
    }
}
