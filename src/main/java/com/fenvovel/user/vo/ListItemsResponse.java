/*
 * Holds the items returned by a list call. fromJsonPacket adds each element of the "items" array
 * as an Item read through readFromJson, and toJsonPacket writes the items back out. The parcel
 * form writes and reads them as a typed list after the base fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListItemsResponse extends BaseServiceResponse
{
	/**
	 * Public and initialized, so callers and both readers always find a list to use.
	 */
	public ArrayList<Item> items = new ArrayList<Item>();

	@Override
	public final void fromJsonPacket(JSONObject packet) throws JSONException
	{
		super.fromJsonPacket(packet);

		if (packet.has("items"))
		{
			JSONArray itemsArray = packet.getJSONArray("items");

			// Items are added after whatever the list already holds, in array order.
			for (int i = 0; i < itemsArray.length(); i++)
			{
				JSONObject itemObj = itemsArray.getJSONObject(i);
				Item item = new Item();
				item.readFromJson(itemObj);

				items.add(item);
			}
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject packet = super.toJsonPacket();

		// An empty list leaves the "items" key out of the packet.
		if (!items.isEmpty())
		{
			JSONArray itemsArray = new JSONArray();

			for (Item item : items)
			{
				JSONObject itemJson = item.toJsonPacket();
				itemsArray.put(itemJson);
			}

			packet.put("items", itemsArray);
		}

		return packet;
	}

	public ListItemsResponse()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeTypedList(this.items);
	}

	public static final Parcelable.Creator<ListItemsResponse> CREATOR = new ListItemsResponseCreator();

	protected ListItemsResponse(Parcel in)
	{
		super(in);
		// The field initializer has already run by this point, so readTypedList has a list to fill
		// after super(in) has read the base fields.
		in.readTypedList(this.items, Item.CREATOR);
	}

}
