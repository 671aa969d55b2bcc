/*
 * Carries an attachment's data string, format string and attachment type. It writes them to JSON
 * under fixed key names and to a parcel, and has no JSON reader. Each JSON key is emitted only
 * when its field is non-null, so an empty attachment serialises as an empty object.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedbackAttachment implements JsonPacket {

    /**
     * Key names used by toJsonPacket; changing one renames that JSON field.
     */
    private static String attachmentDataKey = "attachment_data";

    private static String attachmentFormatKey = "attachment_format";

    private static String attachmentTypeKey = "attachment_type";

    private String data;
    private String format;
    private AttachmentType attachmentType;

    @Override
    public JSONObject toJsonPacket() throws JSONException {

        JSONObject json = new JSONObject();

        if (data != null) {
            json.put(attachmentDataKey, data);
        }

        if (format != null) {
            json.put(attachmentFormatKey, format);
        }

        if (attachmentType != null) {
            json.put(attachmentTypeKey, attachmentType.name());
        }

        return json;
    }

    @Override
    public String toString() {
        try {
            return toJsonPacket().toString();
        } catch (JSONException e) {
        }

        // Falls back to Object.toString only when building the JSON throws.
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(data);
        parcel.writeString(format);

        // A null type is parcelled as an empty string; the constructor checks for null or empty
        // before valueOf, so it reads back as null.
        parcel.writeString(attachmentType == null ? "" : attachmentType.name());
    }

    protected UserFeedbackAttachment(Parcel parcel) {

        data = parcel.readString();
        format = parcel.readString();

        String attachmentTypeString = parcel.readString();
        if (attachmentTypeString != null && !attachmentTypeString.isEmpty()) {
            attachmentType = AttachmentType.valueOf(attachmentTypeString);
        }
    }

    public UserFeedbackAttachment() {

    }

    public static final Parcelable.Creator<UserFeedbackAttachment> CREATOR = new UserFeedbackAttachmentCreator();
}
