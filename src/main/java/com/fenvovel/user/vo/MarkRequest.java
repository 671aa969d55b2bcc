/*
 * Request that marks an item with a marker identified by id and type. Both the JSON and the Parcel
 * form follow the base request fields. Null values are sent as empty strings in JSON, and the
 * Parcel stores the item, the marker id and the type name in that order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class MarkRequest extends BaseUserRequest
{
	public Item item;
	public String markerId;
	public AuthorType markerType;
	
	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		// A null item is sent as an empty string rather than an object, so the "item" value can be
		// either type.
		obj.put("item", item == null ? "" : item.toJsonPacket());
		obj.put("marker_id", markerId == null ? "" : markerId);
		obj.put("marker_type", markerType == null ? "" : markerType.name());
		
		return obj;
	}
	
	public MarkRequest()
	{
		super();
	}
	
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
        dest.writeParcelable(item, flags);
    	dest.writeString(markerId);
    	dest.writeString(markerType == null ? "" : markerType.name());
    }
	
    public static final Parcelable.Creator<MarkRequest> CREATOR = new MarkRequestCreator();

	protected MarkRequest(Parcel in)
	{
		super(in);
        item = in.readParcelable(Item.class.getClassLoader());
    	markerId = in.readString();
    	String tmp = in.readString();
    	// "" stands for no type, matching the empty string written for a null markerType; any
    	// other value must name an AuthorType constant.
    	if (!tmp.isEmpty())
    	{
    		markerType = AuthorType.valueOf(tmp);
    	}
	}

}
