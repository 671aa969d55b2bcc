/*
 * Result of a mark call holding the marked item, read from "marked_item" through Item.readFromJson
 * and written back through Item.toJsonPacket. The Parcel form is the base fields followed by the
 * item as a nested parcelable.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkResponse extends BaseServiceResponse
{
	public Item markedItem;
	
	@Override
	public final void fromJsonPacket(JSONObject o) throws JSONException
	{
		super.fromJsonPacket(o);
		
        // Without "marked_item" the field keeps its previous value, which is null on a new
        // response.
        if (o.has("marked_item"))
        {
        	markedItem = new Item();
			markedItem.readFromJson(o.getJSONObject("marked_item"));
        }
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject o = super.toJsonPacket();

		// A null item leaves the key out.
		if (markedItem != null)
		{
			o.put("marked_item", markedItem.toJsonPacket());
		}
				
		return o;
	}
	
	public MarkResponse()
	{
		super();
	}

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    	super.writeToParcel(dest, flags);
    	dest.writeParcelable(markedItem, flags);
    }

	protected MarkResponse(Parcel in)
	{
		super(in);
	
		markedItem = in.readParcelable(Item.class.getClassLoader());
	}

    public static final Parcelable.Creator<MarkResponse> CREATOR = new MarkResponseCreator();

}
