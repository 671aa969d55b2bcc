/*
 * Holds a list of SearchResults with a more-pages flag and a next-page token, copied from an
 * EntitySearchResponse or restored from a Parcel; CommonSearchResultContainer keeps these keyed by
 * string.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;

public class GasTypeResult implements Parcelable {

    public ArrayList<SearchResult> searchResults = new ArrayList<>();
    public boolean hasMore;
    public String pageToken;

    protected GasTypeResult(Parcel in) {
        in.readTypedList(searchResults, SearchResult.CREATOR);

        // hasMore travels as text; Boolean.valueOf gives true only for true in any case, and false
        // for anything else, including null.
        hasMore = Boolean.valueOf( in.readString());
        pageToken = in.readString();
    }

    public GasTypeResult(EntitySearchResponse response) {
        // Copied into this object's own list, so later changes to the response list do not show
        // here.
        searchResults.addAll(response.searchResults);
        this.hasMore = response.hasMore;
        this.pageToken = response.nextPageContext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(searchResults);
        dest.writeString(Boolean.toString(hasMore));
        dest.writeString(pageToken);
    }

    public static final Creator<GasTypeResult> CREATOR = new GasTypeResultCreator();
}
