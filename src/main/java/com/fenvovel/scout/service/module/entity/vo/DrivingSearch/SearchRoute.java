/*
 * Holds an ordered list of SearchEdge objects that can cross process boundaries as a Parcel or be
 * sent as JSON. The Parcel form carries only the edges. The JSON form also adds three map settings
 * read from the shared EntityConfigHolder properties at call time, followed by each edge's own
 * JSON in list order.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRoute implements JsonPacket {
    /**
     * Kept non-null by both constructors, so toJsonPacket can call size() without a null check.
     */
    public ArrayList<SearchEdge> edges;

    public SearchRoute() {
        edges = new ArrayList<SearchEdge>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The edges list is the only state written, so the Parcel constructor reads just this one
        // typed list.
        dest.writeTypedList(edges);
    }

    //region construct from Parcel
    protected SearchRoute(Parcel in) {
        edges = new ArrayList<SearchEdge>();
        // readTypedList fills an existing list, so the list must be created first.
        in.readTypedList(edges, SearchEdge.CREATOR);
    }

    public static final Parcelable.Creator<SearchRoute> CREATOR = new SearchRouteCreator();
    //endregion

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject result = new JSONObject();
        // These values come from configuration, not from the route. If a property is missing,
        // getProperty returns null, and org.json's put then removes the key instead of storing a
        // null.
        result.put("map_source", EntityConfigHolder.getInstance().properties.getProperty("service.map.cloud.map.dataSet"));
        result.put("map_data_version", EntityConfigHolder.getInstance().properties.getProperty("service.map.cloud.map.version"));
        result.put("region", EntityConfigHolder.getInstance().properties.getProperty("service.map.cloud.map.region"));
        // With an empty edge list the "edges" key is left out entirely, rather than sent as an
        // empty array.
        if (edges.size() > 0) {
            JSONArray edgeJArray = new JSONArray();
            for (SearchEdge edge : edges) {
                edgeJArray.put(edge.toJsonPacket());
            }
            result.put("edges", edgeJArray);
        }
        return result;
    }
}
