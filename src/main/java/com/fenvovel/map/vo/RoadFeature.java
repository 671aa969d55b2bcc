/*
 * Holds one road feature (polylines, road class, structure type, one-way type, label, description,
 * length and names) and moves it through an Android Parcel. The three enum fields are parceled by
 * constant name, with null written as an empty string. The Parcel constructor reads every field in
 * the exact order writeToParcel writes it.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

public class RoadFeature implements JsonPacket {


    /**
     * Initialized here because the Parcel constructor reads straight into this list and into
     * names.
     */
    private ArrayList<Polyline> polylines = new ArrayList<Polyline>();
    private RoadClass kind;
    private RoadStructureType category;
    private String label;
    private String description;
    private long length;
    private OneWayType priority;
    private ArrayList<FeatureName> names = new ArrayList<FeatureName>();

    public RoadFeature() {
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
        dest.writeTypedList(polylines);
        // A null enum is written as "" so writeString always gets a value, and the reader turns ""
        // back into null.
        dest.writeString(this.kind == null ? "" : this.kind.name());
        dest.writeString(this.category == null ? "" : this.category.name());
        dest.writeString(this.label);
        dest.writeString(this.description);
        dest.writeLong(this.length);
        dest.writeString(this.priority == null ? "" : this.priority.name());
        dest.writeTypedList(this.names);
    }

    protected RoadFeature(Parcel in) {
        // Polylines come first, matching the first write in writeToParcel.
        in.readTypedList(polylines, com.fenvovel.map.vo.Polyline.CREATOR);
        String tempKind = in.readString();
        // valueOf throws IllegalArgumentException if the parceled text is not a RoadClass constant
        // name; the same holds for the two enums below.
        if (tempKind != null && !tempKind.isEmpty()) {
            this.kind = RoadClass.valueOf(tempKind);
        }
        String tempcategory = in.readString();
        if (tempcategory != null && !tempcategory.isEmpty()) {
            this.category = RoadStructureType.valueOf(tempcategory);
        }
        this.label = in.readString();
        this.description = in.readString();
        this.length = in.readLong();
        String temppriority = in.readString();
        if (temppriority != null && !temppriority.isEmpty()) {
            this.priority = OneWayType.valueOf(temppriority);
        }
        in.readTypedList(this.names, com.fenvovel.map.vo.FeatureName.CREATOR);
    }

    public static final Parcelable.Creator<RoadFeature> CREATOR = new Parcelable.Creator<RoadFeature>() {
        @Override
        public RoadFeature createFromParcel(Parcel source) {
            return new RoadFeature(source);
        }

        @Override
        public RoadFeature[] newArray(int size) {
            return new RoadFeature[size];
        }
    };
}
