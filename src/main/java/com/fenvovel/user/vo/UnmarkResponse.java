/*
 * Extends the base service response with an optional unmarked item, carried under the
 * unmarked_item key in JSON and after the base fields in a parcel, with reading mirroring writing
 * in both forms.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UnmarkResponse extends BaseServiceResponse {

    public Item unmarkedItem;

    public UnmarkResponse() {
    }

    @Override
    public final void fromJsonPacket(JSONObject json) throws JSONException {
        super.fromJsonPacket(json);
        // The item is built only when the key is present; otherwise unmarkedItem stays as it was,
        // which is null on a fresh response.
        if (json.has("unmarked_item")) {
            unmarkedItem = new Item();
            unmarkedItem.readFromJson(json.getJSONObject("unmarked_item"));
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = super.toJsonPacket();
        if (unmarkedItem != null) {
            json.put("unmarked_item", unmarkedItem.toJsonPacket());
        }
        return json;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // writeParcelable accepts null, so a response without an item reads back with unmarkedItem
        // null.
        parcel.writeParcelable(unmarkedItem, i);
    }

    protected UnmarkResponse(Parcel parcel) {
        super(parcel);
        unmarkedItem = parcel.readParcelable(Item.class.getClassLoader());
    }

    public static final Parcelable.Creator<UnmarkResponse> CREATOR = new UnmarkResponseCreator();
}
