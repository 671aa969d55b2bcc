/*
 * Carries rating statistics: an average, a count, a source name and a URL, parceled as a double,
 * an int, a string and a string. The Parcel constructor reads them in exactly that order; swapping
 * the double and int reads would misread the data.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StarRatingStatistics class for parceling and converting to JSON data.
 *
 */
public class StarRatingStatistics implements JsonPacket {

    public static final Parcelable.Creator<StarRatingStatistics> CREATOR = new StarRatingStatisticsCreator();

    private double average;

    private int count;

    private String sourceName;

    private String url;

    public StarRatingStatistics() {
    }

    public String toString() {
        try {
            // toJsonPacket() declares no JSONException; this keeps the catch legal
            if (false) {
                throw (JSONException) null;
            }
            // toJsonPacket returns a new empty object, so this yields "{}" whatever the fields
            // hold.
            return toJsonPacket().toString();
        }
        catch (JSONException e) {
            return super.toString();
        }
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(average);
        dest.writeInt(count);
        dest.writeString(sourceName);
        dest.writeString(url);
    }

    protected StarRatingStatistics(Parcel in) {
        // Reads must stay in write order because Parcel values carry no field names.
        average = in.readDouble();
        count = in.readInt();
        sourceName = in.readString();
        url = in.readString();
    }

}
