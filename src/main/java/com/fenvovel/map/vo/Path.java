/*
 * Represents a path through a route as an ordered list of segment indices and resolves them to
 * GuidanceSegment objects from the owning Route. JSON and Parcel forms carry only the indices.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ordered list of segment indexes into the owning route.
 */
public class Path implements JsonPacket {
    
    public ArrayList<Integer> segmentIndices = new ArrayList<Integer>();
    
    /**
     * Owning route whose segments list the indices point into.
     */
    Route route;
    
    public Path(Route route) {
        this.route = route;
    }
    
    /**
     * Cached result of getSegments, rebuilt when its size no longer matches segmentIndices.
     */
    private ArrayList<GuidanceSegment> segmentCache;
    /**
     * Rebuilds the cache only when the index count differs from the cached count. With indices [0,
     * 2] and route segments s0, s1, s2, it returns [s0, s2]. Each index must lie within
     * route.segments, because get throws IndexOutOfBoundsException otherwise.
     */
    public final ArrayList<GuidanceSegment> getSegments() {
        if (segmentCache == null || segmentCache.size() != segmentIndices.size()) {
            segmentCache = new ArrayList<GuidanceSegment>();
            for (int idx : segmentIndices) {
                segmentCache.add(route.segments.get(idx));
            }
        }
        return segmentCache;
    }
    
    /**
     * Adding an index changes the count, so the next getSegments call rebuilds the cache.
     */
    public final void addSegmentIndex(int index) {
        segmentIndices.add(index);
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jobj = new JSONObject();
        // The segment_index key is omitted entirely for an empty path.
        if (!segmentIndices.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (Integer index : segmentIndices) {
                jarr.put(index.intValue());
            }
            jobj.put("segment_index", jarr);
        }
        return jobj;
    }
    
    @Override
    public String toString() {
        String string;
        try {
            string = toJsonPacket().toString();
        } catch (JSONException ignore) {
            string = super.toString();
        }
        return string;
    }

    /**
     * Only the indices come from the parcel, and route stays unset here, so it has to be assigned
     * before getSegments is called.
     */
    protected Path(Parcel in) {
        in.readList(segmentIndices, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Path> CREATOR = new PathCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(segmentIndices);
    }

}
