/*
 * Represents a marker on an item: its id, the time it was set and whether it is removed. It
 * converts to and from JSON. writeToParcel writes id, timestamp and removed flag in that order,
 * and the Parcel constructor reads them back in the same order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemMarker implements JsonPacket
{
	public String markerId;
	public long markedUtcTimestamp;
	public boolean isRemoved;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.markerId);
		dest.writeLong(this.markedUtcTimestamp);
		// The boolean is stored as the int 1 or 0.
		dest.writeInt(this.isRemoved ? 1 : 0);
	}

	protected ItemMarker(Parcel source)
	{
		this.markerId = source.readString();
		this.markedUtcTimestamp = source.readLong();
		// Any positive int reads back as true.
		this.isRemoved = source.readInt() > 0 ? true : false;
	}

	public static final Parcelable.Creator<ItemMarker> CREATOR = new ItemMarkerCreator();

	public ItemMarker()
	{
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject obj = new JSONObject();
		// A null id is sent as an empty string, so the "marker_id" key is always present.
		obj.put("marker_id", this.markerId == null ? "" : this.markerId);
		obj.put("marked_utc_timestamp", this.markedUtcTimestamp);
		obj.put("is_removed", this.isRemoved);

		return obj;
	}

	public final void readFromJson(JSONObject source) throws JSONException
	{
		// Missing keys set the fields to null, 0 and false rather than keeping earlier values.
		this.markerId = source.has("marker_id") ? source.getString("marker_id") : null;
		this.markedUtcTimestamp = source.has("marked_utc_timestamp") ? source.getLong("marked_utc_timestamp") : 0;
		this.isRemoved = source.has("is_removed") ? source.getBoolean("is_removed") : false;
	}
}
