/*
 * Holds three package-private strings that travel in two forms. toJsonPacket emits them as
 * brand_code, display and logo_url, and the Parcel pair moves them in that same order. org.json's
 * put removes a key whose value is null, so a brand with a null logo has no logo_url member.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One brand filter of a driving search; BrandSearchResponse fills its fields from each filter's data.
 */
public class EntityBrand implements JsonPacket {
    /**
     * Package-private, so classes in this package set these fields directly.
     */
    String brandCode;
    String display;
    String logoUrl;

    public EntityBrand() {

    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("brand_code", brandCode);
        json.put("display", display);
        json.put("logo_url", logoUrl);
        return json;
    }

    public static final Parcelable.Creator<EntityBrand> CREATOR = new EntityBrandCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandCode);
        dest.writeString(display);
        dest.writeString(logoUrl);
    }

    /**
     * Reads in the same order writeToParcel writes, brandCode first.
     */
    protected EntityBrand(Parcel in) {
        brandCode = in.readString();
        display = in.readString();
        logoUrl = in.readString();
    }
}
