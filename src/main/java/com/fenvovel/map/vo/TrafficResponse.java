/*
 * Parses a traffic service reply into flows, incidents, an optional tile id and a map from level
 * id to level string, on top of the fields BaseServiceResponse handles. fromJsonPacket reads each
 * section that is present and appends to the lists. toJsonPacket writes back only non-empty
 * sections under the same keys. The parcel methods carry the same data after the base class's
 * fields. Each parsed incident gets a number from a counter that all instances share.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficResponse extends BaseServiceResponse {
    public ArrayList<TrafficFlow> flows = new ArrayList<TrafficFlow>();
    /** The same list as flows. */
    public final ArrayList<TrafficFlow> trafficFlows = flows;
    public ArrayList<TrafficIncident> incidents = new ArrayList<TrafficIncident>();
    /**
     * Filled from the dictionary section; stays empty when the reply has none.
     */
    private HashMap<Integer, String> levelNames = new HashMap<>();
    private TileId tileId;

    /**
     * Static, so every TrafficResponse shares it; it only grows, so sequence numbers keep rising
     * across responses for the life of the process.
     */
    private static int incidentSequence = 1000;

    public TrafficResponse() {
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // Base fields are parsed first; a JSONException there stops parsing before any section
        // below.
        super.fromJsonPacket(jsonObject);

        if (jsonObject.has("traffic_flow")) {
            JSONArray jsonArray = jsonObject.getJSONArray("traffic_flow");
            for (int i = 0; i < jsonArray.length(); i++) {
                TrafficFlow trafficFlow = new TrafficFlow();
                JSONObject flowObject = jsonArray.getJSONObject(i);

                // Flow fields are read here rather than in TrafficFlow, which has no JSON reader;
                // each missing key falls back to null or 0.
                trafficFlow.trafficId = flowObject.has("traffic_id") ? flowObject.getString("traffic_id") : null;
                trafficFlow.speedInMps = flowObject.has("speed_in_mps") ? flowObject.getDouble("speed_in_mps") : 0;
                trafficFlow.trafficLevel = flowObject.has("traffic_level") ? flowObject.getInt("traffic_level") : 0;
                trafficFlow.reportTime = flowObject.has("report_time") ? flowObject.getLong("report_time") : 0;
                trafficFlow.freeFlowSpeedInMps = flowObject.has("free_flow_speed_in_mps") ? flowObject.getDouble("free_flow_speed_in_mps") : 0;

                this.flows.add(trafficFlow);
            }
        }

        if (jsonObject.has("traffic_incident")) {
            JSONArray jsonArray = jsonObject.getJSONArray("traffic_incident");
            for (int i = 0; i < jsonArray.length(); i++) {
                TrafficIncident incident = new TrafficIncident();
                // Pre-increment, so the first incident parsed in the process gets 1001 and the
                // next 1002. A later response continues from there. The number is taken before
                // parsing, so an incident that throws still uses one up.
                incident.sequence = ++incidentSequence;
                incident.fromJsonPacket(jsonArray.getJSONObject(i));
                this.incidents.add(incident);
            }
        }

        if (jsonObject.has("tile_id")) {
            JSONObject tileIdJson = jsonObject.getJSONObject("tile_id");

            this.tileId = new TileId();
            // optInt gives 0 for a missing or non-numeric index, unlike the getInt calls for the
            // dictionary, which throw.
            this.tileId.xIndex = tileIdJson.optInt("x_index");
            this.tileId.yIndex = tileIdJson.optInt("y_index");
            this.tileId.zoomLevel = tileIdJson.optInt("zoom_level");
        }

        if (jsonObject.has("dictionary")) {
            // Once dictionary is present, level_pairs and both keys in every pair are required,
            // and a missing one throws JSONException. A repeated level id keeps the last string.
            JSONArray levelArray = jsonObject.getJSONObject("dictionary").getJSONArray("level_pairs");
            for (int i = 0; i < levelArray.length(); i++) {
                JSONObject levelJson = levelArray.getJSONObject(i);
                int levelId = levelJson.getInt("traffic_level_id");
                String levelStr = levelJson.getString("traffic_level_str");

                this.levelNames.put(levelId, levelStr);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject requestObject = super.toJsonPacket();

        if (!this.flows.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (TrafficFlow flow : this.flows) {
                jsonArray.put(flow.toJsonPacket());
            }

            requestObject.put("traffic_flow", jsonArray);
        }

        if (!this.incidents.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (TrafficIncident incident : this.incidents) {
                jsonArray.put(incident.toJsonPacket());
            }

            requestObject.put("traffic_incident", jsonArray);
        }

        if (this.tileId != null) {
            requestObject.put("tile_id", this.tileId.toJsonPacket());
        }

        if (!this.levelNames.isEmpty()) {
            JSONArray levelArray = new JSONArray();
            // HashMap iteration order is unspecified, so level_pairs may come out in a different
            // order from the one it was read in.
            for (Integer levelId : this.levelNames.keySet()) {
                String levelStr = this.levelNames.get(levelId);
                JSONObject levelJson = new JSONObject();
                // Unboxes the key so the JSON holds a plain number.
                levelJson.put("traffic_level_id", (int) levelId);
                levelJson.put("traffic_level_str", levelStr);
                levelArray.put(levelJson);
            }

            JSONObject dictJson = new JSONObject();
            dictJson.put("level_pairs", levelArray);
            requestObject.put("dictionary", dictJson);
        }

        return requestObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order must match the Parcel constructor: base fields, flows, incidents, the level map,
        // then the tile id.
        dest.writeTypedList(this.flows);
        dest.writeTypedList(this.incidents);
        dest.writeMap(this.levelNames);
        dest.writeParcelable(this.tileId, flags);
    }

    protected TrafficResponse(Parcel in) {
        super(in);
        in.readTypedList(this.flows, TrafficFlow.CREATOR);
        in.readTypedList(this.incidents, TrafficIncident.CREATOR);
        // readHashMap builds a new map that replaces the one from the field initializer.
        this.levelNames = in.readHashMap(String.class.getClassLoader());
        this.tileId = in.readParcelable(TileId.class.getClassLoader());
    }

    public static final Parcelable.Creator<TrafficResponse> CREATOR = new TrafficResponseCreator();
}
