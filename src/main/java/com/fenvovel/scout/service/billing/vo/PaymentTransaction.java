/*
 * One payment transaction with ids, a status and three long times. It is built from a JSON object
 * and written back with the same snake_case keys.
 */
package com.fenvovel.scout.service.billing.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTransaction implements JsonPacket {

    public String transactionId;
    public String sku;
    public TransactionStatus status;
    public long startTime;
    public long endTime;
    public long updateTime;

    /**
     * Each key is optional, and a missing one leaves its field null or 0. A JSONException from a
     * wrongly typed value is printed and stops parsing, keeping the fields read before it.
     */
    public PaymentTransaction(JSONObject jsonObjTransaction) {
        try {
            if (jsonObjTransaction.has("transaction_id"))
                this.transactionId = jsonObjTransaction.getString("transaction_id");
            if (jsonObjTransaction.has("sku"))
                this.sku = jsonObjTransaction.getString("sku");
            if (jsonObjTransaction.has("status"))
                this.status = TransactionStatus.valueOf(jsonObjTransaction.getString("status"));
            if (jsonObjTransaction.has("start_time"))
                this.startTime = jsonObjTransaction.getLong("start_time");
            if (jsonObjTransaction.has("end_time"))
                this.endTime = jsonObjTransaction.getLong("end_time");
            if (jsonObjTransaction.has("update_time"))
                this.updateTime = jsonObjTransaction.getLong("update_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("transaction_id", this.transactionId);
        jsonObj.put("sku", this.sku);
        // status must be non-null here, while a null transactionId or sku simply drops its key.
        jsonObj.put("status", this.status.name());
        jsonObj.put("start_time", this.startTime);
        jsonObj.put("end_time", this.endTime);
        jsonObj.put("update_time", this.updateTime);
        return jsonObj;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
