/*
 * Holds a period as a count string plus a PayPeriodUnit and moves it through JSON and an Android
 * Parcel. The Parcel path writes value then the unit name, and the private constructor reads them
 * back in the same order. TnPayPeriodCreator reaches that constructor through a package-level
 * constructor that takes an unused marker byte.
 */
package com.fenvovel.scout.data.vo.offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * time period as defined by the backend: a "value" and a "unit"
 */
public class TnPayPeriod implements Parcelable, JsonPacket {
    public String value;
    public PayPeriodUnit unit;

    // used by TnPayPeriodCreator to reach the private parcel constructor
    TnPayPeriod(Parcel in, byte marker) {
        // The marker only distinguishes this signature from the private one it forwards to.
        this(in);
    }

    public TnPayPeriod() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("value", value);
        // unit must be non-null; its constant name is what fromJsonPacket and the Parcel
        // constructor pass to valueOf.
        json.put("unit", unit.name());
        return json;
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        this.value = json.getString("value");
        this.unit = PayPeriodUnit.valueOf(json.getString("unit"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
        out.writeString(unit.name());
    }

    public static final Parcelable.Creator<TnPayPeriod> CREATOR = new TnPayPeriodCreator();

    private TnPayPeriod(Parcel in) {
        value = in.readString();
        // The string must match a PayPeriodUnit constant name, otherwise valueOf throws
        // IllegalArgumentException.
        unit = PayPeriodUnit.valueOf(in.readString());
    }
}
