/*
 * Asks for suggestions that match a keyword near a location, capped by a limit and filtered by a
 * search scope that defaults to ALL. The Parcel constructor reads the base fields, then keyword,
 * location, limit and scope, in exactly the order writeToParcel writes them.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.foundation.vo.LatLon;

public class EntitySuggestionsRequest extends BaseServiceRequest {
    public String keyword;
    public LatLon currentLocation;
    public int limit;
    public SearchScope suggestionType = SearchScope.ALL;

    public EntitySuggestionsRequest() {

    }

    protected EntitySuggestionsRequest(Parcel in) {
        super(in);
        keyword = in.readString();

        currentLocation = in.readParcelable(LatLon.class.getClassLoader());
        limit = in.readInt();
        // The scope travels by enum name, and valueOf throws IllegalArgumentException on an
        // unknown name. suggestionType must be non-null when parcelling, because name() is called
        // on it.
        suggestionType = SearchScope.valueOf(in.readString());
    }

    @Override
    public String toString() {
        return "EntitySuggestionsRequest{"
                + "keyword='" + keyword + '\''
                + ", currentLocation=" + currentLocation
                + ", limit=" + limit
                + ", suggestionType=" + suggestionType
                + '}';
    }

    public static final Parcelable.Creator<EntitySuggestionsRequest> CREATOR = new EntitySuggestionsRequestCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(keyword);

        dest.writeParcelable(currentLocation, flags);
        dest.writeInt(limit);
        dest.writeString(suggestionType.name());
    }
}
