/*
 * Holds a list of entity details and moves it through the same JSON and parcel paths as the detail
 * response, using the same entity_detail key, so both packets have the same shape. Unlike that
 * class, the list is private and there is no constructor from a service model, so contents arrive
 * only through fromJsonPacket or a parcel.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityFacetResponse extends BaseServiceResponse {
    private ArrayList<EntityDetail> entityDetails = new ArrayList<EntityDetail>();

    public EntityFacetResponse() {
    }

    protected EntityFacetResponse(Parcel in) {
        super(in);
        in.readTypedList(entityDetails, EntityDetail.CREATOR);
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = super.toJsonPacket();

        // When there are no details, the entity_detail key is left out rather than written as an
        // empty array.
        if (!entityDetails.isEmpty()) {
            JSONArray values = new JSONArray();
            for (EntityDetail entityDetail : entityDetails) {
                values.put(entityDetail.toJsonPacket());
            }

            json.put("entity_detail", values);
        }

        return json;
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        super.fromJsonPacket(json);

        if (json.has("entity_detail")) {
            JSONArray values = json.getJSONArray("entity_detail");
            for (int ii = 0, size = values.length(); ii < size; ++ii) {

                final EntityDetail result = new EntityDetail();
                values.getJSONObject(ii);

                EntityDetail.fromJsonPacket();

                entityDetails.add(result);
            }
        }
    }

    public static final Parcelable.Creator<EntityFacetResponse> CREATOR = new EntityFacetResponseCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields, matching the read order in the Parcel constructor.
        dest.writeTypedList(entityDetails);
    }
}
