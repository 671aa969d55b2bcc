/*
 * Holds suggestion results, each pairing a query suggestion with a location, and fills them from a
 * v4 suggestion response, a JSON packet or a parcel. The JSON form puts the results under result,
 * each using the suggestion and suggestion_location keys that EntitySuggestionsResult.toJsonPacket
 * writes, so the reader here mirrors that writer. Building from the model also derives the service
 * status from the model's status message and code.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.entity.service.model.v4.EntitySuggestionResponse;
import com.fenvovel.entity.service.model.v4.Suggestion;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntitySuggestionsResponse extends BaseServiceResponse {
    public ArrayList<EntitySuggestionsResult> suggestionResults = new ArrayList<EntitySuggestionsResult>();

    public EntitySuggestionsResponse() {

    }

    protected EntitySuggestionsResponse(Parcel in) {
        super(in);
        in.readTypedList(suggestionResults, EntitySuggestionsResult.CREATOR);
    }

    public EntitySuggestionsResponse(final EntitySuggestionResponse response) {
        populateFromResponse(response);
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = super.toJsonPacket();

        // No result key is written for an empty list, and fromJsonPacket then adds nothing.
        if (!suggestionResults.isEmpty()) {
            JSONArray jsonResults = new JSONArray();
            for (EntitySuggestionsResult suggestionResult : suggestionResults) {
                jsonResults.put(suggestionResult.toJsonPacket());
            }

            json.put("result", jsonResults);
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        super.fromJsonPacket(json);

        if (json.has("result")) {
            final JSONArray results = json.getJSONArray("result");
            final int length = results.length();

            for (int i = 0; i < length; ++i) {
                final EntitySuggestionsResult searchResult = new EntitySuggestionsResult();

                // Each entry is parsed here rather than in EntitySuggestionsResult, setting its
                // package-visible suggestionLocation directly. Either key may be absent, which
                // leaves that part null.
                final JSONObject result = results.getJSONObject(i);
                if (result.has("suggestion")) {
                    searchResult.suggestion = new QuerySuggestion();
                    searchResult.suggestion.fromJson(result.getJSONObject("suggestion"));
                }
                if (result.has("suggestion_location")) {
                    searchResult.suggestionLocation = new LatLon();
                    searchResult.suggestionLocation.fromJsonPacket(result.getJSONObject("suggestion_location"));
                }

                // Results are appended, so calling this on an instance that already holds results
                // keeps them.
                suggestionResults.add(searchResult);
            }
        }
    }

    public static final Parcelable.Creator<EntitySuggestionsResponse> CREATOR = new EntitySuggestionsResponseCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(suggestionResults);
    }

    private void populateFromResponse(final EntitySuggestionResponse response) {
        ServiceStatus status = null;
        if ((response != null) && (response.getStatus() != null)) {
            status = new ServiceStatus();
            status.message = response.getStatus().getMessage();
            // A code of "404" becomes 404. A missing code or the text "null" leaves status.status
            // unset, and other non-numeric text throws NumberFormatException.
            if (response.getStatus().getCode() != null && !response.getStatus().getCode().equals("null")) {
                status.status = Integer.parseInt(response.getStatus().getCode());
            }
        }

        this.status = status;

        // Only a non-empty result list replaces the initial empty list, so suggestionResults is
        // never null after this.
        if ((response != null) && (response.getResults() != null) && !response.getResults().isEmpty()) {
            suggestionResults = new ArrayList<EntitySuggestionsResult>(response.getResults().size());

            // One search location, taken from the query resolution in the metadata, is shared by
            // every result. It stays null when the metadata or the resolution is missing.
            GeoPoint searchLocation = null;
            if (response.getMetadata() != null && response.getMetadata().getQueryResolution() != null) {
                searchLocation = response.getMetadata().getQueryResolution().getSearchLocation();
            }

            for (final Suggestion suggestion : response.getResults()) {
                suggestionResults.add(new EntitySuggestionsResult(suggestion, searchLocation));
            }
        }
    }
}
