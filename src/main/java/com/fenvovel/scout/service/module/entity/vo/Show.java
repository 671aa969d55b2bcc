/*
 * Holds a show title and its list of genre strings. It is parceled as the title followed by the
 * string list and read back in that order.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Show class for parceling and converting to JSON data.
 *
 */
public class Show implements JsonPacket {

    public static final Parcelable.Creator<Show> CREATOR = new ShowCreator();

    private String title;

    private ArrayList<String> genres = new ArrayList<String>();

    public Show() {
    }

    protected Show(Parcel in) {
        title = in.readString();
        // readStringList fills the list created at declaration in place, and the field is never
        // reassigned, so genres is never null after unparceling.
        in.readStringList(genres);
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(genres);
    }

}
