/*
 * Captures how a search query was interpreted: the query type, the what and where terms,
 * categories, a rewritten query and a center LatLon. An instance can be built empty, from a
 * Parcel, or from the v4 API QueryResolution. It emits the same fields as JSON or into a Parcel,
 * and the Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represent the queryResolution part in inMemory json data.
 *
 */
public class QueryResolution implements JsonPacket {

    public static final Parcelable.Creator<QueryResolution> CREATOR = new QueryResolutionCreator();

    public String queryType;

    public String what;

    String where;

    ArrayList<String> categories = new ArrayList<String>();

    public String rewrittenQuery;

    public LatLon centerGeocode;

    public QueryResolution() {
    }

    protected QueryResolution(Parcel in) {
        queryType = in.readString();
        what = in.readString();
        where = in.readString();
        in.readStringList(categories);
        rewrittenQuery = in.readString();
        centerGeocode = in.readParcelable(LatLon.class.getClassLoader());
    }

    /**
     * JSONObject.put with a null value removes the mapping, so null strings add no key; categories
     * and center_geocode are added only when present. For example, an object built from the API
     * with what "pizza" and a null where produces {"what":"pizza"}.
     */
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("query_type", queryType);
        json.put("what", what);
        json.put("where", where);
        if (!categories.isEmpty()) {
            json.put("category", new JSONArray(categories));
        }
        json.put("rewritten_query", rewrittenQuery);
        if (centerGeocode != null) {
            json.put("center_geocode", centerGeocode.toJsonPacket());
        }
        return json;
    }

    public String toString() {
        try {
            return toJsonPacket().toString();
        }
        catch (JSONException e) {
            return super.toString();
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(queryType);
        dest.writeString(what);
        dest.writeString(where);
        dest.writeStringList(categories);
        dest.writeString(rewrittenQuery);
        dest.writeParcelable(centerGeocode, flags);
    }

    /**
     * Copies only what and where; the other fields keep their defaults, so categories stays empty
     * and centerGeocode stays null.
     */
    public QueryResolution(com.fenvovel.entity.service.model.v4.QueryResolution apiQueryReso) {
        this.what = apiQueryReso.getWhat();
        this.where = apiQueryReso.getWhere();
    }
}
