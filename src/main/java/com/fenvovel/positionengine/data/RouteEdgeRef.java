/*
 * Locates an edge within route data by route, segment and edge index, serializing the three under
 * snake_case keys; on JSONException it prints the trace and returns what was put.
 */
package com.fenvovel.positionengine.data;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteEdgeRef {
    public int routeIndex;
    public int segIndex;
    public int edgeIndex;

    public final JSONObject toJson() {
        JSONObject jsonFeatureId = new JSONObject();
        try {
            jsonFeatureId.put("route_index", routeIndex);
            jsonFeatureId.put("seg_index", segIndex);
            jsonFeatureId.put("edge_index", edgeIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonFeatureId;
    }
}
