/*
 * Carries a list of entity details as a service response and converts it three ways: to and from a
 * JSON packet under the key entity_detail, across Android parcels, and from the v4 service model
 * response. Each path handles the base response first through the superclass, then the list. The
 * model constructor derives the status from the model's status object and wraps each model entity
 * in an EntityDetail.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.ServiceStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityDetailResponse extends BaseServiceResponse {

    public ArrayList<EntityDetail> entityDetails = new ArrayList<EntityDetail>();

    public EntityDetailResponse() {
    }

    protected EntityDetailResponse(Parcel in) {
        super(in);
        in.readTypedList(entityDetails, EntityDetail.CREATOR);
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = super.toJsonPacket();

        // An empty list writes no entity_detail key at all, so a reader must treat a missing key
        // as no details.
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

    public static final Parcelable.Creator<EntityDetailResponse> CREATOR = new EntityDetailResponseCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(entityDetails);
    }

    public EntityDetailResponse(final com.fenvovel.entity.service.model.v4.EntityDetailResponse response) {
        populateFromResponse(response);
    }

    private void populateFromResponse(final com.fenvovel.entity.service.model.v4.EntityDetailResponse response) {
        ServiceStatus status = null;
        if ((response != null) && (response.getStatus() != null)) {
            status = new ServiceStatus();
            status.message = response.getStatus().getMessage();
            // The code arrives as a string. A null code or the literal text "null" leaves
            // status.status at its default, "200" becomes 200, and any other non-numeric text
            // makes Integer.parseInt throw NumberFormatException.
            if (response.getStatus().getCode() != null && !response.getStatus().getCode().equals("null")) {
                status.status = Integer.parseInt(response.getStatus().getCode());
            }
        }

        // Null when the response or its status object is missing.
        this.status = status;

        if ((response != null) && (response.getResults() != null) && !response.getResults().isEmpty()) {
            // The list is replaced only when there are results. Otherwise the field keeps its
            // initial empty list, so it is never null here.
            entityDetails = new ArrayList<EntityDetail>(response.getResults().size());

            for (final com.fenvovel.entity.service.model.v4.Entity result : response.getResults()) {
                entityDetails.add(new EntityDetail(result));
            }
        }
    }
}
