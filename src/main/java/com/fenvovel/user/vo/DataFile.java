/*
 * Holds a chunk of sync data and its SyncDataType, converted to JSON and a Parcel with empty
 * strings standing in for null fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class defines a sync data file.
 */
public class DataFile implements JsonPacket {

    // The data.
    private String data;

    // The type of data.
    private SyncDataType type;
    
    public DataFile() {}

    /** {@inheritDoc} */
    @Override
    public int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel (Parcel target, int flags)
    {
        target.writeString (data);
        // A null type is parcelled as an empty string, which the parcel constructor leaves as a
        // null type.
        target.writeString (type == null ? "" : type.name());
    }

    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
        throws JSONException
	{

        JSONObject json = new JSONObject ();
        // Both keys are always present: null data or a null type becomes an empty string in the
        // packet.
        json.put ("data", this.data != null ? this.data : "");
        json.put ("type", this.type != null ? this.type.name() : "");
        
        return json;
	}
    
    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        try {
            return toJsonPacket ().toString ();
        } catch (JSONException e) {
            // Falls back to Object's identity string if building the JSON fails.
            return super.toString ();
        }
    }

    public static final Parcelable.Creator<DataFile> CREATOR = new DataFileCreator();

    protected DataFile(Parcel in)
    {
        data = in.readString ();
        String type1 = in.readString ();
        // Only a non-empty name is resolved with valueOf, and it must match a SyncDataType
        // constant.
        if (!(type1.isEmpty())) {
            type = SyncDataType.valueOf(type1);
        }
    }



}
