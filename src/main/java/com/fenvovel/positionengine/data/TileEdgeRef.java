/*
 * Locates an edge in tile data by tile key and edge id and serializes both; a JSONException is
 * printed and the partial object returned.
 */
package com.fenvovel.positionengine.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class TileEdgeRef {
    public long tileId;
    public int edgeId;

    public final JSONObject toJson() {
        JSONObject jsonFeatureId = new JSONObject();
        try {
            jsonFeatureId.put("tileId", tileId);
            jsonFeatureId.put("edgeId", edgeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonFeatureId;
    }
}
