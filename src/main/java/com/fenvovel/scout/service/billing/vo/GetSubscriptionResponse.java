/*
 * Subscription list response. After the base status handling, subscriptions are written as a JSON
 * array of payment transactions and the user id as a number, and both are read back from the same
 * keys.
 */
package com.fenvovel.scout.service.billing.vo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Billing sdk get subscription service response
 */
public class GetSubscriptionResponse extends BillingBaseResponse {

    public ArrayList<PaymentTransaction> subscriptions;
    public long userId;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = super.toJsonPacket();
        // A null or empty list writes no subscriptions key, while user_id is always written, as 0
        // if it was never set.
        if (this.subscriptions != null && this.subscriptions.size() > 0) {
            JSONArray jsonArraySubscriptions = new JSONArray();
            for (PaymentTransaction paymentTransaction : subscriptions) {
                JSONObject jsonObjectTransaction = paymentTransaction.toJsonPacket();
                jsonArraySubscriptions.put(jsonObjectTransaction);
            }
            jsonObject.put("subscriptions", jsonArraySubscriptions);
        }
        jsonObject.put("user_id", this.userId);
        return jsonObject;
    }


    @Override
    public final void fromJsonPacket(JSONObject jsonObj) throws JSONException {
        super.fromJsonPacket(jsonObj);

        // A fresh list on every parse means a missing subscriptions key gives an empty list, not
        // null, and earlier entries are dropped. For example, two array entries and "user_id":42
        // give two transactions and userId 42.
        subscriptions = new ArrayList<PaymentTransaction>();
        if (jsonObj.has("subscriptions")) {
            JSONArray jsonArraySubscriptions = jsonObj.getJSONArray("subscriptions");
            if (jsonArraySubscriptions != null) {
                for (int i = 0; i < jsonArraySubscriptions.length(); i++) {
                    JSONObject jsonObjTransaction = jsonArraySubscriptions.getJSONObject(i);
                    PaymentTransaction paymentTransaction = new PaymentTransaction(jsonObjTransaction);
                    this.subscriptions.add(paymentTransaction);
                }
            }
        }

        if (jsonObj.has("user_id")) {
            this.userId = jsonObj.getLong("user_id");
        }
    }
}
