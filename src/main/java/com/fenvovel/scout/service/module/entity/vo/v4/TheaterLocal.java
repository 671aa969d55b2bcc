/*
 * Parcelable copy of a theater facet: a show date and its shows, each converted to ShowLocal.
 * FacetLocal wraps one of these in its theaters list.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.v4.FacetTheater;
import com.fenvovel.entity.service.model.v4.Show;

import java.util.ArrayList;
import java.util.List;

public class TheaterLocal implements Parcelable {
    public String showDate;
    public List<ShowLocal> shows;

    /**
     * shows is allocated before applyTheater, so a null theater or one with no shows yields an
     * empty list.
     */
    public TheaterLocal(FacetTheater from) {
        shows = new ArrayList<>();
        applyTheater(from);
    }

    /**
     * Creates an empty theater with a null date and no shows.
     */
    public TheaterLocal() {
        shows = new ArrayList<>();
    }

    public static final Creator<TheaterLocal> CREATOR = new TheaterLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as "" and the shows follow, in the order the Parcel constructor
        // reads them.
        dest.writeString((null == showDate) ? "" : showDate);
        dest.writeTypedList(shows);
    }

    //region construct from Parcel
    public TheaterLocal(Parcel in) {
        // readTypedList needs an existing list to fill.
        shows = new ArrayList<>();

        showDate = in.readString();
        in.readTypedList(shows, ShowLocal.CREATOR);
    }
    //endregion

    private void applyTheater(FacetTheater from) {
        if (from != null) {
            showDate = from.getShowDate();
            if (from.getShow() != null && !from.getShow().isEmpty()) {
                shows = new ArrayList<>(from.getShow().size());
                for (Show show : from.getShow()) {
                    shows.add(new ShowLocal(show));
                }
            }
        }
    }
}
