/*
 * Groups a count, an always-open flag and a list of OpenHoursPeriod entries for parceling.
 * writeToParcel writes the int, then the flag as a "true"/"false" string, then the typed list, and
 * the Parcel constructor reads them in that order.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * OpenHoursFacet class for parceling and converting to JSON data.
 *
 */
public class OpenHoursFacet implements JsonPacket {

    public static final Parcelable.Creator<OpenHoursFacet> CREATOR = new OpenHoursFacetCreator();

    private int count;

    private boolean alwaysOpen;

    /**
     * The list is created at declaration so the Parcel constructor can fill it in place with
     * readTypedList.
     */
    private ArrayList<OpenHoursPeriod> periods = new ArrayList<OpenHoursPeriod>();

    public OpenHoursFacet() {
    }

    protected OpenHoursFacet(Parcel in) {
        count = in.readInt();
        alwaysOpen = in.readString().equals("true");
        in.readTypedList(periods, OpenHoursPeriod.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(alwaysOpen ? "true" : "false");
        dest.writeTypedList(periods);
    }
}
