/*
 * Requests the accounts a user follows and adds nothing to the base user request, so its JSON
 * packet and parcel contents are exactly the parent's.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ListFollowsRequest extends BaseUserRequest
{
	public ListFollowsRequest()
	{
		super();
	}

	@Override
	public JSONObject toJsonPacket()
	{
		return super.toJsonPacket();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
	}

	public static final Parcelable.Creator<ListFollowsRequest> CREATOR = new ListFollowsRequestCreator();

	protected ListFollowsRequest(Parcel in)
	{
		super(in);
	}
}
