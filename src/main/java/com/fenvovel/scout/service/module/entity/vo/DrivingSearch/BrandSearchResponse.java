/*
 * Holds the brands returned by a brand-filter search. fromJsonPacket first lets the base class
 * read the common fields. It then turns each element of the "filters" array into an EntityBrand
 * and appends it to the list rather than replacing the list. toJsonPacket writes each brand's own
 * JSON back under "filters", and the Parcel form writes and reads the same list as a typed list.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandSearchResponse extends BaseServiceResponse {
    private ArrayList<EntityBrand> brands = new ArrayList<EntityBrand>();

    public BrandSearchResponse() {

    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        if(brands != null){
            JSONArray array = new JSONArray();
            for(EntityBrand brand : brands){
                array.put(brand.toJsonPacket());
            }
            json.put("filters", array);
        }
        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        super.fromJsonPacket(json);
        if(json.has("filters")){
            JSONArray array = json.getJSONArray("filters");
            for(int i=0;i<array.length();i++){
                EntityBrand brand = new EntityBrand();
                JSONObject object = array.getJSONObject(i);
                // The "data" member is a string holding JSON, so it is parsed a second time; a
                // missing "data" makes getString throw JSONException, while missing inner keys
                // just leave that brand field null.
                JSONObject data = new JSONObject(object.getString("data"));
                brand.brandCode = data.has("brand_code")?data.getString("brand_code"):null;
                brand.display = data.has("display")?data.getString("display"):null;
                brand.logoUrl = data.has("logo_url")? data.getString("logo_url"):null;
                brands.add(brand);
            }
        }
    }

    public static final Parcelable.Creator<BrandSearchResponse> CREATOR = new BrandSearchResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(brands);
    }

    protected BrandSearchResponse(Parcel in) {
        in.readTypedList(brands,EntityBrand.CREATOR);
    }
}
