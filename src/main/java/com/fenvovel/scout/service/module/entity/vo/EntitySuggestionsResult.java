/*
 * Pairs one query suggestion with the location it applies to, and converts the pair to JSON and to
 * and from a parcel. The model constructor converts the suggestion and turns the service GeoPoint
 * into a LatLon through EntityConverter. suggestionLocation is package-visible, which lets
 * EntitySuggestionsResponse set it while parsing JSON.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.entity.service.model.v4.Suggestion;
import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.service.module.entity.vo.v4.EntityConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class EntitySuggestionsResult implements JsonPacket {
    public QuerySuggestion suggestion;
    LatLon suggestionLocation;

    public EntitySuggestionsResult() {

    }

    public EntitySuggestionsResult(final Suggestion toConvert, final GeoPoint location) {
        this.suggestion = new QuerySuggestion(toConvert);
        this.suggestionLocation = EntityConverter.toLatLon(location);
    }

    /**
     * Provide JSON object which represents JsonPacket instance.
     *
     * @return json presentation of JsonPacket instance;
     * @throws JSONException throws during JSONObject generation process.
     */
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        // Null parts are left out, so a result with neither part yields an empty object.
        JSONObject json = new JSONObject();
        if (suggestion != null) {
            json.put("suggestion", suggestion.toJsonPacket());
        }
        if (suggestionLocation != null) {
            json.put("suggestion_location", suggestionLocation.toJsonPacket());
        }

        return json;
    }

    @Override
    public String toString() {
        // Falls back to Object.toString when building the JSON fails, so toString never throws
        // JSONException.
        try {
            return this.toJsonPacket().toString();
        } catch (JSONException e) {
            return super.toString();
        }
    }


    @Override
    public int describeContents() {
        // Nothing in the parcel needs special content flags, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either part may be null. The Parcel constructor reads them back in this same order.
        dest.writeParcelable(this.suggestion, flags);
        dest.writeParcelable(this.suggestionLocation, flags);
    }

    public static final Parcelable.Creator<EntitySuggestionsResult> CREATOR = new EntitySuggestionsResultCreator();

    protected EntitySuggestionsResult(Parcel in) {
        this.suggestion = in.readParcelable(QuerySuggestion.class.getClassLoader());
        this.suggestionLocation = in.readParcelable(LatLon.class.getClassLoader());
    }
}
