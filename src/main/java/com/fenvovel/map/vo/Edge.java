/*
 * Builds a route edge either from a route JSON object through fromJsonPacket or from a Parcel, and
 * writes it back out through toJsonPacket or writeToParcel. The JSON path carries only the route
 * fields: id, delay, trafficFlow, incidents and the encoded shape stay out, and fromJsonPacket
 * recomputes the shape key from the parsed points. The Parcel path carries all of these in a fixed
 * order, and the Parcel constructor reads them back one for one.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.service.module.entity.util.PolylineEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One edge of a guidance segment: its map edge ids, length, shape and speeds, plus the traffic
 * flow and incidents matched to its traffic id after the route arrives.
 */
public class Edge implements JsonPacket {
    public int id;
    public double length;
    public ArrayList<String> edgeIds = new ArrayList<String>();
    public ArrayList<LatLon> points = new ArrayList<LatLon>();
    /** The same list as points. */
    public final ArrayList<LatLon> shapePoints = points;
    public double speed;
    public double speedLimit;
    public String trafficId;
    /** Copy of trafficId; the JSON and parcel readers set it. */
    public String roadName;
    public String label;
    public double heading;
    public RoadClass roadClass;
    public int level;
    public double delay;
    public TrafficFlow trafficFlow;
    public ArrayList<TrafficIncident> incidents = new ArrayList<TrafficIncident>();
    /**
     * Neither toJsonPacket nor writeToParcel carries this list, so it is empty on every Edge
     * rebuilt from JSON or from a Parcel.
     */
    public ArrayList<TrafficIncident> incidentCache = new ArrayList<TrafficIncident>();
    /**
     * The edge's shape, polyline-encoded: the key RoutePlanningHandler reads by reflection, so
     * edges with the same shape get the same key.
     */
    private String m;

    public Edge() {
    }

    /**
     * "shape_points" holds flat latitude, longitude pairs; missing keys leave the defaults.
     */
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        length = json.optDouble("length_in_meter", 0);
        // Edge ids and points are appended, not replaced, so calling fromJsonPacket twice on one
        // Edge doubles both lists.
        if (json.has("edge_ids")) {
            JSONArray jarr = json.getJSONArray("edge_ids");
            for (int i = 0; i < jarr.length(); i++) {
                edgeIds.add(jarr.getString(i));
            }
        }
        if (json.has("shape_points")) {
            JSONArray jarr = json.getJSONArray("shape_points");
            // The loop drops a trailing unpaired value: [25.0, 121.5, 25.1, 121.6, 25.2] gives two
            // points and ignores 25.2.
            for (int i = 0; i + 1 < jarr.length(); i += 2) {
                LatLon p = new LatLon();
                p.lat = jarr.getDouble(i);
                p.lon = jarr.getDouble(i + 1);
                points.add(p);
            }
        }
        // Runs after the points are parsed so that the key follows the shape; without shape_points
        // it is computed from an empty list.
        m = PolylineEncoder.encode(points);
        speed = json.optDouble("speed", 0);
        speedLimit = json.optDouble("speed_limit", 0);
        trafficId = json.has("traffic_id") ? json.getString("traffic_id") : null;
        roadName = trafficId;
        label = json.has("label") ? json.getString("label") : null;
        heading = json.optDouble("heading", 0);
        // valueOf throws IllegalArgumentException when road_class names no RoadClass constant.
        roadClass = json.has("road_class") ? RoadClass.valueOf(json.getString("road_class")) : null;
        level = json.optInt("level", 0);
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("length_in_meter", length);
        if (!edgeIds.isEmpty()) {
            json.put("edge_ids", new JSONArray(edgeIds));
        }
        if (!points.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (LatLon p : points) {
                jarr.put(p.lat);
                jarr.put(p.lon);
            }
            json.put("shape_points", jarr);
        }
        json.put("speed", speed);
        json.put("speed_limit", speedLimit);
        // org.json removes a key put with a null value, so a null trafficId or label leaves that
        // key out.
        json.put("traffic_id", trafficId);
        json.put("label", label);
        json.put("heading", heading);
        if (roadClass != null) {
            json.put("road_class", roadClass.name());
        }
        json.put("level", level);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(length);
        dest.writeStringList(edgeIds);
        dest.writeTypedList(points);
        dest.writeDouble(speed);
        dest.writeDouble(speedLimit);
        dest.writeString(trafficId);
        dest.writeString(label);
        dest.writeDouble(heading);
        // An empty string stands for a null roadClass, and the Parcel constructor turns it back
        // into null.
        dest.writeString(roadClass == null ? "" : roadClass.name());
        dest.writeInt(level);
        dest.writeDouble(delay);
        // A null trafficFlow is recorded as null, and readParcelable returns null for it.
        dest.writeParcelable(trafficFlow, flags);
        dest.writeTypedList(incidents);
        // The encoded shape travels as stored rather than being recomputed from points.
        dest.writeString(m);
    }

    protected Edge(Parcel in) {
        id = in.readInt();
        length = in.readDouble();
        in.readStringList(edgeIds);
        in.readTypedList(points, LatLon.CREATOR);
        speed = in.readDouble();
        speedLimit = in.readDouble();
        trafficId = in.readString();
        // roadName is not in the Parcel; it is rebuilt from trafficId the same way fromJsonPacket
        // does it.
        roadName = trafficId;
        label = in.readString();
        heading = in.readDouble();
        String rc = in.readString();
        roadClass = rc == null || rc.isEmpty() ? null : RoadClass.valueOf(rc);
        level = in.readInt();
        delay = in.readDouble();
        trafficFlow = in.readParcelable(TrafficFlow.class.getClassLoader());
        in.readTypedList(incidents, TrafficIncident.CREATOR);
        m = in.readString();
    }

    public static final Parcelable.Creator<Edge> CREATOR = new EdgeCreator();
}
