/*
 * Holds one guidance segment of a route and converts it to and from JSON and an Android Parcel.
 * The segment's data includes its turn, road name, sign post, lanes, warnings, edges and per-edge
 * road names. fromJsonPacket fills the object in place and hands nested parts to their own
 * parsers. For packets flagged isV4, it derives turnType from a Flow value and the turn's road
 * types through toTurnType. toJsonPacket writes the reverse shape, leaving out empty lists and
 * null parts, and toString prints that JSON. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.map.descriptors.Flow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuidanceSegment implements JsonPacket {
    public String language;
    public double lengthInMeter;
    /**
     * Filled in JSON order by fromJsonPacket; each entry starts from LaneInfo defaults before its
     * keys are applied.
     */
    public ArrayList<LaneInfo> lanes;;
    public ArrayList<RouteFeature> warnings;
    public ArrayList<Edge> edges;
    /**
     * Kept private; it crosses JSON and parcels only as EdgeInfo JSON objects or strings.
     */
    private ArrayList<EdgeInfo> edgeRoadNames;
    /**
     * Neither read from nor written to JSON; only the parcel carries it, and it must be set before
     * fromJsonPacket because edge ids are built from it.
     */
    public int index;
    
    public TurnInfo turnInfo;
    public TurnType turnType;
    public SegementRoadName roadName;
    public SignPost signPost;
    public boolean leftSideDrive;
    
    /**
     * Every list is created here so the parsers and readTypedList can append to them; turnType
     * stays L2L_CONTINUE until parsing sets it.
     */
    public GuidanceSegment() {
        turnType = TurnType.L2L_CONTINUE;
        lanes = new ArrayList<LaneInfo>();
        warnings = new ArrayList<RouteFeature>();
        edges = new ArrayList<Edge>();
        edgeRoadNames = new ArrayList<EdgeInfo>();
    }
    
    /**
     * Appends to the existing lists instead of replacing them, so parsing twice into one object
     * doubles their contents. Missing optional keys keep the defaults. turn_type is required,
     * because getString throws JSONException when it is absent. Enum valueOf throws
     * IllegalArgumentException for an unknown name.
     */
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("turn_info")) {
            turnInfo = new TurnInfo();
            JSONObject turnJson = jsonObject.getJSONObject("turn_info");
            if (turnJson.has("from_roadtype")) {
                turnInfo.fromRoadType = GuidanceRoadType.valueOf(turnJson.getString("from_roadtype"));
            }
            if (turnJson.has("to_roadtype")) {
                turnInfo.toRoadType = GuidanceRoadType.valueOf(turnJson.getString("to_roadtype"));
            }
            if (turnJson.has("radius_in_meter")) {
                turnInfo.radiusInMeter = turnJson.getInt("radius_in_meter");
                turnInfo.copyAliasesToFields();
            }
            if (turnJson.has("target_number")) {
                turnInfo.targetNumber = turnJson.getInt("target_number");
            }
            if (turnJson.has("nth_turn")) {
                turnInfo.nthTurn = turnJson.getInt("nth_turn");
            }
            // The distance list is created only when the key exists; otherwise nthTurnDistances
            // keeps whatever TurnInfo set.
            if (turnJson.has("nth_turn_distances")) {
                JSONArray jarr = turnJson.getJSONArray("nth_turn_distances");
                turnInfo.nthTurnDistances = new ArrayList<Double>();
                for (int i = 0; i < jarr.length(); i++) {
                    turnInfo.nthTurnDistances.add(Double.valueOf(jarr.getDouble(i)));
                }
            }
        }
        if (jsonObject.has("road_name")) {
            roadName = new SegementRoadName();
            roadName.fromJsonPacket(jsonObject.getJSONObject("road_name"));
        }
        if (jsonObject.has("sign_post")) {
            signPost = new SignPost();
            signPost.fromJsonPacket(jsonObject.getJSONObject("sign_post"));
        }
        // A missing language becomes null and a missing drive-side flag becomes false.
        language = jsonObject.has("language") ? jsonObject.getString("language") : null;
        leftSideDrive = jsonObject.has("is_left_side_drive") ? jsonObject.getBoolean("is_left_side_drive") : false;
        if (jsonObject.has("lane_info")) {
            JSONArray jarr = jsonObject.getJSONArray("lane_info");
            for (int i = 0; i < jarr.length(); i++) {
                LaneInfo laneInfo = new LaneInfo();
                JSONObject json = jarr.getJSONObject(i);
                // Absent lane keys fall back to LP_NONE, HIGHLIGHT_NONE and false, the same values
                // the LaneInfo constructor sets.
                laneInfo.pattern = json.has("pattern") ? LanePattern.valueOf(json.getString("pattern"))
                        : LanePattern.LP_NONE;
                laneInfo.highlight = json.has("highlight") ? HighlightType.valueOf(json.getString("highlight"))
                        : HighlightType.HIGHLIGHT_NONE;
                laneInfo.preferred = json.has("preferred") ? json.getBoolean("preferred") : false;
                
                lanes.add(laneInfo);
                
            }
        }
        
        // A missing length reads as 0.0 metres.
        lengthInMeter = jsonObject.has("length_in_meter") ? jsonObject.getDouble("length_in_meter") : 0.0;
        if (jsonObject.has("warning")) {
            JSONArray jarr = jsonObject.getJSONArray("warning");
            for (int i = 0; i < jarr.length(); i++) {
                // Warnings arrive as RouteFeature constant names, one string per array element.
                warnings.add(RouteFeature.valueOf(jarr.getString(i)));
            }
        }
        if (jsonObject.has("edge")) {
            JSONArray jarr = jsonObject.getJSONArray("edge");
            for (int i = 0; i < jarr.length(); i++) {
                Edge e = new Edge();
                // The edge id is index*10000 plus the edge's position in the array, so segment 3's
                // third edge gets 3*10000+2 = 30002. Ids stay distinct across segments while each
                // segment has fewer than 10000 edges. The id is assigned before the edge parses
                // its own JSON.
                e.id = index * 10000 + i;
                e.fromJsonPacket(jarr.getJSONObject(i));
                edges.add(e);
            }
        }
        
        // With isV4 true, turn_type names a Flow constant and is mapped using the from/to road
        // types in turn_info. Otherwise it names a TurnType directly, which is the form
        // toJsonPacket writes.
        if (jsonObject.has("isV4") && jsonObject.getBoolean("isV4")) {
            turnType = toTurnType(Flow.valueOf(jsonObject.getString("turn_type")), turnInfo.fromRoadType, turnInfo.toRoadType);
        } else {
            turnType = TurnType.valueOf(jsonObject.getString("turn_type"));
        }
        
        if (jsonObject.has("edge_road_names")) {
            JSONArray jarr = jsonObject.getJSONArray("edge_road_names");
            int count = jarr.length();
            for (int i = 0; i < count; i++) {
                JSONObject jo = jarr.getJSONObject(i);
                EdgeInfo edgeInfo = new EdgeInfo();
                edgeInfo.fromJsonPacket(jo);
                edgeRoadNames.add(edgeInfo);
            }
        }
    } 
    
    /**
     * Maps a Flow and the road types before and after the turn to a TurnType, returning
     * L2L_CONTINUE when no case condition matches. For example, EXIT_RIGHT from GRT_HIGHWAY to
     * GRT_HIGHWAY gives H2H_EXIT_RIGHT. The same exit onto any other type gives H2R_EXIT_RIGHT,
     * and from a non-highway it stays L2L_CONTINUE.
     */
    public static TurnType toTurnType(Flow type, GuidanceRoadType before, GuidanceRoadType after) { 
        TurnType  destType = TurnType.L2L_CONTINUE;
        switch (type) {
            // Side exits depend only on leaving a highway; the after type just chooses between
            // highway-to-highway and highway-to-road.
            case EXIT_LEFT:
                if (before == GuidanceRoadType.GRT_HIGHWAY) {
                    if(after == GuidanceRoadType.GRT_HIGHWAY) {
                        destType = TurnType.H2H_EXIT_LEFT;
                    } else {
                        destType = TurnType.H2R_EXIT_LEFT;
                    }
                }
                break;

            case EXIT_RIGHT:
                if(before == GuidanceRoadType.GRT_HIGHWAY) {
                    if (after == GuidanceRoadType.GRT_HIGHWAY) {
                        destType = TurnType.H2H_EXIT_RIGHT;
                    } else {
                        destType = TurnType.H2R_EXIT_RIGHT;
                    }
                }
                break;

            // Merges map to H2H types only when both sides are GRT_HIGHWAY.
            case MERGE_LEFT:
                if (before == GuidanceRoadType.GRT_HIGHWAY && after == GuidanceRoadType.GRT_HIGHWAY) {
                    destType = TurnType.H2H_MERGE_LEFT;
                }
                break;

            case MERGE_RIGHT:
                if (before == GuidanceRoadType.GRT_HIGHWAY && after == GuidanceRoadType.GRT_HIGHWAY) {
                    destType = TurnType.H2H_MERGE_RIGHT;
                }
                break;

            case MERGE_AHEAD:
                if (before == GuidanceRoadType.GRT_HIGHWAY && after == GuidanceRoadType.GRT_HIGHWAY) {
                    destType = TurnType.H2H_MERGE_AHEAD;
                }
                break;

            // Side entries check only the road entered, so any before type onto a highway yields
            // R2H.
            case ENTER_LEFT:
                if (after == GuidanceRoadType.GRT_HIGHWAY) {
                    destType = TurnType.R2H_ENTER_LEFT;
                }
                break;

            case ENTER_RIGHT:
                if (after == GuidanceRoadType.GRT_HIGHWAY) {
                    destType = TurnType.R2H_ENTER_RIGHT;
                }
                break;


            // Checked in order highway, roundabout, ferry; any other before type falls through to
            // L2L_CONTINUE.
            case EXIT_AHEAD:
                if (before == GuidanceRoadType.GRT_HIGHWAY) {
                    destType = TurnType.H2R_EXIT_MIDDLE;
                } else if (before == GuidanceRoadType.GRT_ROUNDABOUT) {
                    destType = TurnType.ROUNDABOUT_EXIT;
                } else if (before == GuidanceRoadType.GRT_FERRY) {
                    destType = TurnType.EXIT_FERRY;
                }
                break;

            // Roundabout is tested before highway and ferry, so each after value selects at most
            // one branch.
            case ENTER_AHEAD:
                if (after == GuidanceRoadType.GRT_ROUNDABOUT) {
                    destType = TurnType.ROUNDABOUT_ENTER;
                } else if (after == GuidanceRoadType.GRT_HIGHWAY) {
                    destType = TurnType.L2H_ENTER;
                } else if (after == GuidanceRoadType.GRT_FERRY) {
                    destType = TurnType.ENTER_FERRY;
                }
                break;

            case  TURN_RIGHT:   destType = TurnType.L2L_TURN_RIGHT;        break;
            case  TURN_LEFT:    destType = TurnType.L2L_TURN_LEFT;         break;
            case  CONTINUE:     destType = TurnType.L2L_CONTINUE;          break;
            // Left and right U-turns collapse into the single L2L_U_TURN.
            case  RIGHT_U_TURN: destType = TurnType.L2L_U_TURN;          break;
            case  LEFT_U_TURN:  destType = TurnType.L2L_U_TURN;          break;
            case  TURN_HARD_LEFT:destType = TurnType.L2L_TURN_HARD_LEFT;   break;
            case  TURN_HARD_RIGHT:destType= TurnType.L2L_TURN_HARD_RIGHT;  break;
            case  TURN_SLIGHT_RIGHT:destType= TurnType.L2L_TURN_SLIGHT_RIGHT;break;
            case  TURN_SLIGHT_LEFT:    destType= TurnType.L2L_TURN_SLIGHT_LEFT; break;
            case  STAY_LEFT:    destType= TurnType.STAY_LEFT;            break;
            case  STAY_RIGHT:   destType= TurnType.STAY_RIGHT;           break;
            case  STAY_MIDDLE:  destType= TurnType.STAY_MIDDLE;          break;
            case  LOCATION_AHEAD:destType=TurnType.DESTINATION_AHEAD;    break;
            case  LOCATION_RIGHT:destType=TurnType.DESTINATION_RIGHT;    break;
            case  LOCATION_LEFT:destType= TurnType.DESTINATION_LEFT;     break;

            // Flow values without a case keep the L2L_CONTINUE default.
            default:
                break;
        }
        return destType;
    }

    
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // The JSON carries no isV4 flag, so feeding it back to fromJsonPacket takes the branch
        // that reads turn_type as a TurnType name.
        JSONObject jobj = new JSONObject();
        jobj.put("turn_type", turnType.name());
        if (turnInfo != null) {
            jobj.put("turn_info", turnInfo.toJsonPacket());
        }
        if (roadName != null) {
            jobj.put("road_name", roadName.toJsonPacket());
        }
        if (signPost != null) {
            jobj.put("sign_post", signPost.toJsonPacket());
        }
        // org.json's put with a null value removes the key, so a null language is left out and
        // reads back as null.
        jobj.put("language", language);
        jobj.put("is_left_side_drive", leftSideDrive);
        // Empty lists are omitted, and fromJsonPacket treats a missing key as an empty list.
        if (!lanes.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (LaneInfo laneInfo : lanes) {
                jarr.put(laneInfo.toJsonPacket());
            }
            jobj.put("lane_info", jarr);
        }
        jobj.put("length_in_meter", lengthInMeter);
        if (!warnings.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (RouteFeature feature : warnings) {
                jarr.put(feature.name());
            }
            jobj.put("warning", jarr);
        }
        if (!edges.isEmpty()) {
            JSONArray jarr = new JSONArray();
            for (Edge edge : edges) {
                jarr.put(edge.toJsonPacket());
            }
            jobj.put("edge", jarr);
        }
        if (!edgeRoadNames.isEmpty()) {
            JSONArray jarr = new JSONArray();
            int count = edgeRoadNames.size();
            for (int i = 0; i < count; i++) {
                jarr.put(edgeRoadNames.get(i).toJsonPacket());
            }
            jobj.put("edge_road_names", jarr);
        }
        return jobj;
    }
    
    @Override
    public String toString() {
        String string;
        try {
            string = toJsonPacket().toString();
        } catch (JSONException ignore) {
            // Falls back to Object's identity string when any nested part fails to serialise.
            string = super.toString();
        }
        return string;
    }

    /**
     * this() runs first so the lists exist before readTypedList fills them. Reads follow
     * writeToParcel's order exactly. turnInfo is not part of the parcel and stays null here.
     */
    protected GuidanceSegment(Parcel in) {
        this();
        turnType = TurnType.valueOf(in.readString());
        roadName = in.readParcelable(SegementRoadName.class.getClassLoader());
        signPost = in.readParcelable(SignPost.class.getClassLoader());
        language = in.readString();
        leftSideDrive = in.readInt() > 0;
        in.readTypedList(lanes, LaneInfo.CREATOR);
        lengthInMeter = in.readDouble();
        
        // writeToParcel stores the count before writeIntArray, which stores its own length, so the
        // array is sized from the count and then filled.
        int[] turns = new int[in.readInt()];
        in.readIntArray(turns);
        for (int i = 0; i < turns.length; i++) {
            // Warnings travel as ordinals, so both sides need the same RouteFeature declaration
            // order.
            warnings.add(RouteFeature.values()[turns[i]]);
        }
        
        in.readTypedList(edges, Edge.CREATOR);
        index = in.readInt();
        
        // Each EdgeInfo travels as a JSON string. An entry that fails to rebuild has its exception
        // printed and is skipped, so the list can come back shorter than the written count.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            try {
                EdgeInfo edgeInfo = new EdgeInfo();
                JSONObject jo = new JSONObject(in.readString());
                edgeInfo.fromJsonPacket(jo);
                edgeRoadNames.add(edgeInfo);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by readTypedList and readParcelable to rebuild segments from a parcel.
     */
    public static final Parcelable.Creator<GuidanceSegment> CREATOR = new GuidanceSegmentCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor, because every field after a
        // mismatch would be misread.
        dest.writeString(turnType.name());
        dest.writeParcelable(roadName, flags);
        dest.writeParcelable(signPost, flags);
        dest.writeString(language);
        dest.writeInt(leftSideDrive ? 1 : 0);
        dest.writeTypedList(lanes);
        dest.writeDouble(lengthInMeter);
        
        // Warnings are reduced to enum ordinals, e.g. a list holding the first and third
        // RouteFeature constants becomes {0, 2}.
        int[] turns = new int[warnings.size()];
        for (int i = 0; i < turns.length; i++) {
            RouteFeature f = warnings.get(i);
            turns[i] = f.ordinal();
        }
        dest.writeInt(turns.length);
        dest.writeIntArray(turns);
        dest.writeTypedList(edges);
        dest.writeInt(index);
        
        dest.writeInt(edgeRoadNames.size());
        for (int i = 0; i < edgeRoadNames.size(); i++) {
            // If an EdgeInfo fails to serialise, json stays null and that null string is still
            // written, keeping the number of strings equal to the count written above.
            String json = null;
            try {
                EdgeInfo edgeInfo = edgeRoadNames.get(i);
                json = edgeInfo.toJsonPacket().toString();
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            dest.writeString(json);
        }
    }
}
