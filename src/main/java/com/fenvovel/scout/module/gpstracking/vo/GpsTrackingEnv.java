/*
 * Holds the device and network fields of a tracking payload and flattens them to and from a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.fenvovel.scout.module.gpstracking.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device and network a tracking payload is sent from: the user, the app version, the phone
 * model and carrier, and the serving cell.
 */
public class GpsTrackingEnv implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR to rebuild instances.
     */
    public static final Parcelable.Creator CREATOR = new GpsTrackingEnvCreator();

    public String userId = "";
    public String appVersion = "";
    public String deviceModel = "";
    /**
     * Unlike the strings above, it has no default and may be null; Parcel string methods carry
     * null through.
     */
    public String carrier;
    public NetworkType networkType = NetworkType.UNKNOWN;
    public byte radioType;
    public int cellId;
    public int areaCode;
    public int stationId;
    public int countryCode;
    public int networkCode;

    public GpsTrackingEnv() {
    }

    /**
     * The read order must match writeToParcel field for field, or every later value shifts.
     */
    GpsTrackingEnv(Parcel in) {
        userId = in.readString();
        appVersion = in.readString();
        deviceModel = in.readString();
        carrier = in.readString();
        // The enum travels by name, and valueOf throws if the name is not a constant.
        networkType = NetworkType.valueOf(in.readString());
        radioType = in.readByte();
        cellId = in.readInt();
        areaCode = in.readInt();
        stationId = in.readInt();
        countryCode = in.readInt();
        networkCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any field added here must also be read in the same place in the Parcel constructor.
        out.writeString(userId);
        out.writeString(appVersion);
        out.writeString(deviceModel);
        out.writeString(carrier);
        out.writeString(networkType.name());
        out.writeByte(radioType);
        out.writeInt(cellId);
        out.writeInt(areaCode);
        out.writeInt(stationId);
        out.writeInt(countryCode);
        out.writeInt(networkCode);
    }
}
