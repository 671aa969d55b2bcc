/*
 * Describes one scheduled alert: an enabled flag, a time of day as hour, minute and second
 * strings, a time zone, the days of the week and a delivery channel. It converts the alert to JSON
 * and to and from an Android Parcel. The JSON form leaves out every null field except enabled and
 * nests the channel's own JSON under its key.
 */
package com.fenvovel.scout.service.alert;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Alert implements JsonPacket {
    /**
     * These key names are used only by toJsonPacket; nothing in this class reads JSON back.
     */
    private static String enabledKey = "enabled";
    private static String hourKey = "hour";
    private static String minuteKey = "minute";
    private static String secondKey = "second";
    private static String localTimezoneKey = "local_timezone";
    private static String daysOfWeekKey = "days_of_week";
    private static String channelKey = "channel";


    public boolean enabled;
    public String hour;
    public String minute;
    public String second;
    public String localTimezone;
    public ArrayList<String> daysOfWeek;
    public AlertChannel channel;

    public Alert() {

    }

    public Alert(boolean enabled, String hour, String minute, String second,
                 String localTimezone, ArrayList<String> daysOfWeek, AlertChannel channel) {

        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.localTimezone = localTimezone;
        this.daysOfWeek = daysOfWeek;
        this.channel = channel;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // enabled is written unconditionally, so a default-constructed Alert serialises as just
        // {"enabled":false}.
        jsonObject.put(enabledKey, enabled);
        if (hour != null) {
            jsonObject.put(hourKey, hour);
        }
        if (minute != null) {
            jsonObject.put(minuteKey, minute);
        }
        if (second != null) {
            jsonObject.put(secondKey, second);
        }
        if (localTimezone != null) {
            jsonObject.put(localTimezoneKey, localTimezone);
        }
        // An empty list still gives an empty array, while null leaves the key out. Elements are
        // copied in list order.
        if (daysOfWeek != null) {
            JSONArray array = new JSONArray();
            for (String day : daysOfWeek) {
                array.put(day);
            }
            jsonObject.put(daysOfWeekKey, array);
        }
        if (channel != null) {
            jsonObject.put(channelKey, channel.toJsonPacket());
        }

        return jsonObject;
    }

    @Override
    public String toString() {
        // If building the JSON fails, the stack trace is printed and Object's identity string is
        // returned, so logging an Alert never throws a JSONException.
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
        // The write order here must match the Parcel constructor exactly, because a Parcel carries
        // no field names. enabled travels as a single byte, 1 or 0.
        parcel.writeByte(enabled ? (byte) 1 : (byte) 0);
        parcel.writeString(hour);
        parcel.writeString(minute);
        parcel.writeString(second);
        parcel.writeString(localTimezone);
        parcel.writeStringList(daysOfWeek);
        parcel.writeParcelable(channel, i);
    }

    public static final Parcelable.Creator<Alert> CREATOR = new AlertCreator();

    protected Alert(Parcel in) {
        enabled = in.readByte() != 0;
        hour = in.readString();
        minute = in.readString();
        second = in.readString();
        localTimezone = in.readString();
        // A null list written by writeStringList comes back as null here, and a null channel comes
        // back as null from readParcelable.
        daysOfWeek = in.createStringArrayList();
        channel = in.readParcelable(AlertChannel.class.getClassLoader());
    }
}
