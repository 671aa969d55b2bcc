/*
 * Adds a carrier response code to the shared service response, carried inside the JSON packet's
 * nested status object. toJsonPacket edits the status object that the parent already built, and
 * fromJsonPacket reads that object back after the parent has parsed the packet.
 */
package com.fenvovel.scout.service.billing.vo;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingBaseResponse extends BaseServiceResponse {

    public String carrierResponseCode;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = super.toJsonPacket();

        if (carrierResponseCode != null) {
            // getJSONObject throws JSONException if the parent's packet has no status object. Code
            // and message are rewritten from this.status next to the carrier code.
            JSONObject jsonObgStatus = jsonObject.getJSONObject("status");

            jsonObgStatus.put("code", this.status.status);
            jsonObgStatus.put("message", this.status.message);
            jsonObgStatus.put("carrier_response_code", carrierResponseCode);
        }

        return jsonObject;
    }

    @Override
    public void fromJsonPacket(JSONObject jsonObj) throws JSONException {
        super.fromJsonPacket(jsonObj);

        if (jsonObj.has("status")) {
            JSONObject jsonObgStatus = jsonObj.getJSONObject("status");
            if (jsonObgStatus != null) {
                // Missing keys fall back to -1 and empty strings. For example,
                // {"status":{"code":7}} yields status 7, message "" and carrier code "", and a
                // later toJsonPacket writes that "" because it is not null.
                int code = -1;
                if (jsonObgStatus.has("code"))
                    code = jsonObgStatus.getInt("code");
                this.status.status = code;
                String carrierResponseCode = "";
                if (jsonObgStatus.has("carrier_response_code"))
                    carrierResponseCode = jsonObgStatus.getString("carrier_response_code");
                this.carrierResponseCode = carrierResponseCode;
                String message = "";
                if (jsonObgStatus.has("message"))
                    message = jsonObgStatus.getString("message");
                this.status.message = message;
            }
        }
    }
}
