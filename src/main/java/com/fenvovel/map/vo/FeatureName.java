/*
 * Carries a name and its language through a Parcel. writeToParcel writes the name and then the
 * language, and the Parcel constructor reads them back in that same order.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONObject;

/**
 * One name of a road feature and the language it is in; it travels only through a Parcel.
 */
public class FeatureName implements JsonPacket {
    public String name;
    public String language;

    public FeatureName() {
    }

    @Override
    public JSONObject toJsonPacket() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(language);
    }

    protected FeatureName(Parcel in) {
        // Either string may be null, and a Parcel writes a null string and reads it back as null.
        name = in.readString();
        language = in.readString();
    }

    public static final Parcelable.Creator<FeatureName> CREATOR = new FeatureNameCreator();
}
