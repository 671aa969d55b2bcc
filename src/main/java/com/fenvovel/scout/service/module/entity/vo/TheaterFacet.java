/*
 * Holds a long date and a list of Show entries. It is parceled as the long first and then the
 * typed list, which Show.CREATOR rebuilds.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * TheaterFacet class for parceling and converting to JSON data.
 *
 */
public class TheaterFacet implements JsonPacket {

    public static final Parcelable.Creator<TheaterFacet> CREATOR = new TheaterFacetCreator();

    private long date;

    private ArrayList<Show> shows = new ArrayList<Show>();

    public TheaterFacet() {
    }

    protected TheaterFacet(Parcel in) {
        date = in.readLong();
        // Fills the list created at declaration; each Show restores its own title and genres.
        in.readTypedList(shows, Show.CREATOR);
    }

    /**
     * Zero declares that the parceled contents hold no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date);
        dest.writeTypedList(shows);
    }

}
