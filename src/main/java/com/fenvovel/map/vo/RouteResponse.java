/*
 * Parses and holds the server's route reply: the base response, a data version and a list of Route
 * objects. fromJsonPacket builds each Route by hand from the "route" array: its saved time, a
 * RouteInfo, GuidanceSegments, and Paths that hold only segment indices. toJsonPacket instead uses
 * each Route's own packet. timestamp, source and fromCache never appear in JSON and travel only
 * through the Parcel, after the base state, data version and routes.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteResponse extends BaseServiceResponse {
    public long timestamp;
    public String source;
    private String dataVersion;
    public boolean fromCache;
    public ArrayList<Route> routes = new ArrayList<Route>();

    @Override
    public final void fromJsonPacket(final JSONObject object) throws JSONException {
        super.fromJsonPacket(object);
        // The key is optional; when absent, dataVersion is null.
        this.dataVersion = (object.has("data_version") ? object.getString("data_version") : null);

        // Routes are appended to the existing list, so parsing twice into one object doubles them.
        if (object.has("route")) {
            final JSONArray routeArray = object.getJSONArray("route");
            for (int routeIndex = 0; routeIndex < routeArray.length(); ++routeIndex) {

                final Route route = new Route();
                final JSONObject routeObject = routeArray.getJSONObject(routeIndex);
                // optLong yields 0 when "saved_time" is missing or not a number.
                route.savedTime = routeObject.optLong("saved_time", 0);

                if (routeObject.has("route_info")) {

                    route.routeInfo = new RouteInfo();
                    final RouteInfo routeInfo = route.routeInfo;
                    final JSONObject routeInfoObject = routeObject.getJSONObject("route_info");
                    // Missing string keys become null and missing numeric keys 0; getInt still
                    // throws JSONException when a present value is not a number.
                    routeInfo.overview = (routeInfoObject.has("overview") ? routeInfoObject.getString("overview") : null);
                    routeInfo.summary = (routeInfoObject.has("summary") ? routeInfoObject.getString("summary") : null);
                    routeInfo.travelTimeInSecond = (routeInfoObject.has("travel_time_in_second") ? routeInfoObject.getInt("travel_time_in_second") : 0);
                    routeInfo.travelDistInMeter = (routeInfoObject.has("travel_dist_in_meter") ? routeInfoObject.getInt("travel_dist_in_meter") : 0);
                    routeInfo.trafficDelayInSecond = (routeInfoObject.has("traffic_delay_in_second") ? routeInfoObject.getInt("traffic_delay_in_second") : 0);
                    // Called only after the five fields above are filled, so it works on the
                    // parsed values.
                    routeInfo.copyAliasesToFields();
                }
                if (routeObject.has("segment")) {
                    final JSONArray segmentArray = routeObject.getJSONArray("segment");
                    for (int i = 0; i < segmentArray.length(); ++i) {
                        final GuidanceSegment segment = new GuidanceSegment();
                        // index is the segment's zero-based position in this route's array, for
                        // example 0, 1 and 2 for three segments.
                        segment.index = i;

                        final JSONObject segmentObject = (segmentArray.getJSONObject(i));
                        // Puts "isV4": true into the incoming JSON object itself before
                        // GuidanceSegment parses it, so the caller's JSONObject is changed as
                        // well.
                        segmentObject.put("isV4", true);
                        segment.fromJsonPacket(segmentObject);
                        route.segments.add(segment);
                    }
                }
                if (routeObject.has("path")) {
                    final JSONArray pathArray = routeObject.getJSONArray("path");
                    for (int index = 0; index < pathArray.length(); ++index) {

                        final JSONObject pathObject = pathArray.getJSONObject(index);
                        // Each path gets a reference to its route; only "segment_index" is read
                        // from the path object, and other keys are ignored.
                        final Path path = new Path(route);
                        if (pathObject.has("segment_index")) {
                            final JSONArray segmentArray = pathObject.getJSONArray("segment_index");
                            for (int segIdx = 0; segIdx < segmentArray.length(); ++segIdx) {
                                final int segIndex = segmentArray.getInt(segIdx);
                                // Every entry must be an int, or getInt throws JSONException; for
                                // example [0, 2] adds indices 0 and 2.
                                path.segmentIndices.add(Integer.valueOf(segIndex));
                            }
                        }
                        route.paths.add(path);
                    }
                }
                this.routes.add(route);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        final JSONObject jsonObject = super.toJsonPacket();
        // A null dataVersion removes the key, so a reply without a version writes no
        // "data_version".
        jsonObject.put("data_version", this.dataVersion);
        // The "route" key is written only when at least one route exists.
        if (!this.routes.isEmpty()) {
            final JSONArray jsonArray = new JSONArray();
            for (final Route route : this.routes) {
                jsonArray.put(route.toJsonPacket());
            }
            jsonObject.put("route", jsonArray);
        }
        return jsonObject;
    }

    public RouteResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The constructor reads in the same order: data version, routes, fromCache, timestamp,
        // source.
        dest.writeString(this.dataVersion);
        dest.writeTypedList(this.routes);
        dest.writeInt(this.fromCache ? 1 : 0);
        dest.writeLong(this.timestamp);
        dest.writeString(this.source);
    }

    protected RouteResponse(Parcel in) {
        super(in);
        this.dataVersion = in.readString();
        in.readTypedList(this.routes, Route.CREATOR);
        this.fromCache = in.readInt() > 0;
        this.timestamp = in.readLong();
        this.source = in.readString();
    }

    public static final Parcelable.Creator<RouteResponse> CREATOR = new Parcelable.Creator<RouteResponse>() {
        @Override
        public RouteResponse createFromParcel(Parcel source) {
            return new RouteResponse(source);
        }

        @Override
        public RouteResponse[] newArray(int size) {
            return new RouteResponse[size];
        }
    };
}
