/*
 * Extends the base user request with user id, carrier, email and a list of feedback topics, each
 * topic turned into JSON by its own toJsonPacket. The parcel carries the same fields in the same
 * order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request to submit user feedback: the carrier, an optional contact address and the topics.
 */
public class SaveFeedbackRequest extends BaseUserRequest
{
	public String userId;
	public String carrier;
	public String email;
	public ArrayList<FeedbackTopic> topics = new ArrayList<FeedbackTopic>();

	@Override
	@SneakyThrows
	public JSONObject toJsonPacket()
	{
		JSONObject obj = super.toJsonPacket();
		obj.put("user_id", userId);
		obj.put("carrier", carrier);
		// A null userId, carrier or email drops that key, since JSONObject.put with null removes
		// it.
		obj.put("email", email);
		// An empty list leaves the "topics" key out altogether rather than sending []; the list
		// itself must not be null.
		if (!topics.isEmpty())
		{
			JSONArray arr = new JSONArray();
			for (FeedbackTopic topic : topics)
			{
				arr.put(topic.toJsonPacket());
			}
			obj.put("topics", arr);
		}

		return obj;
	}

	public SaveFeedbackRequest()
	{
		super();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		dest.writeString(userId);
		dest.writeString(carrier);
		dest.writeString(email);
		dest.writeTypedList(topics);
	}

	public static final Parcelable.Creator<SaveFeedbackRequest> CREATOR = new SaveFeedbackRequestCreator();

	protected SaveFeedbackRequest(Parcel in)
	{
		super(in);
		userId = in.readString();
		carrier = in.readString();
		email = in.readString();
		in.readTypedList(topics, FeedbackTopic.CREATOR);
	}
}
