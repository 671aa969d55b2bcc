/*
 * Describes how an alert is delivered: a channel type, an optional message body, a list of
 * recipients and a notification type. It serialises to JSON with null fields left out and the
 * message body's own JSON nested inside. It travels through an Android Parcel whose read order
 * mirrors its write order.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertChannel implements JsonPacket {
    private static String typeKey = "type";
    private static String messageBodyKey = "message_body";
    private static String recipientsListKey = "recipients_list";
    private static String notificationTypeKey = "notification_type";

    public String type;
    public AlertMessageBody messageBody;
    public ArrayList<String> recipientsList;
    public String notificationType;

    public AlertChannel() {

    }

    public AlertChannel(String type, AlertMessageBody messageBody, ArrayList<String> recipientsList, String notificationType) {
        this.type = type;
        this.messageBody = messageBody;
        this.recipientsList = recipientsList;
        this.notificationType = notificationType;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (type != null) {
            jsonObject.put(typeKey, type);
        }
        if (messageBody != null) {
            jsonObject.put(messageBodyKey, messageBody.toJsonPacket());
        }
        if (recipientsList != null) {
            // Recipients keep their list order, and an empty list gives an empty array rather than
            // dropping the key.
            JSONArray array = new JSONArray();
            for (String strs : recipientsList) {
                array.put(strs);
            }
            jsonObject.put((recipientsListKey), array);
        }
        if (notificationType != null) {
            jsonObject.put(notificationTypeKey, notificationType);
        }

        return jsonObject;
    }


    @Override
    public String toString() {
        // If building the JSON fails, the stack trace is printed and Object's default string is
        // returned instead.
        String s;
        try {
            JSONObject jsonObject = toJsonPacket();
            s = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            s = super.toString();
        }
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written as type, message body, recipients, notification type, and the Parcel
        // constructor reads them in that order. Changing one side without the other shifts every
        // later field.
        parcel.writeString(type);
        parcel.writeParcelable(messageBody, i);
        parcel.writeStringList(recipientsList);
        parcel.writeString(notificationType);
    }
    public static final Parcelable.Creator<AlertChannel> CREATOR = new AlertChannelCreator();

    protected AlertChannel(Parcel in) {
        type = in.readString();
        // AlertMessageBody's class loader is passed so the nested parcelable can be created on the
        // reading side.
        messageBody = in.readParcelable(AlertMessageBody.class.getClassLoader());
        recipientsList = in.createStringArrayList();
        notificationType = in.readString();
    }
}
