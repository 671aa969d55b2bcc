/*
 * Pairs a display label with the query string it stands for in a search suggestion. An instance
 * comes from the v4 API Suggestion, from JSON through fromJson, or from a Parcel. It goes out as
 * JSON or into a Parcel, using the same two fields in label-then-query order.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.v4.Suggestion;
import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represent the suggestions part in inMemory json data.
 *
 */
public class QuerySuggestion implements JsonPacket {

    public static final Parcelable.Creator<QuerySuggestion> CREATOR = new QuerySuggestionCreator();

    public String displayLabel;

    public String query;

    public QuerySuggestion() {
    }

    public QuerySuggestion(Suggestion apiSuggestion) {
        this.displayLabel = apiSuggestion.getLabel();
        this.query = apiSuggestion.getQuery();
    }

    public final void fromJson(JSONObject json) throws JSONException {
        // An absent key sets its field to null, and toJsonPacket then leaves that key out, so a
        // JSON round trip keeps only the keys that were present.
        displayLabel = json.has("display_label") ? json.getString("display_label") : null;
        query = json.has("query") ? json.getString("query") : null;
    }

    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("display_label", displayLabel);
        json.put("query", query);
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
        dest.writeString(displayLabel);
        dest.writeString(query);
    }

    protected QuerySuggestion(Parcel in) {
        displayLabel = in.readString();
        query = in.readString();
    }
}
