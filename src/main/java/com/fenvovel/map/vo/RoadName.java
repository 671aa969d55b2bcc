/*
 * Pairs a full name and a short name, each a Name object, and converts them to and from JSON under
 * "name" and "short_name" and through an Android Parcel. Each part is optional: it is written only
 * when set and read only when its key is present. Each Name converts its own contents.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class RoadName implements JsonPacket {
    public Name name;
    public Name shortName;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        if (this.name != null) {
            jsonObject.put("name", name.toJsonPacket());
        }
        if (this.shortName != null) {
            jsonObject.put("short_name", shortName.toJsonPacket());
        }
        return jsonObject;
    }


    public final void fromJsonPacket(final JSONObject object) throws JSONException {
        // An absent key leaves the field unchanged, so parsing into a reused object keeps the
        // earlier value.
        if (object.has("name")) {
            this.name = new Name();
            this.name.fromJsonPacket(object.getJSONObject("name"));
        }
        if (object.has("short_name")) {
            this.shortName = new Name();
            this.shortName.fromJsonPacket(object.getJSONObject("short_name"));
        }
    }


    public RoadName() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and readParcelable then returns null, so an unset part
        // stays null after the trip.
        dest.writeParcelable(this.name, flags);
        dest.writeParcelable(this.shortName, flags);
    }

    protected RoadName(Parcel in) {
        // Read order must match the write order: name first, then shortName.
        this.name = in.readParcelable(Name.class.getClassLoader());
        this.shortName = in.readParcelable(Name.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoadName> CREATOR = new Parcelable.Creator<RoadName>() {
        @Override
        public RoadName createFromParcel(Parcel source) {
            return new RoadName(source);
        }

        @Override
        public RoadName[] newArray(int size) {
            return new RoadName[size];
        }
    };
}
