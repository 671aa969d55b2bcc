/*
 * Holds one purchase record and turns it into a JSON payload with snake_case keys or flattens it
 * into an Android Parcel for passing between components. toJsonPacket writes an empty string for
 * every null text field and for a null paymentProcessor, so those keys are always present in the
 * JSON. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * sku is put into the JSON but is neither written to nor read from the parcel, so it comes back
 * null after a parcel round trip.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object for purchase information.
 */
public class FenvovelReceipt implements JsonPacket {

    public String applicationId;
    public String receiptId;
    public String transactionId;
    public String offerCode;
    public String offerVersion;
    public long purchaseUtcTimestamp;
    public long offerExpiryUtcTimestamp;
    public boolean receiptArchivable;
    public String description;
    public DistributionChannel paymentProcessor;
    public String receiptData;
    /**
     * Starts as an empty object, so a receipt that never had extra info still serializes an empty
     * object here.
     */
    public JSONObject additionalInfo = new JSONObject();
    public String sku;

    public FenvovelReceipt() {
    }

    protected FenvovelReceipt(Parcel in) {
        applicationId = in.readString();
        receiptId = in.readString();
        transactionId = in.readString();
        offerCode = in.readString();
        offerVersion = in.readString();
        purchaseUtcTimestamp = in.readLong();
        offerExpiryUtcTimestamp = in.readLong();
        // Booleans travel as an int: writeToParcel writes 1 for true and 0 for false, and any
        // positive value reads back as true.
        receiptArchivable = in.readInt() > 0;
        description = in.readString();

        String str = in.readString();
        // writeToParcel turns a null paymentProcessor into an empty string, so an empty string
        // here means no channel and leaves the field null; any other text must match a
        // DistributionChannel constant name or valueOf throws.
        if (!str.isEmpty()) {
            paymentProcessor = DistributionChannel.valueOf(str);
        }

        receiptData = in.readString();

        try {
            additionalInfo = new JSONObject(in.readString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("application_id", (applicationId == null ? "" : applicationId));
        jsonObject.put("receipt_id", (receiptId == null ? "" : receiptId));
        jsonObject.put("transaction_id", (transactionId == null ? "" : transactionId));
        jsonObject.put("offer_code", (offerCode == null ? "" : offerCode));
        jsonObject.put("offer_version", (offerVersion == null ? "" : offerVersion));
        jsonObject.put("purchase_utc_timestamp", purchaseUtcTimestamp);
        jsonObject.put("offer_expiry_utc_timestamp", offerExpiryUtcTimestamp);
        jsonObject.put("receipt_archivable", receiptArchivable);
        jsonObject.put("description", (description == null ? "" : description));
        // The enum is written by constant name, the same form the Parcel constructor later passes
        // to valueOf.
        jsonObject.put("payment_processor", (paymentProcessor == null ? "" : paymentProcessor.name()));
        jsonObject.put("receipt_data", (receiptData == null ? "" : receiptData));

        jsonObject.put("sku", (sku == null ? "" : sku));

        if (additionalInfo != null) {
            jsonObject.put("additional_info", additionalInfo);
        }

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(applicationId);
        dest.writeString(receiptId);
        dest.writeString(transactionId);
        dest.writeString(offerCode);
        dest.writeString(offerVersion);
        dest.writeLong(purchaseUtcTimestamp);
        dest.writeLong(offerExpiryUtcTimestamp);
        dest.writeInt(receiptArchivable ? 1 : 0);
        dest.writeString(description);
        dest.writeString((paymentProcessor == null ? "" : paymentProcessor.name()));
        dest.writeString(receiptData);
        dest.writeString(additionalInfo.toString());
    }

    public static final Parcelable.Creator<FenvovelReceipt> CREATOR = new FenvovelReceiptCreator();
}
