/*
 * Wraps one search list item as a tagged Parcelable: a ResultType says whether the payload is a
 * SearchAdvertisement or an EntityResultWithOrganicAds, and toEntity turns either kind into an
 * Entity for callers that only need place data. The same tag drives parceling, since it is written
 * first and picks the class loader used to read the payload back.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.ad.vo.BasicAdvertisement;
import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

public class CommonSearchResult implements Parcelable {

    /**
     * Set only by the constructors; it decides how toEntity casts payload and which class loader
     * reads payload back from a Parcel.
     */
    private ResultType resultType;

    public String key;
    public Parcelable payload;

    /**
     * Package-private entry used by CommonSearchResultCreator; the unused byte only keeps its
     * signature apart from the private Parcel constructor.
     */
    CommonSearchResult(Parcel source, byte unused) {
        this(source);
    }

    public CommonSearchResult(ResultType resultType, Parcelable payload) {
        this.resultType = resultType;
        this.payload = payload;
    }

    public final boolean isSponsorAds() {
        return resultType == ResultType.sponsorAds;
    }

    public final boolean isEntityResultWithOrganicAds() {
        return resultType == ResultType.entityResultWithOrganicAds;
    }

    public final Entity getEntity() {
        return toEntity();
    }

    /**
     * Returns null when payload is null, when the tag matches neither type, or when an organic
     * wrapper has no SearchResult; ad entities are new objects on each call, so edits to them
     * never reach the advertisement.
     */
    public final Entity toEntity() {
        if (payload == null) {
            return null;
        }
        if (isSponsorAds()) {
            // build an entity from the advertisement's place data
            BasicAdvertisement advertisement = (SearchAdvertisement) payload;
            Entity entity = new Entity();
            entity.phoneNumber = advertisement.phoneNumber;
            entity.location = advertisement.geocode;
            entity.name = advertisement.businessName;
            entity.displayAddress = advertisement.address;
            return entity;
        }
        if (isEntityResultWithOrganicAds()) {
            SearchResult searchResult = ((EntityResultWithOrganicAds) payload).searchResult;
            return searchResult == null ? null : searchResult.entity;
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is tag, key, payload, matching the reads in the Parcel constructor.
        dest.writeString(resultType.name());
        dest.writeString(key);
        dest.writeParcelable(payload, flags);
    }

    private CommonSearchResult(Parcel source) {
        resultType = Enum.valueOf(ResultType.class, source.readString());
        key = source.readString();

        switch (resultType) {
            case sponsorAds:
                payload = source.readParcelable(SearchAdvertisement.class.getClassLoader());
                break;
            case entityResultWithOrganicAds:
                payload = source.readParcelable(EntityResultWithOrganicAds.class.getClassLoader());
                break;
        }
    }

    public static final Creator<CommonSearchResult> CREATOR = new CommonSearchResultCreator();
}
