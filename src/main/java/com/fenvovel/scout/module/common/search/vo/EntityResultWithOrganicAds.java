/*
 * Pairs one organic SearchResult with an optional RichAdvertisement and an int position, and
 * parcels the three in that order. The public constructor always leaves the advertisement null; it
 * is set only through the public field or when read from a Parcel.
 */
package com.fenvovel.scout.module.common.search.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.ad.vo.RichAdvertisement;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

public class EntityResultWithOrganicAds implements Parcelable {

    EntityResultWithOrganicAds(Parcel source, byte unused) {
        this(source);
    }

    public EntityResultWithOrganicAds(SearchResult searchResult, int position) {
        this.searchResult = searchResult;
        this.richAdvertisement = null;
        this.position = position;
    }
    public SearchResult searchResult;
    public RichAdvertisement richAdvertisement;
    /**
     * getLastOrganicAdPosition in the container returns this value plus one for the last such
     * result.
     */
    public int position;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(searchResult, flags);
        dest.writeParcelable(richAdvertisement, flags);
        dest.writeInt(position);
    }

    private EntityResultWithOrganicAds(Parcel source) {
        searchResult = source.readParcelable(SearchResult.class.getClassLoader());
        richAdvertisement = source.readParcelable(RichAdvertisement.class.getClassLoader());
        position = source.readInt();
    }

    public static final Creator<EntityResultWithOrganicAds> CREATOR = new EntityResultWithOrganicAdsCreator();

}
