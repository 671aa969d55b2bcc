/*
 * Parcelable copy of a Period: a day label and its open time ranges, each converted to
 * OpenTimeLocal. Both the model constructor and the Parcel constructor keep openTimes non-null.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.Period;
import com.fenvovel.entity.service.model.common.TimeRange;

import java.util.ArrayList;
import java.util.List;

public class PeriodLocal implements Parcelable {
    public String day;
    public List<OpenTimeLocal> openTimes;

    /**
     * openTimes is allocated before applyPeriod, so a null Period or one with no times yields an
     * empty list.
     */
    public PeriodLocal(Period from) {
        openTimes = new ArrayList<>();
        applyPeriod(from);
    }

    public static final Creator<PeriodLocal> CREATOR = new PeriodLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null day is written as "" and read back as "".
        dest.writeString((null == day) ? "" : day);
        dest.writeTypedList(openTimes);
    }

    //region construct from Parcel
    public PeriodLocal(Parcel in) {
        // The list must exist before readTypedList fills it.
        openTimes = new ArrayList<>();

        day = in.readString();
        in.readTypedList(openTimes, OpenTimeLocal.CREATOR);
    }
    //endregion

    private void applyPeriod(Period from) {
        if (from != null) {
            this.day = from.getDay();
            if (from.getOpenTimes() != null && !from.getOpenTimes().isEmpty()) {
                openTimes = new ArrayList<>(from.getOpenTimes().size());
                for (TimeRange openTime : from.getOpenTimes()) {
                    openTimes.add(new OpenTimeLocal(openTime));
                }
            }
        }
    }
}
