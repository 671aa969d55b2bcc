/*
 * Holds a deal count and a list of DealsDetail items parsed from a JSON object, and moves both
 * through Android Parcels. parseJson fills the fields. The Parcel constructor and writeToParcel
 * must agree on the order: count first, then the typed list. toJsonPacket produces an empty
 * JSONObject, whatever the fields hold.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DealsFacet
 * Model class for Deals info
 */
public class DealsFacet implements JsonPacket {
    /**
     * Taken from "deal_count", or 0 when absent. It is stored separately and is never compared
     * with the size of deals.
     */
    private int dealCount;
    public ArrayList<DealsDetail> deals;
    
    public static final Parcelable.Creator<DealsFacet> CREATOR = new DealsFacetCreator();
    
    public DealsFacet() {
        deals = new ArrayList<DealsDetail>();
    }
    
    /**
     * Reads in the order writeToParcel writes; changing only one side makes the Parcel decode into
     * the wrong fields.
     */
    protected DealsFacet(Parcel in) {
        dealCount = in.readInt();
        
        deals = new ArrayList<DealsDetail>();
        in.readTypedList(deals, DealsDetail.CREATOR);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public final void parseJson(final JSONObject json) throws JSONException {
        dealCount = json.has("deal_count") ? json.getInt("deal_count") : 0;
        
        // Deals are appended to the existing list, so parsing twice into one instance keeps the
        // earlier deals. A missing string key becomes "" and a missing number becomes 0. A key
        // that is present but holds an unsuitable value makes its getter throw JSONException,
        // which ends the parse midway.
        if (json.has("deals")) {
            final JSONArray jsonArray = json.getJSONArray("deals");
            
            for (int i = 0; i < jsonArray.length(); i++) {
                final DealsDetail dealsDetail = new DealsDetail();
                JSONObject obj = jsonArray.getJSONObject(i);
                dealsDetail.imageSmall = obj.has("deal_image_small") ? obj.getString("deal_image_small") : "";
                dealsDetail.start = obj.has("deal_start") ? obj.getInt("deal_start") : 0;
                dealsDetail.imageMedium = obj.has("deal_image_medium") ? obj.getString("deal_image_medium") : "";
                dealsDetail.name = obj.has("deal_name") ? obj.getString("deal_name") : "";
                dealsDetail.amount = obj.has("deal_amount") ? obj.getInt("deal_amount") : 0;
                dealsDetail.description = obj.has("deal_desc") ? obj.getString("deal_desc") : "";
                dealsDetail.dealId = obj.has("deal_id") ? obj.getString("deal_id") : "";
                dealsDetail.end = obj.has("deal_end") ? obj.getInt("deal_end") : 0;
                dealsDetail.imageLarge = obj.has("deal_image_large") ? obj.getString("deal_image_large") : "";
                // Copies the medium image value read just above, so imageUrl is "" whenever
                // deal_image_medium is absent.
                dealsDetail.imageUrl = dealsDetail.imageMedium;
                dealsDetail.url = obj.has("deal_url") ? obj.getString("deal_url") : "";
                dealsDetail.text = obj.has("deal_text") ? obj.getString("deal_text") : "";
                
                deals.add(dealsDetail);
            }
        }
    }
    
    @Override
    public JSONObject toJsonPacket() {
        return new JSONObject();
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(dealCount);
        out.writeTypedList(deals);
    }
}
