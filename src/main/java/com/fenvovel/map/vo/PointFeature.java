/*
 * Holds a map point feature with ids, type, name, code, rank, label, raw ids, style category, an
 * optional polyline, timestamps and an extra string. Its fields are private and are filled only by
 * the Parcel constructor. writeToParcel and that constructor share one fixed field order of twelve
 * values.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

public class PointFeature implements JsonPacket {
    private ArrayList<Integer> ids = new ArrayList<>();
    private PointType featureType;
    private String featureName;
    private String featureCode; 
    private int rank;
    
    private String label; 
    private ArrayList<Integer> rawIds = new ArrayList<>();
    private FontStyle category;
    private Polyline polyline;
    private ArrayList<Long> times = new ArrayList<>();;
    private long stamp;
    private String extra;
    
    
    public PointFeature() {
        
    }
    
    @Override
    public JSONObject toJsonPacket() {
        return null;
    }
    protected PointFeature(Parcel in) {
        in.readList(ids, Integer.class.getClassLoader());
        // An empty or null string leaves featureType null, matching the empty string writeToParcel
        // writes for a null type.
        String type = in.readString();
        if (type != null && !type.isEmpty()) {
            featureType = PointType.valueOf(type);
        }
        
        featureName = in.readString();
        featureCode = in.readString();
        rank = in.readInt();
        label = in.readString();
        in.readList(rawIds, Integer.class.getClassLoader());
        
        String cat = in.readString();
        // Category uses the same empty-string convention for a null FontStyle.
        if (cat != null && !cat.isEmpty()) {
            category = FontStyle.valueOf(cat);
        }
        // The polyline is read with Polyline's class loader and may come back null if none was
        // written.
        polyline = in.readParcelable(Polyline.class.getClassLoader());
        
        in.readList(times, Long.class.getClassLoader());
        stamp = in.readLong();
        extra = in.readString();
    }

    public static final Parcelable.Creator<PointFeature> CREATOR = new PointFeatureCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(ids);
        // Null enums are written as empty strings so each slot always holds a string and later
        // fields stay aligned.
        dest.writeString(featureType == null ? "" : featureType.name());
        dest.writeString(featureName);
        dest.writeString(featureCode);
        dest.writeInt(rank);
        dest.writeString(label);
        dest.writeList(rawIds);
        dest.writeString(category == null ? "" : category.name());
        dest.writeParcelable(polyline, flags);
        dest.writeList(times);
        dest.writeLong(stamp);
        dest.writeString(extra);
    }

}
