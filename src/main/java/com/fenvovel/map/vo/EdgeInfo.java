/*
 * Mutable edge record of an index, a count and an optional road name and sign post. It converts to
 * and from a JSON object and hands the two optional parts to their own toJsonPacket and
 * fromJsonPacket.
 */
package com.fenvovel.map.vo;

import org.json.JSONException;
import org.json.JSONObject;

public final class EdgeInfo {
    public int edgeIndex;
    public int edgeCount;
    public SegementRoadName roadName;
    public SignPost signPost;

    public final JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("edge_index", edgeIndex);
        json.put("edge_count", edgeCount);
        // Absent parts are left out rather than written as JSON null, so reading the packet back
        // finds no key.
        if (roadName != null) {
            json.put("road_name", roadName.toJsonPacket());
        }
        if (signPost != null) {
            json.put("sign_post", signPost.toJsonPacket());
        }
        return json;
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // optInt gives 0 for a missing key, so a packet without edge_index reads back as index 0.
        edgeIndex = json.optInt("edge_index");
        edgeCount = json.optInt("edge_count");
        // When road_name or sign_post is missing, the existing field is kept rather than cleared,
        // so a reused instance keeps its earlier value.
        JSONObject roadNameObj = json.optJSONObject("road_name");
        if (roadNameObj != null) {
            roadName = new SegementRoadName();
            roadName.fromJsonPacket(roadNameObj);
        }
        JSONObject signPostObj = json.optJSONObject("sign_post");
        if (signPostObj != null) {
            signPost = new SignPost();
            signPost.fromJsonPacket(signPostObj);
        }
    }

}
