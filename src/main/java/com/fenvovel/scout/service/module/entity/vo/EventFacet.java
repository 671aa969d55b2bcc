/*
 * Carries a minimum value, a maximum value and a label across Android parcels, reading them back
 * in the order they are written. toJsonPacket always returns a new empty JSONObject, so toString
 * prints an empty object and none of the fields appear in JSON.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONObject;

public class EventFacet implements JsonPacket {
    private int minValue;
    private int maxValue;
    private String label;

    public EventFacet() {
    }

    @Override
    public String toString() {
        return this.toJsonPacket().toString();
    }

    @Override
    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel needs special content flags, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.minValue);
        dest.writeInt(this.maxValue);
        dest.writeString(this.label);
    }

    public static final Parcelable.Creator<EventFacet> CREATOR = new EventFacetCreator();

    protected EventFacet(Parcel in) {
        this.minValue = in.readInt();
        this.maxValue = in.readInt();
        this.label = in.readString();
    }
}
