/*
 * Holds routing preferences: avoid and prefer flags, a flagged switch, a tag list and three
 * further string lists, and moves them through an Android Parcel. Each boolean is written as 1 or
 * 0 and read back as true for any positive int. The Parcel constructor must read in
 * writeToParcel's exact order, which differs from the declaration order. toJsonPacket throws
 * IllegalStateException on every call.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONObject;

public class RouteOption implements JsonPacket {
    public boolean avoidTolls;
    public boolean avoidHighways;
    public boolean avoidFerries;
    public boolean avoidUnpaved;
    public boolean avoidCarpool;
    public boolean avoidTimedRestrictions;
    public boolean preferScenic;
    public boolean preferFewerTurns;
    public boolean avoidCarTrain;
    public boolean avoidTunnel;
    public boolean avoidUTurn;
    public ArrayList<String> tagList;
    public boolean flagged;
    public ArrayList<String> firstList;
    public ArrayList<String> secondList;
    public ArrayList<String> thirdList;

    @Override
    public JSONObject toJsonPacket() {
        throw new IllegalStateException("This method is not implemented...");
    }

    /**
     * The public constructor creates all four lists, so callers can add to them without null
     * checks.
     */
    public RouteOption() {
        this.tagList = new ArrayList();
        this.firstList = new ArrayList();
        this.secondList = new ArrayList();
        this.thirdList = new ArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.avoidTolls ? 1 : 0);
        dest.writeInt(this.avoidHighways ? 1 : 0);
        dest.writeInt(this.avoidFerries ? 1 : 0);
        dest.writeInt(this.avoidUnpaved ? 1 : 0);
        dest.writeInt(this.avoidCarpool ? 1 : 0);
        dest.writeInt(this.avoidTimedRestrictions ? 1 : 0);
        dest.writeInt(this.preferScenic ? 1 : 0);
        dest.writeInt(this.preferFewerTurns ? 1 : 0);
        // flagged is parceled here, between preferFewerTurns and avoidCarTrain, and the reader
        // reads it at the same spot.
        dest.writeInt(this.flagged ? 1 : 0);
        dest.writeInt(this.avoidCarTrain ? 1 : 0);
        dest.writeInt(this.avoidTunnel ? 1 : 0);
        dest.writeInt(this.avoidUTurn ? 1 : 0);
        // Lists go out as first, third, second, then tags; swapping two here without changing the
        // reader would load each list into the other's field.
        dest.writeList(this.firstList);
        dest.writeList(this.thirdList);
        dest.writeList(this.secondList);
        dest.writeList(this.tagList);
    }

    protected RouteOption(Parcel in) {
        // The lists are created before reading because readList appends into an existing list.
        this.tagList = new ArrayList();
        this.firstList = new ArrayList();
        this.secondList = new ArrayList();
        this.thirdList = new ArrayList();
        // For example, a written 1 reads back as true and a 0 as false.
        this.avoidTolls = in.readInt() > 0;
        this.avoidHighways = in.readInt() > 0;
        this.avoidFerries = in.readInt() > 0;
        this.avoidUnpaved = in.readInt() > 0;
        this.avoidCarpool = in.readInt() > 0;
        this.avoidTimedRestrictions = in.readInt() > 0;
        this.preferScenic = in.readInt() > 0;
        this.preferFewerTurns = in.readInt() > 0;
        this.flagged = in.readInt() > 0;
        this.avoidCarTrain = in.readInt() > 0;
        this.avoidTunnel = in.readInt() > 0;
        this.avoidUTurn = in.readInt() > 0;
        in.readList(this.firstList, Long.class.getClassLoader());
        in.readList(this.thirdList, Long.class.getClassLoader());
        in.readList(this.secondList, Long.class.getClassLoader());
        in.readList(this.tagList, String.class.getClassLoader());
    }

    public static final Parcelable.Creator<RouteOption> CREATOR = new Parcelable.Creator<RouteOption>() {
        @Override
        public RouteOption createFromParcel(Parcel source) {
            return new RouteOption(source);
        }

        @Override
        public RouteOption[] newArray(int size) {
            return new RouteOption[size];
        }
    };
}
