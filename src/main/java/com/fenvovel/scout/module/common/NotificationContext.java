/*
 * Carries display settings for one notification: platform, badge count, sound, ticker and two
 * image URIs. Only sound, ticker and the two URIs reach the JSON. Platform and badgeCount travel
 * only through the parcel, which is written and read in one fixed order.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationContext implements JsonPacket {
    /**
     * Defaults to ANDROID; within this class only the Parcel constructor changes it.
     */
    private NotificationPlatform platform = NotificationPlatform.ANDROID;
    private int badgeCount;
    private String sound;
    private String ticker;
    private String imageUri;
    private String backgroundImageUri;

    public NotificationContext() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // Each key is added only when its field is non-null, so a default context gives {}.
        JSONObject object = new JSONObject();

        if (this.sound != null) {
            object.put("sound", this.sound);
        }

        if (this.ticker != null) {
            object.put("ticker", this.ticker);
        }

        if (this.imageUri != null) {
            object.put("image_uri", this.imageUri);
        }

        if (this.backgroundImageUri != null) {
            object.put("background_image_uri", this.backgroundImageUri);
        }

        return object;
    }

    @Override
    public String toString() {
        try {
            return this.toJsonPacket().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }

    // Parcelling part
    public static final Parcelable.Creator<NotificationContext> CREATOR = new NotificationContextCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel constructor reads these six values in exactly this order; platform is stored
        // by constant name, so it must be non-null here.
        parcel.writeInt(this.badgeCount);
        parcel.writeString(this.sound);
        parcel.writeString(this.ticker);
        parcel.writeString(this.platform.name());
        parcel.writeString(this.imageUri);
        parcel.writeString(this.backgroundImageUri);
    }

    protected NotificationContext(Parcel parcel) {
        this.badgeCount = parcel.readInt();
        this.sound = parcel.readString();
        this.ticker = parcel.readString();
        this.platform = NotificationPlatform.valueOf(parcel.readString());
        this.imageUri = parcel.readString();
        this.backgroundImageUri = parcel.readString();
    }
}
