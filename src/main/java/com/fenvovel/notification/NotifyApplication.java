package com.fenvovel.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A NotifyApplication consists of application name and application version
 */
public class NotifyApplication implements JsonPacket {
    /** application name */
    private String name;
    /** application version */
    private String version;

    /**
     * NotifyApplication Constructor
     */
    public NotifyApplication() {
    }

    /* (non-Javadoc)
     * @see com.fenvovel.foundation.vo.JsonPacket#toJsonPacket()
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if (name != null) json.put("name", name);
        if (version != null) json.put("version", version);
        // os is always written as "android", whether or not name and version are set.
        json.put("os", "android");
        return json;
    }

    /**
     * Falls back to Object.toString() if JSON building fails.
     */
    @Override
    public String toString() {
        String str;
        try {
            str = toJsonPacket().toString();
        } catch (JSONException e) {
            str = super.toString();
        }
        return str;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /* (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(version);
    }

    // CREATOR Class used to rebuild NotifyApplication from Parcel
    public static final Parcelable.Creator<NotifyApplication> CREATOR = new NotifyApplicationCreator();

    /**
     * NotifyApplication Constructor for CREATOR
     * @param in parcel
     */
    protected NotifyApplication(Parcel in) {
        name = in.readString();
        version = in.readString();
    }
}
