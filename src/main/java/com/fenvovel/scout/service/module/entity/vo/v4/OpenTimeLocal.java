/*
 * Parcelable copy of a TimeRange. It keeps from/to and a second pair, start/end, that always
 * mirrors them after construction or unparceling.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.TimeRange;

public class OpenTimeLocal implements Parcelable {
    public String from;
    public String to;
    /** Copies of from and to. */
    public String start;
    public String end;

    /**
     * Here the parameter from shadows the field, so this.from is the field and from is the
     * TimeRange. A null range leaves all four fields null.
     */
    public OpenTimeLocal(TimeRange from) {
        if (from != null) {
            this.from = from.getFrom();
            this.to = from.getTo();
            this.start = this.from;
            this.end = this.to;
        }
    }

    public static final Creator<OpenTimeLocal> CREATOR = new OpenTimeLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only from and to are written; start and end are rebuilt on read, and a null becomes "".
        dest.writeString((null == from) ? "" : from);
        dest.writeString((null == to) ? "" : to);
    }

    //region construct from Parcel
    public OpenTimeLocal(Parcel in) {
        from = in.readString();
        to = in.readString();
        // Recomputed here because they are not in the Parcel.
        start = from;
        end = to;
    }
    //endregion
}
