/*
 * Builds an item query by adding a correlation id, item id, item type, marker id, marker type and
 * name to the base user request. In the JSON form every key is always sent, with an empty string
 * for any unset value. In the parcel form the strings are written as they are and the two enums as
 * constant names, with an empty name meaning unset.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ListItemsRequest extends BaseUserRequest
{
	public String correlationId;
	public String itemId;
	public TargetType itemType;
	public String markerId;
	public AuthorType markerType;
	public String name;

	public ListItemsRequest()
	{
		super();
	}

	@Override
	public JSONObject toJsonPacket()
	{
		JSONObject packet = super.toJsonPacket();

		try
		{
			// Each null is replaced by an empty string so that every key appears in the packet.
			// For example, an unset itemType sends "item_type" as an empty string.
			packet.put("item_id", this.itemId == null ? "" : itemId);
			packet.put("correlation_id", this.correlationId == null ? "" : correlationId);
			packet.put("item_type", this.itemType == null ? "" : this.itemType.name());
			packet.put("marker_id", this.markerId == null ? "" : markerId);
			packet.put("marker_type", this.markerType == null ? "" : this.markerType.name());
			packet.put("name", this.name == null ? "" : this.name);
		}
		catch (JSONException e)
		{
			throw sneakyThrow(e);
		}

		return packet;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);

		// The parcel order puts the correlation id before the item id, unlike the JSON keys; the
		// Parcel constructor must read in this parcel order.
		dest.writeString(this.correlationId);
		dest.writeString(this.itemId);
		dest.writeString(this.itemType == null ? "" : this.itemType.name());
		dest.writeString(this.markerId);
		dest.writeString(this.markerType == null ? "" : this.markerType.name());
		dest.writeString(this.name);
	}

	public static final Parcelable.Creator<ListItemsRequest> CREATOR = new ListItemsRequestCreator();

	protected ListItemsRequest(Parcel in)
	{
		super(in);

		this.correlationId = in.readString();
		this.itemId = in.readString();

		// An empty name means no item type. Any other name is restored with valueOf, which throws
		// on a name that is not a constant.
		final String typeName = in.readString();

		if (!typeName.isEmpty())
		{
			this.itemType = TargetType.valueOf(typeName);
		}

		this.markerId = in.readString();

		// The marker type follows the same rule: an empty name leaves it null.
		final String markerTypeName = in.readString();

		if (!markerTypeName.isEmpty())
		{
			this.markerType = AuthorType.valueOf(markerTypeName);
		}

		this.name = in.readString();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
