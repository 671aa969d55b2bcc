/*
 * Represents a page of search results in the app's own value types, built from a v4 search
 * response, a v4 detail response, a JSON packet or a parcel. Alongside the base status it holds
 * ranked results, query suggestions, an optional query resolution and paging state (hasMore plus
 * the context for the next page). Both model constructors share toServiceStatus, and the populate
 * helpers replace the default lists only when the model supplies data. The JSON and parcel forms
 * each write fields in a fixed order, under keys the matching reader expects.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.v4.EntityResponseBasic;
import com.fenvovel.entity.service.model.v4.Suggestion;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntitySearchResponse extends BaseServiceResponse {
    /**
     * Set to something other than UNKNOWN only through fromJsonPacket or a parcel. It is stored by
     * name so that valueOf can restore it.
     */
    private EntitySearchType subStatus = EntitySearchType.UNKNOWN;
    public ArrayList<SearchResult> searchResults = new ArrayList<SearchResult>();
    public ArrayList<QuerySuggestion> querySuggestions = new ArrayList<QuerySuggestion>();
    public QueryResolution queryResolution;
    public boolean hasMore = false;
    public String nextPageContext;

    public EntitySearchResponse() {

    }

    protected EntitySearchResponse(Parcel in) {
        super(in);
        // valueOf throws IllegalArgumentException if the stored name is not an EntitySearchType
        // constant.
        subStatus = EntitySearchType.valueOf(in.readString());
        in.readTypedList(searchResults, SearchResult.CREATOR);
        in.readTypedList(querySuggestions, QuerySuggestion.CREATOR);
        queryResolution = in.readParcelable(QueryResolution.class.getClassLoader());

        // hasMore travels as the string "true" or "false". Boolean.valueOf maps anything else,
        // including null, to false.
        hasMore = Boolean.valueOf(in.readString());

        nextPageContext = in.readString();
    }

    /**
     * A detail response has no paging or suggestions, so hasMore is false and suggestions and
     * resolution are null. toJsonPacket checks querySuggestions for null for this reason.
     */
    public EntitySearchResponse(final com.fenvovel.entity.service.model.v4.EntityDetailResponse response) {
        status = toServiceStatus(response);
        subStatus = EntitySearchType.UNKNOWN;
        hasMore = false;

        populateDetailResults(response);
        querySuggestions = null;
        queryResolution = null;
    }

    public EntitySearchResponse(final com.fenvovel.entity.service.model.v4.EntitySearchResponse response) {
        status = toServiceStatus(response);
        subStatus = EntitySearchType.UNKNOWN;
        // response must be non-null, because hasMore is read from it directly.
        hasMore = response.hasMore();

        // nextPageContext stays null when either the pagination context or its next-page value is
        // absent.
        if (response.getPaginationContext() != null && response.getPaginationContext().getNextPageContext() != null) {
            this.nextPageContext = response.getPaginationContext().getNextPageContext();
        }

        populateSearchResults(response);
        populateSuggestions(response.getSuggestions());

        // queryResolution is set only when both the metadata and its resolution exist. Otherwise
        // it stays null.
        if (response.getMetadata() != null) {
            final com.fenvovel.entity.service.model.v4.QueryResolution resolution = response.getMetadata().getQueryResolution();
            if (resolution != null) {
                queryResolution = new QueryResolution(resolution);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = super.toJsonPacket();

        // sub_status is always written, even as UNKNOWN.
        json.put("sub_status", subStatus.name());

        if (!searchResults.isEmpty()) {
            JSONArray jsonResults = new JSONArray();
            for (SearchResult searchResult : searchResults) {
                jsonResults.put(searchResult.toJsonPacket());
            }

            json.put("result", jsonResults);
        }

        if (querySuggestions != null && !querySuggestions.isEmpty()) {
            JSONArray jsonSuggestions = new JSONArray();
            for (QuerySuggestion suggestion : querySuggestions) {
                jsonSuggestions.put(suggestion.toJsonPacket());
            }

            json.put("suggestion", jsonSuggestions);
        }

        if (queryResolution != null) {
            json.put("query_resolution", queryResolution.toJsonPacket());
        }

        // hasMore is always written. putOpt skips nextPageContext when it is null, so that key may
        // be absent.
        json.put("hasMore", this.hasMore);

        json.putOpt("nextPageContext", this.nextPageContext);

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        super.fromJsonPacket(json);

        // A missing sub_status falls back to UNKNOWN, the same as the field's default.
        subStatus = json.has("sub_status") ? EntitySearchType.valueOf(json.getString("sub_status")) : EntitySearchType.UNKNOWN;

        if (json.has("result")) {
            final JSONArray results = json.getJSONArray("result");
            final int length = results.length();

            for (int i = 0; i < length; ++i) {
                final SearchResult searchResult = new SearchResult();

                results.getJSONObject(i);
                SearchResult.fromJson();

                searchResults.add(searchResult);
            }
        }

        if (json.has("suggestion")) {
            final JSONArray suggestions = json.getJSONArray("suggestion");
            final int length = suggestions.length();

            for (int i = 0; i < length; ++i) {
                final QuerySuggestion suggestion = new QuerySuggestion();

                final JSONObject jsonSuggestion = suggestions.getJSONObject(i);
                suggestion.fromJson(jsonSuggestion);

                querySuggestions.add(suggestion);
            }
        }

        // query_resolution is parsed inline, one field at a time. Each missing string key becomes
        // null, category values are appended to the resolution's categories list, and
        // center_geocode is built only when present.
        if (json.has("query_resolution")) {
            queryResolution = new QueryResolution();
            final JSONObject resolution = json.getJSONObject("query_resolution");

            queryResolution.queryType = resolution.has("query_type") ? resolution.getString("query_type") : null;
            queryResolution.what = resolution.has("what") ? resolution.getString("what") : null;
            queryResolution.where = resolution.has("where") ? resolution.getString("where") : null;
            if (resolution.has("category")) {
                final JSONArray categories = resolution.getJSONArray("category");
                for (int i = 0; i < categories.length(); ++i) {
                    queryResolution.categories.add(categories.getString(i));
                }
            }
            queryResolution.rewrittenQuery = resolution.has("rewritten_query") ? resolution.getString("rewritten_query") : null;
            if (resolution.has("center_geocode")) {
                queryResolution.centerGeocode = new LatLon();
                queryResolution.centerGeocode.fromJsonPacket(resolution.getJSONObject("center_geocode"));
            }
        }

        // Without the key, hasMore keeps its current value, which is false on a fresh instance.
        if (json.has("hasMore")) {
            this.hasMore = json.getBoolean("hasMore");
        }
        // optString returns a non-null default for a missing key, so after parsing nextPageContext
        // is never null, while the search-model constructor can leave it null.
        this.nextPageContext = json.optString("nextPageContext");
    }

    public static final Parcelable.Creator<EntitySearchResponse> CREATOR = new EntitySearchResponseCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(subStatus.name());
        dest.writeTypedList(searchResults);
        dest.writeTypedList(querySuggestions);
        // queryResolution may be null. writeParcelable accepts null, and readParcelable returns it
        // as null.
        dest.writeParcelable(queryResolution, flags);

        dest.writeString(Boolean.toString(hasMore));

        dest.writeString(nextPageContext);
    }

    /**
     * Both model constructors use this, since both model responses are EntityResponseBasic. It
     * returns null for a missing response or status. A null code or the text "null" leaves
     * status.status unset, "500" becomes 500, and other non-numeric text throws
     * NumberFormatException.
     */
    private static ServiceStatus toServiceStatus(final EntityResponseBasic basic) {
        ServiceStatus status = null;
        if ((basic != null) && (basic.getStatus() != null)) {
            status = new ServiceStatus();
            status.message = basic.getStatus().getMessage();
            if (basic.getStatus().getCode() != null && !basic.getStatus().getCode().equals("null")) {
                status.status = Integer.parseInt(basic.getStatus().getCode());
            }
        }
        return status;
    }

    /**
     * Each entity becomes a SearchResult ranked by its distance. When an entity has no distance,
     * its rank keeps SearchResult's default. A null results list leaves the initial empty list in
     * place.
     */
    private void populateDetailResults(final com.fenvovel.entity.service.model.v4.EntityDetailResponse response) {
        final List<com.fenvovel.entity.service.model.v4.Entity> results = response.getResults();

        if (results != null) {
            searchResults = new ArrayList<SearchResult>(results.size());

            for (final com.fenvovel.entity.service.model.v4.Entity entity : results) {
                final SearchResult result = new SearchResult();
                result.entity = new Entity(entity);
                if (entity.getDistance() != null) {
                    result.rank = entity.getDistance();
                }

                searchResults.add(result);
            }
        }
    }

    /**
     * Same mapping as for detail results, except that a missing distance explicitly gives rank 0,
     * and intValue truncates a fractional distance, so 12.7 becomes 12.
     */
    private void populateSearchResults(final com.fenvovel.entity.service.model.v4.EntitySearchResponse response) {
        final List<com.fenvovel.entity.service.model.v4.Entity> results = response.getResults();

        if (results != null) {
            searchResults = new ArrayList<SearchResult>(results.size());

            for (final com.fenvovel.entity.service.model.v4.Entity entity : results) {
                final SearchResult result = new SearchResult();
                result.rank = entity.getDistance() == null ? 0 : entity.getDistance().intValue();
                result.entity = new Entity(entity);

                searchResults.add(result);
            }
        }
    }

    /**
     * Replaces querySuggestions only when the input list is non-empty, so a null or empty input
     * keeps the initial empty list.
     */
    private void populateSuggestions(final List<Suggestion> suggestions) {
        if ((suggestions != null) && !suggestions.isEmpty()) {
            querySuggestions = new ArrayList<QuerySuggestion>(suggestions.size());
            for (final Suggestion suggestion : suggestions) {
                querySuggestions.add(new QuerySuggestion(suggestion));
            }
        }
    }
}
