/*
 * Holds a note's text and an int color, and converts them to JSON or to a parcel.
 */
package com.fenvovel.scout.module.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class Note implements JsonPacket {
    public String noteStr;
    public int color;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject obj = new JSONObject();
        // putOpt skips a null noteStr, while color, being an int, is always written, so a fresh
        // Note gives {"color":0}.
        obj.putOpt("noteStr", noteStr);
        obj.putOpt("color", color);
        return obj;
    }

    // Parcelling part
    public static final Parcelable.Creator<Note> CREATOR = new NoteCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads the text and then the color, so this order must stay.
        parcel.writeString(noteStr);
        parcel.writeInt(color);
    }

    public Note(Parcel parcel) {
        this.noteStr = parcel.readString();
        this.color = parcel.readInt();
    }

    public Note() {
    }
}
