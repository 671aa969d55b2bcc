/*
 * Collects one RegisterResponse per entry of a batch registration. They are parsed in order from
 * the responses JSON array and re-emitted the same way, with a typed-list round trip through a
 * Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The response of batch registration.
 *
 */
public class BatchRegisterResponse extends BaseServiceResponse {

    public static final Parcelable.Creator<BatchRegisterResponse> CREATOR = new BatchRegisterResponseCreator();

    /**
     * Field initialisers run before the parcel constructor body, so this list already exists when
     * readTypedList fills it.
     */
    private ArrayList<RegisterResponse> responses = new ArrayList<RegisterResponse>();

    /**
     * Constructor.
     */
    public BatchRegisterResponse() {
    }

    protected BatchRegisterResponse(Parcel parcel) {
        super (parcel);
        parcel.readTypedList(responses, RegisterResponse.CREATOR);
    }

    /** {@inheritDoc} */
    @Override
    public final void fromJsonPacket(JSONObject json)
            throws JSONException {
        super.fromJsonPacket(json);

        // Without a responses key the current list is kept; with one it is cleared and rebuilt, so
        // parsing twice does not duplicate entries. For example, a two-element array leaves
        // exactly two RegisterResponse objects.
        if(json.has("responses")) {
            if(responses == null) {
                responses = new ArrayList<RegisterResponse>();
            }
            else {
                responses.clear();
            }

            JSONArray array = json.getJSONArray("responses");
            for(int i = 0; i < array.length(); i++) {
                RegisterResponse registerResponse = new RegisterResponse();
                registerResponse.fromJsonPacket(array.getJSONObject(i));
                responses.add(registerResponse);
            }

        }
    }

    /** {@inheritDoc} */
    @Override
    public JSONObject toJsonPacket()
            throws JSONException {
        JSONObject json = super.toJsonPacket ();
        // An empty list writes no responses key, so it reads back the same as a packet without
        // one.
        if (responses != null && !responses.isEmpty()) {
            JSONArray array = new JSONArray();
            for(RegisterResponse response : responses) {
                array.put(response.toJsonPacket());
            }
            json.put("responses", array);
        }
        return json;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedList(responses);
    }
}
