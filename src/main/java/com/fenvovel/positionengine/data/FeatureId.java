/*
 * Identifies a matched feature by a tile edge reference and a route edge reference, and serializes
 * both together with its type, shifted down by one, into one JSON object.
 */
package com.fenvovel.positionengine.data;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.positionengine.api.TxNavEngineUser;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureId {
    public TileEdgeRef tileEdge;
    public RouteEdgeRef routeEdge;
    public int type;

    public final JSONObject toJson() {
        JSONObject jsonFeatureId = new JSONObject();
        try {
            jsonFeatureId.put("type", type - 1);
            // Both references must be set before calling, because only JSONException is caught;
            // that exception is logged and the keys put so far are kept.
            jsonFeatureId.put("tileEdge", tileEdge.toJson());
            jsonFeatureId.put("routeEdge", routeEdge.toJson());
        } catch (JSONException e) {
            TxNavEngineUser.log(getClass(), LogPriority.warn, "FID toJsonObject() failed", e);
        }

        return jsonFeatureId;
    }
}
