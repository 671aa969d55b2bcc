/*
 * Logout result that adds no fields, so both construction paths and the Parcel layout are those of
 * the base response.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

public class LogoutResponse extends BaseServiceResponse
{
	public LogoutResponse()
	{
		super();
	}

	protected LogoutResponse(Parcel in)
	{
		super(in);
	}

    public static final Parcelable.Creator<LogoutResponse> CREATOR = new LogoutResponseCreator();

}
