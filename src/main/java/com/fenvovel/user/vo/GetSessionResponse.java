/*
 * Response describing a user session. fromJsonPacket reads user_id, then picks session_id and
 * csr_id out of the session_attributes object. toJsonPacket writes the sessionAttributes list of
 * name/value pairs as an array under that same key. The Parcel methods carry only the base fields
 * and the sessionAttributes list.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.NameValuePair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSessionResponse extends BaseServiceResponse {

    private String userId;
    private String sessionId;
    private String csrId;
    private ArrayList<NameValuePair> sessionAttributes = new ArrayList<NameValuePair>();

    public static final Parcelable.Creator<GetSessionResponse> CREATOR = new GetSessionResponseCreator();

    public GetSessionResponse() {
    }

    @Override
    public final void fromJsonPacket(JSONObject jObj) throws JSONException {
        super.fromJsonPacket(jObj);

        // A missing user_id resets the field to null.
        userId = jObj.has("user_id") ? jObj.getString("user_id") : null;
        if (jObj.has("session_attributes")) {
            JSONObject attrs = jObj.getJSONObject("session_attributes");
            // Only these two attributes are read. Other keys in the object are ignored, and a
            // missing one keeps its old value.
            if (attrs.has("session_id")) sessionId = attrs.getString("session_id");
            if (attrs.has("csr_id")) csrId = attrs.getString("csr_id");

        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jobj = super.toJsonPacket();
        // An empty list writes no session_attributes key.
        if (!sessionAttributes.isEmpty()) {
            JSONArray arr = new JSONArray();
            for (NameValuePair pair : sessionAttributes) {
                arr.put(pair.toJsonPacket());
            }
            jobj.put("session_attributes", arr);
        }

        return jobj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(sessionAttributes);
    }

    protected GetSessionResponse(Parcel in) {
        super(in);
        // Appends into the list created by the field initializer, reading what writeTypedList
        // wrote.
        in.readTypedList(sessionAttributes, NameValuePair.CREATOR);
    }
}
