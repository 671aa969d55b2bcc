/*
 * Holds the markers returned by a listing call and moves them between JSON and Parcel form.
 * fromJsonPacket builds one Marker per element of the "markers" array, and toJsonPacket writes
 * that array back only when the list is non-empty. The Parcel constructor restores the list
 * through Marker.CREATOR after the base fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListMarkersResponse extends BaseServiceResponse
{
	public ArrayList<Marker>  markers = new ArrayList<Marker>();
	
	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);

		// A missing "markers" key leaves the list as it was; entries are appended without clearing
		// it first.
		if (o.has("markers"))
		{
			JSONArray ary = o.getJSONArray("markers");
			for (int i = 0; i < ary.length(); i++)
			{
				Marker item = new Marker();
				item.fromJsonPacket(ary.getJSONObject(i));
				markers.add(item);
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();

		// An empty list leaves the key out entirely rather than sending an empty array.
		if (!markers.isEmpty())
		{
			JSONArray ary = new JSONArray();				
			for (Marker item : markers)
			{
				ary.put(item.toJsonPacket());
			}
			o.put("markers", ary);
		}

		return o;
	}

	public ListMarkersResponse()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);

        dest.writeTypedList(markers);
    }

    public static final Parcelable.Creator<ListMarkersResponse> CREATOR = new ListMarkersResponseCreator();

	protected ListMarkersResponse(Parcel in)
	{
		super(in);

		// Reads into the list made by the field initializer, which runs after super(in) and before
		// this line.
		in.readTypedList(markers, Marker.CREATOR);
	}

}
