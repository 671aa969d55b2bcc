/*
 * Holds one turn of a route, with its street names, distance, exit name, duration and turn type,
 * and carries it between components as a Parcelable. writeToParcel and the Parcel constructor must
 * use the same field order: from, to, distance, exit, duration, turn type. Any change to one side
 * must be made to the other as well.
 */
package com.fenvovel.scout.module.nav.turnmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.map.vo.TurnType;

public class TurnSegment implements Parcelable {
    String fromName;
    String toName;
    private int distance;
    public String exitName;
    public int duration;
    public TurnType turnType;

    public static final Creator<TurnSegment> CREATOR = new Creator<TurnSegment>() {
        // Creates a TurnSegment given a unparsed TurnSegment
        public TurnSegment createFromParcel(Parcel source) {
            return new TurnSegment(source);
        }

        // Create an array of Turnsegment Objects to the size of size
        public TurnSegment[] newArray(int size) {
            return new TurnSegment[size];
        }
    };

    public TurnSegment(String fromName, String toName, int distance, String exitName, int duration, TurnType turnType) {
        this.fromName = fromName;
        this.toName = toName;
        this.distance = distance;
        this.exitName = exitName;
        this.duration = duration;
        this.turnType = turnType;
    }

    /**
     * Leaves exitName and turnType null and duration 0. When written to a parcel, the null turn
     * type is stored as L2L_CONTINUE.
     */
    public TurnSegment(String current, String currentStreet) {
        this.fromName = current;
        this.toName = currentStreet;
        this.distance = 0;
    }

    public TurnSegment(Parcel source) {
        fromName = source.readString();
        toName = source.readString();
        distance = source.readInt();
        exitName = source.readString();
        duration = source.readInt();
        try {
            // The turn type is stored as its int value. If TurnType.valueOf throws for that value,
            // the segment falls back to L2L_CONTINUE.
            turnType = TurnType.valueOf(source.readInt());
        } catch (Exception e) {
            turnType = TurnType.L2L_CONTINUE;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes the turnSegment to the Object dest it was called on
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromName);
        dest.writeString(toName);
        dest.writeInt(distance);
        dest.writeString(exitName);
        dest.writeInt(duration);
        // A null turnType is written as the value of L2L_CONTINUE, so this int slot is always
        // filled and the reader's field order stays aligned.
        dest.writeInt((turnType == null) ? TurnType.L2L_CONTINUE.value() : turnType.value());
    }
}
