/*
 * Gathers a user's feedback: question, free-text comments, a list of answers, attachments and
 * extra info. toJsonPacket includes only the fields that are set, except comments, which always
 * appears. writeToParcel and the parcel constructor copy all five fields in one order. The lists
 * are read back into the instances created at construction.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class defines a user feedback data
 *
 */
public class Feedback implements JsonPacket {

    // User question
    public String question;

    // User comments
    public String comments;

    // User answer list
    public ArrayList<String> answers = new ArrayList<String>();

    // User attachments
    private ArrayList<UserFeedbackAttachment> attachments = new ArrayList<UserFeedbackAttachment>();

    // User additional info
    private String additionalInfo;

    /**
     * These key names are used by toJsonPacket; answers go under answer_list.
     */
    private static String questionKey = "question";

    private static String commentsKey = "comments";

    private static String answerListKey = "answer_list";

    private static String attachmentsKey = "attachments";

    private static String additionalInfoKey = "additional_info";

    /**
     * Constructor
     */
    public Feedback ()
    {
        super ();
    }


    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
        throws JSONException
	{
        // Create an empty JSON object
        JSONObject json =  new JSONObject();

        // Add the parameters that are set into the JSON object
        if (question != null) {
            json.put(questionKey, question);
        }
        if (comments != null) {
            json.put(commentsKey, comments);
        } else {
            // Missing comments are written as an empty string
            json.put(commentsKey, "");
        }
        // Null or empty lists leave their keys out, so the receiver sees no answer_list or
        // attachments rather than empty arrays.
        if (answers != null && !answers.isEmpty()) {
            JSONArray array = new JSONArray();
            for (String answer : answers) {
                array.put(answer);
            }
            json.put(answerListKey, array);
        }
        if (attachments != null && !attachments.isEmpty()) {
            JSONArray array = new JSONArray();
            for (UserFeedbackAttachment attachment : attachments) {
                // Each attachment supplies its own nested JSON object.
                array.put(attachment.toJsonPacket());
            }
            json.put(attachmentsKey, array);
        }

        if (additionalInfo != null) {
            json.put(additionalInfoKey, additionalInfo);
        }

        // Return the result
        return json;
	}

    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        try {
            return toJsonPacket ().toString ();
        } catch (JSONException e) {
            // Falls back to Object's identity string if building the JSON fails.
            return super.toString ();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents ()
    {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(question);
        out.writeString(comments);
        // Lists are written as counted sequences, which the constructor reads back at the same
        // positions.
        out.writeStringList(answers);
        out.writeTypedList(attachments);
        out.writeString(additionalInfo);
    }

    public static final Parcelable.Creator<Feedback> CREATOR = new FeedbackCreator();

    protected Feedback(Parcel source)
    {
        question = source.readString();
        comments = source.readString();
        // readStringList fills the answers list created by the field initialiser, which runs
        // before this body; the same holds for attachments below.
        source.readStringList(answers);
        source.readTypedList(attachments, UserFeedbackAttachment.CREATOR);
        // additionalInfo is last on both sides; moving a write without moving the matching read
        // misaligns every later field.
        additionalInfo = source.readString();
    }
}
