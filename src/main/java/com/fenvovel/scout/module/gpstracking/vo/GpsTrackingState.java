/*
 * Holds three tracking flags, main, road and wire, defaulting to main on and the others off. It
 * carries them across a Parcel as strings in that order. The battery receiver flips wire, and
 * PolicyType.equals compares its own flags against this state.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class GpsTrackingState implements Parcelable {
    public static final Parcelable.Creator<GpsTrackingState> CREATOR = new GpsTrackingStateCreator();
    public boolean main;
    public boolean road;
    public boolean wire;

    public GpsTrackingState() {
        this.main = true;
        this.road = false;
        this.wire = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(Boolean.toString(this.main));
        parcel.writeString(Boolean.toString(this.road));
        parcel.writeString(Boolean.toString(this.wire));
    }

    /**
     * Reads the strings in the order writeToParcel wrote them. Boolean.valueOf yields false for
     * anything except a case-insensitive "true", including null.
     */
    public GpsTrackingState(Parcel parcel) {
        this();
        this.main = Boolean.valueOf(parcel.readString());
        this.road = Boolean.valueOf(parcel.readString());
        this.wire = Boolean.valueOf(parcel.readString());
    }
}
