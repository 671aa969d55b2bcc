/*
 * Parcelable copy of a Show: a show name and a list of show time strings. The no-argument and
 * Parcel constructors both start with an empty list.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.v4.Show;

import java.util.ArrayList;
import java.util.List;

public class ShowLocal implements Parcelable {
    public String showName;
    public List<String> showTimes;

    public ShowLocal(Show from) {
        showTimes = new ArrayList<>();
        if (from != null) {
            this.showName = from.getShowName();
            // This replaces the empty list with the source's list reference, which may be null if
            // the source has none.
            this.showTimes = from.getShowTime();
        }
    }

    /**
     * Creates an empty show with a null name and no times.
     */
    public ShowLocal() {
        showTimes = new ArrayList<>();
    }

    public static final Creator<ShowLocal> CREATOR = new ShowLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString((null == showName) ? "" : showName);
        // The time strings are written as a string list and read back into the list allocated in
        // the Parcel constructor.
        dest.writeStringList(showTimes);
    }

    //region construct from Parcel
    public ShowLocal(Parcel in) {
        showTimes = new ArrayList<>();

        showName = in.readString();
        in.readStringList(showTimes);
    }
    //endregion
}
