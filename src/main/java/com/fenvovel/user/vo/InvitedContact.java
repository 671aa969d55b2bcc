/*
 * Represents one invited contact: a contact string paired with its InviteContactType, sent as JSON
 * or passed in a parcel. In both forms the type travels by its enum constant name, and the Parcel
 * constructor turns it back with valueOf, so contact must be written and read before type.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitedContact implements JsonPacket
{
	String contact;
	InviteContactType type;

	public InvitedContact()
	{
		super();
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException
	{
		JSONObject obj = new JSONObject();
		obj.put("contact", contact);
		obj.put("type", type.name());

		return obj;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(contact);
		dest.writeString(type.name());
	}

	public static final Parcelable.Creator<InvitedContact> CREATOR = new InvitedContactCreator();

	protected InvitedContact(Parcel in)
	{
		contact = in.readString();
		// valueOf throws IllegalArgumentException if the parcel holds a name that is not a
		// constant of the enum.
		type = InviteContactType.valueOf(in.readString());
	}

	@Override
	public String toString()
	{
		try
		{
			// Shows the JSON form, and falls back to the default Object text if building it
			// throws.
			return toJsonPacket().toString();
		}
		catch (JSONException e)
		{
			return super.toString();
		}
	}
}
