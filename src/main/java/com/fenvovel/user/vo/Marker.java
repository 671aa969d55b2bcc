/*
 * Describes one marker: its id, author type, label, last modified time and deleted flag, with
 * conversions to and from JSON and Parcel form. JSON uses "type" for the author type and writes
 * empty strings for null text fields. The Parcel holds id, label, type name, timestamp and flag,
 * and the Parcel constructor reads them back in that same order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class Marker implements JsonPacket
{
	public String markerId;
	public AuthorType type;
	public String label;
	public long modifiedUtcTimestamp;
	public boolean isDeleted;
	
	public Marker()
	{
	}
	
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		markerId = (o.has("marker_id"))    ? o.getString("marker_id")  : null;
		// A missing or empty "type" gives null, so a packet written from a null type reads back as
		// null; any other value must name an AuthorType constant.
		type     = (o.has("type") && !o.getString("type").isEmpty()) ? AuthorType.valueOf(o.getString("type")) : null;
		label    = (o.has("label"))        ? o.getString("label")     : null;
		// Missing numeric and boolean fields default to 0 and false.
		modifiedUtcTimestamp = (o.has("modified_utc_timestamp")) ? o.getLong("modified_utc_timestamp") : 0;
		isDeleted = o.has("is_deleted") && o.getBoolean("is_deleted");
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject obj = new JSONObject();
		// Null text becomes "", so a packet with "marker_id": "" reads back as markerId "" rather
		// than null.
		obj.put("marker_id", markerId == null ? "" : markerId);
		obj.put("type", type == null ? "" : type.name());
		obj.put("label", label == null ? "" : label);
		obj.put("modified_utc_timestamp", modifiedUtcTimestamp);
		obj.put("is_deleted", isDeleted);
		
		return obj;
	}

    @Override
    public int describeContents() {
    	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	dest.writeString(markerId);
    	dest.writeString(label);
    	// The type goes after the label, not in field order, and the constructor also reads it
    	// third.
    	dest.writeString(type == null ? "" : type.name());
    	dest.writeLong(modifiedUtcTimestamp);
    	// The flag is stored as an int, 1 or 0, and read back as true for any value above zero.
    	dest.writeInt(isDeleted ? 1 : 0);
    }
	
	protected Marker(Parcel in)
	{
    	markerId = in.readString();
    	label = in.readString();
    	String tmp = in.readString();
    	if (!tmp.isEmpty())
    	{
    		type = AuthorType.valueOf(tmp);
    	}
    	modifiedUtcTimestamp = in.readLong();
    	isDeleted = in.readInt() > 0;
	}

    public static final Parcelable.Creator<Marker> CREATOR = new MarkerCreator();

}
