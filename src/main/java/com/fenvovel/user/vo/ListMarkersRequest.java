/*
 * Carries the marker filter (id, type and label) for a marker listing call, serialised both as a
 * JSON packet and as an Android Parcel on top of the base request fields. Null fields become empty
 * strings in JSON, and the Parcel constructor must read values in exactly the order writeToParcel
 * writes them.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class ListMarkersRequest extends BaseUserRequest
{
	public String markerId;
	public AuthorType markerType;
	public String label;

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();

		obj.put("marker_id", markerId == null ? "" : markerId);
		// A null markerType goes out as an empty string; otherwise its constant name is sent.
		obj.put("marker_type", markerType == null ? "" : markerType.name());
		obj.put("label", label == null ? "" : label);

		return obj;
	}

	public ListMarkersRequest()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);

    	dest.writeString(markerId);
    	// Writing "" for a null type keeps this slot a non-null string, so the constructor's
    	// isEmpty check below can run on it.
    	dest.writeString(markerType == null ? "" : markerType.name());
    	dest.writeString(label);
    }

   public static final Parcelable.Creator<ListMarkersRequest> CREATOR = new ListMarkersRequestCreator();

	protected ListMarkersRequest(Parcel in)
	{
		super(in);

    	markerId = in.readString();
    	String tmp = in.readString();
    	// An empty string means no type was set, so markerType stays null; any other value must
    	// match an AuthorType constant name or valueOf throws.
    	if (!tmp.isEmpty())
    	{
    		markerType = AuthorType.valueOf(tmp);
    	}
    	label = in.readString();
	}

}
