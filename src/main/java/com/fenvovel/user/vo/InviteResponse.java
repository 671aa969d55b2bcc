/*
 * Holds the invitations returned by an invite call, filled either from a JSON packet or from a
 * parcel. fromJsonPacket lets the base response read its own fields first and then rebuilds the
 * list from the "invitations" array. writeToParcel writes the list right after the base fields,
 * and the Parcel constructor reads it back in that position.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteResponse extends BaseServiceResponse
{
	private ArrayList<Invitation> invitations = new ArrayList<Invitation>();

	@Override
	public final void fromJsonPacket(JSONObject packet) throws JSONException
	{
		super.fromJsonPacket(packet);
		// When the key is absent, the list keeps whatever it held before.
		if (packet.has("invitations"))
		{
			if (invitations == null)
			{
				invitations = new ArrayList<>();
			}
			else
			{
				// Clearing keeps the same list instance and stops a second parse from adding its
				// entries to the earlier ones.
				invitations.clear();
			}

			JSONArray invitationsArray = packet.getJSONArray("invitations");

			for (int i = 0; i < invitationsArray.length(); i++)
			{
				Invitation invitation = new Invitation();
				invitation.fromJsonPacket(invitationsArray.getJSONObject(i));
				invitations.add(invitation);
			}
		}
	}

	public InviteResponse()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeTypedList(invitations);
	}

	public static final Parcelable.Creator<InviteResponse> CREATOR = new InviteResponseCreator();

	protected InviteResponse(Parcel in) {
		super(in);
		if (invitations == null)
		{
			invitations = new ArrayList<>();
		}
		else
		{
			invitations.clear();
		}
		// The list is read only after super(in) has consumed the base fields, matching the write
		// order.
		in.readTypedList(invitations, Invitation.CREATOR);
	}

}
