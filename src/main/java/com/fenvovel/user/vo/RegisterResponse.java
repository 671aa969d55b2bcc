/*
 * Adds no fields: JSON and parcel writing are inherited from BaseServiceResponse, and the parcel
 * constructor only forwards to it, so both sides stay in step.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

/**
 * Response to a registration; callers read only its status.
 */
public class RegisterResponse extends BaseServiceResponse
{
	public RegisterResponse()
	{
	}

	protected RegisterResponse(Parcel in)
	{
		super(in);
	}

	public static final Parcelable.Creator<RegisterResponse> CREATOR = new RegisterResponseCreator();
}
