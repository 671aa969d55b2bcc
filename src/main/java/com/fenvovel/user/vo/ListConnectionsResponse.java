/*
 * Carries the connections returned for a list request. fromJsonPacket reads the base fields and
 * then rebuilds the list from the "connections" array. toJsonPacket writes the list back out the
 * same way. The parcel form writes the list after the base fields and reads it into a fresh list.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListConnectionsResponse extends BaseServiceResponse
{
	/**
	 * Null until fromJsonPacket or the Parcel constructor creates it.
	 */
	private List<Connection> connections;

	@Override
	public final void fromJsonPacket(JSONObject packet) throws JSONException
	{
		super.fromJsonPacket(packet);

		JSONArray connectionsArray = null;
		if (packet.has("connections"))
		{
			connectionsArray = packet.getJSONArray("connections");
		}

		// The list is created or cleared even when the key is missing. After any parse it is
		// therefore non-null and holds only this packet's connections; an absent key gives an
		// empty list.
		if (connections == null)
		{
			connections = new ArrayList<>();
		}
		else
		{
			connections.clear();
		}

		if (connectionsArray != null)
		{
			for (int i = 0; i < connectionsArray.length(); i++)
			{
				Connection connection = new Connection();
				// Each element is parsed by Connection's own parser and added in array order.
				connection.parseFromJson(connectionsArray.getJSONObject(i));
				connections.add(connection);
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject packet = super.toJsonPacket();

		// The List is written as a JSONArray of connection packets.
		if (connections != null)
		{
			// Reached only for a non-null list: an empty list still writes an empty "connections"
			// array, while a null list leaves the key out.
			JSONArray connectionsArray = new JSONArray();
			for (Connection connection : connections)
			{
				connectionsArray.put(connection.toJsonPacket());
			}
			packet.put("connections", connectionsArray);
		}

		return packet;
	}

	public ListConnectionsResponse()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeTypedList(connections);
	}

	public static final Parcelable.Creator<ListConnectionsResponse> CREATOR = new ListConnectionsResponseCreator();

	public ListConnectionsResponse(Parcel in)
	{
		super(in);
		// A new list is needed here because the field has no initializer.
		connections = new ArrayList<>();
		in.readTypedList(connections, Connection.CREATOR);
	}
}
