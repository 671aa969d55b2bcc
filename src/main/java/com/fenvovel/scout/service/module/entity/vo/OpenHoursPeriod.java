/*
 * Pairs an int day with a list of OpenHourDuration spans and parcels them, the int first and the
 * typed list second. The nested spans are rebuilt through OpenHourDuration.CREATOR, so
 * OpenHourDuration decides each element's layout.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * OpenHoursPeriod class for parceling and converting to JSON data.
 *
 */
public class OpenHoursPeriod implements JsonPacket {

    public static final Parcelable.Creator<OpenHoursPeriod> CREATOR = new OpenHoursPeriodCreator();

    private int day;

    private ArrayList<OpenHourDuration> durations = new ArrayList<OpenHourDuration>();

    public OpenHoursPeriod() {
    }

    protected OpenHoursPeriod(Parcel in) {
        day = in.readInt();
        // Fills the list created by the field initializer, which runs before this constructor
        // body.
        in.readTypedList(durations, OpenHourDuration.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeTypedList(durations);
    }

}
