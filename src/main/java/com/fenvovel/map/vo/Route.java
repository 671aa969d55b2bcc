/*
 * Holds one computed route: summary info, guidance segments, paths and a saved time. toJsonPacket
 * nests each part's own packet under "route_info", "segment" and "path", and toString prints that
 * JSON. writeToParcel writes routeInfo, paths, savedTime and segments in that order. The Parcel
 * constructor reads them back and points each Path's route field at this Route.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Route implements JsonPacket {
    public RouteInfo routeInfo;
    public ArrayList<Path> paths = new ArrayList<Path>();
    public ArrayList<GuidanceSegment> segments = new ArrayList<GuidanceSegment>();
    /**
     * Package-private, so RouteResponse in the same package sets it directly while parsing; it is
     * 0 when never set.
     */
    long savedTime;

    public final void addPath(final Path path) {
        this.paths.add(path);
    }


    @Override
    public JSONObject toJsonPacket() throws JSONException {

        final JSONObject json = new JSONObject();

        json.put("saved_time", savedTime);

        if (null != routeInfo) {
            json.put("route_info", routeInfo.toJsonPacket());
        }

        // segments is created at construction, so unless a caller sets it to null, "segment" is
        // always written, as an empty array when there are no segments.
        if (null != segments)

        {
            final JSONArray array = new JSONArray();
            final Iterator segmentIterator = this.segments.iterator();

            while (segmentIterator.hasNext()) {
                array.put(((GuidanceSegment) segmentIterator.next()).toJsonPacket());
            }

            json.put("segment", array);
        }
        // Unlike segments, an empty path list leaves out the "path" key.
        if (!this.paths.isEmpty()) {
            final JSONArray array = new JSONArray();
            final Iterator pathIterator = this.paths.iterator();
            while (pathIterator.hasNext()) {
                array.put(((Path) pathIterator.next()).toJsonPacket());
            }
            json.put("path", array);
        }

        return json;
    }

    @Override
    public String toString() {
        String s;
        try {
            // If building the JSON fails, Object's default string is used instead.
            s = toJsonPacket().toString();
        } catch (JSONException e) {
            s = super.toString();
        }
        return s;
    }

    public Route() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.routeInfo, flags);
        dest.writeTypedList(this.paths);
        dest.writeLong(this.savedTime);
        dest.writeTypedList(this.segments);
    }

    protected Route(Parcel in) {
        this.routeInfo = in.readParcelable(RouteInfo.class.getClassLoader());
        in.readTypedList(this.paths, Path.CREATOR);
        // Restore each path's back reference to its route.
        if (this.paths != null) {
            for (Path path : this.paths) {
                path.route = this;
            }
        }
        // savedTime sits between paths and segments, the same place writeToParcel puts it.
        this.savedTime = in.readLong();
        in.readTypedList(this.segments, GuidanceSegment.CREATOR);
    }

    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel source) {
            return new Route(source);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

}
