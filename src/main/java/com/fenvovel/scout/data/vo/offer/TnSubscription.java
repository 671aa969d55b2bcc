/*
 * Records a subscription to one TnOffer with start, end and update times in longs, plus an
 * optional receipt and payment transaction. toJsonPacket nests the offer's own JSON and adds
 * receipt and transaction only when present. fromJsonPacket mirrors this: the offer and all three
 * times are required, while receipt and transaction are rebuilt only if their keys exist.
 */
package com.fenvovel.scout.data.vo.offer;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.scout.service.billing.vo.PaymentTransaction;
import com.fenvovel.user.vo.DistributionChannel;
import com.fenvovel.user.vo.FenvovelReceipt;

import org.json.JSONException;
import org.json.JSONObject;

public class TnSubscription implements JsonPacket {

    public TnOffer subscribedOffer;
    public Long startTime;
    public Long endTime;
    public Long updateTime;
    public PaymentTransaction transaction;
    public FenvovelReceipt receipt;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        // subscribedOffer must be non-null, and its own serialization needs its pay and grace
        // periods set.
        json.put("subscribed_offer",subscribedOffer.toJsonPacket());
        json.put("start_time",startTime);
        json.put("end_time",endTime);
        json.put("update_time", updateTime);
        // Absent receipts and transactions leave their keys out, which is why fromJsonPacket
        // checks has() before reading them.
        if(receipt != null) {
            JSONObject json2 = receipt.toJsonPacket();
            json.put("receipt", json2);
        }
        if(transaction != null) {
            JSONObject json3 = transaction.toJsonPacket();
            json.put("transaction",json3);
        }
        return json;
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        this.subscribedOffer = new TnOffer();
        this.subscribedOffer.fromJsonPacket(json.getJSONObject("subscribed_offer"));
        // getLong throws JSONException when a time is missing, so all three times are required on
        // input.
        this.startTime = json.getLong("start_time");
        this.endTime = json.getLong("end_time");
        this.updateTime = json.getLong("update_time");

        if(json.has("receipt")) {
            this.receipt = new FenvovelReceipt();
            JSONObject receiptJson = json.getJSONObject("receipt");
            // Each receipt field is optional: a missing key yields null, 0L for the timestamps, or
            // false for receipt_archivable.
            receipt.applicationId = receiptJson.has("application_id") ? receiptJson.getString("application_id") : null;
            receipt.receiptId = receiptJson.has("receipt_id") ? receiptJson.getString("receipt_id") : null;
            receipt.transactionId = receiptJson.has("transaction_id") ? receiptJson.getString("transaction_id") : null;
            receipt.offerCode = receiptJson.has("offer_code") ? receiptJson.getString("offer_code") : null;
            receipt.offerVersion = receiptJson.has("offer_version") ? receiptJson.getString("offer_version") : null;
            receipt.purchaseUtcTimestamp = receiptJson.has("purchase_utc_timestamp") ? receiptJson.getLong("purchase_utc_timestamp") : 0L;
            receipt.offerExpiryUtcTimestamp = receiptJson.has("offer_expiry_utc_timestamp") ? receiptJson.getLong("offer_expiry_utc_timestamp") : 0L;
            receipt.receiptArchivable = receiptJson.has("receipt_archivable") ? receiptJson.getBoolean("receipt_archivable") : false;
            receipt.description = receiptJson.has("description") ? receiptJson.getString("description") : null;
            // A present payment_processor must match a DistributionChannel constant name, or
            // valueOf throws IllegalArgumentException.
            receipt.paymentProcessor = receiptJson.has("payment_processor") ? DistributionChannel.valueOf(receiptJson.getString("payment_processor")) : null;
            receipt.receiptData = receiptJson.has("receipt_data") ? receiptJson.getString("receipt_data") : null;
            receipt.sku = receiptJson.has("sku") ? receiptJson.getString("sku") : null;
            // Without this key, additionalInfo is not assigned and keeps whatever the new
            // FenvovelReceipt starts with.
            if(receiptJson.has("additional_info")) {
                receipt.additionalInfo = receiptJson.getJSONObject("additional_info");
            }
        }
        if(json.has("transaction")) {
            this.transaction = new PaymentTransaction(json.getJSONObject("transaction"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the offer and the three times are written; receipt and transaction are not. The
        // times are unboxed from Long, so each must be non-null or writeLong's argument throws
        // NullPointerException.
        out.writeParcelable(subscribedOffer, flags);
        out.writeLong(startTime);
        out.writeLong(endTime);
        out.writeLong(updateTime);
    }
}
