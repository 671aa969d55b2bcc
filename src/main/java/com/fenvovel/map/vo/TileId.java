/*
 * Identifies a map tile by x index, y index and zoom level, and writes those three ints to JSON
 * keys and to a Parcel.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class TileId implements JsonPacket {
    public int xIndex;
    public int yIndex;
    public int zoomLevel;

    public TileId() {
    }

    /**
     * No range checks are made; negative or out-of-range indices are stored as given.
     */
    public TileId(int x, int y, int z) {
        this.xIndex = x;
        this.yIndex = y;
        this.zoomLevel = z;
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject map = new JSONObject();
        map.put("x_index", this.xIndex);
        map.put("y_index", this.yIndex);
        map.put("zoom_level", this.zoomLevel);

        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in x, y, zoom order, which the Parcel constructor reads back in the same order.
        dest.writeInt(this.xIndex);
        dest.writeInt(this.yIndex);
        dest.writeInt(this.zoomLevel);
    }

    protected TileId(Parcel in) {
        this.xIndex = in.readInt();
        this.yIndex = in.readInt();
        this.zoomLevel = in.readInt();
    }

    public static final Parcelable.Creator<TileId> CREATOR = new TileIdCreator();
}
