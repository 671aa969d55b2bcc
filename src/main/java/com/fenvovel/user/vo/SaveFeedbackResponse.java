/*
 * Carries no fields of its own; the parcel constructor forwards to BaseServiceResponse and writing
 * and JSON parsing are inherited, so the format is the base one.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

/**
 * Response to a feedback submission; callers read only its status.
 */
public class SaveFeedbackResponse extends BaseServiceResponse
{
	public SaveFeedbackResponse()
	{
	}

	protected SaveFeedbackResponse(Parcel in)
	{
		super(in);
	}

	public static final Parcelable.Creator<SaveFeedbackResponse> CREATOR = new SaveFeedbackResponseCreator();
}
