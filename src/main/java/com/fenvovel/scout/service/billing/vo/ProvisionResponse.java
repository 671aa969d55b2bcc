/*
 * Provision response that adds a single payment transaction under the transactions key on top of
 * the base status fields, both when writing and when reading the packet.
 */
package com.fenvovel.scout.service.billing.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing sdk provision service response
 */
public class ProvisionResponse extends BillingBaseResponse {

    private PaymentTransaction transaction;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = super.toJsonPacket();

        // With no transaction, nothing is added.
        if (transaction != null) {
            JSONObject jsonObjectTransactions = transaction.toJsonPacket();
            if (jsonObjectTransactions != null)
                jsonObject.put("transactions", jsonObjectTransactions);
        }

        return jsonObject;
    }


    @Override
    public final void fromJsonPacket(JSONObject jsonObj) throws JSONException {
        super.fromJsonPacket(jsonObj);

        // A packet without transactions keeps the current transaction, which is null unless it was
        // set earlier.
        if (jsonObj.has("transactions")) {
            JSONObject jsonObjTransactions = jsonObj.getJSONObject("transactions");
            if (jsonObjTransactions != null) {
                this.transaction = new PaymentTransaction(jsonObjTransactions);
            }
        }
    }
}
