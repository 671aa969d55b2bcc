/*
 * Builds an invitation request by adding a list of invited contacts, an optional category context
 * and a correlation id to the base user request. toJsonPacket adds these three values to the
 * parent's JSON packet. writeToParcel appends them after the parent's parcel data, and the
 * protected Parcel constructor reads them back in the same order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteRequest extends BaseUserRequest
{
	/**
	 * Starts as an empty list; while it stays empty, toJsonPacket leaves the "invited_contacts"
	 * key out of the packet.
	 */
	ArrayList<InvitedContact> invitedContacts = new ArrayList<InvitedContact>();

	String correlationId = "";
	ItemCategory invitationContext;

	public InviteRequest()
	{
		super();
	}

	@Override
	public JSONObject toJsonPacket()
	{
		JSONObject packet = super.toJsonPacket();

		try
		{
			// Each contact becomes its own JSON object through InvitedContact.toJsonPacket, kept
			// in list order.
			if (invitedContacts != null && !invitedContacts.isEmpty())
			{
				JSONArray invitedArray = new JSONArray();
				for (InvitedContact contact : invitedContacts)
				{
					invitedArray.put(contact.toJsonPacket());
				}
				packet.put("invited_contacts", invitedArray);
			}
			// The context is sent as its enum constant name, and the key is left out when no
			// context is set.
			if(invitationContext != null)
			{
				packet.put("invitation_context", invitationContext.name());
			}
			packet.put("correlation_id", correlationId);
		}
		catch (JSONException e)
		{
			throw sneakyThrow(e);
		}

		return packet;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(invitedContacts);

		// An empty string marks a missing context, since the reading constructor leaves the field
		// null for an empty name and calls valueOf for any other.
		dest.writeString(invitationContext == null ? "" : invitationContext.name());

		dest.writeString(correlationId);
	}

	public static final Parcelable.Creator<InviteRequest> CREATOR = new InviteRequestCreator();

	protected InviteRequest(Parcel in) {
		super(in);

		// Reads must follow the write order exactly: parent fields, then contacts, context name
		// and correlation id.
		in.readTypedList(invitedContacts, InvitedContact.CREATOR);
		final String contextName = in.readString();
		if (!contextName.isEmpty())
		{
			invitationContext = ItemCategory.valueOf(contextName);
		}
		correlationId = in.readString();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
