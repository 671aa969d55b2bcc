/*
 * Purchase response that adds one public payment transaction. After the base status handling, it
 * is written under the transactions key but read from transaction_info.
 */
package com.fenvovel.scout.service.billing.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing sdk purchase service response
 */

public class PurchaseResponse extends BillingBaseResponse {

    public PaymentTransaction transaction;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = super.toJsonPacket();

        // A null transaction adds no key.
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

        // With no transaction_info key, the transaction field keeps its current value.
        if (jsonObj.has("transaction_info")) {
            JSONObject jsonObjTransactions = jsonObj.getJSONObject("transaction_info");
            if (jsonObjTransactions != null) {
                this.transaction = new PaymentTransaction(jsonObjTransactions);
            }
        }
    }
}
