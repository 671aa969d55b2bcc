/*
 * Cancellation request with three outputs: a JSON packet built on top of the parent's, a flat JSON
 * string that also carries the application and user credentials from the request context, or a
 * Parcel. All three paths dereference chargeAccount, so it must be set before any of them runs.
 */
package com.fenvovel.scout.service.billing.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelRequest extends BaseServiceRequest{

    public String paymentGateway;
    public String  sku;
    public String transactionId;
    public ChargeAccount chargeAccount;
    public String cancellationType;


    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject jsonObject = super.toJsonPacket();
            // Null string fields are left out of the packet, since org.json's put with a null
            // value removes the key.
            jsonObject.put("charge_account", this.chargeAccount.toJsonPacket());
            jsonObject.put("payment_gateway", this.paymentGateway);
            jsonObject.put("sku", this.sku);
            jsonObject.put("transaction_id", this.transactionId);
            jsonObject.put("cancellation_type", this.cancellationType);
            return jsonObject;
        } catch (Exception e) {
            // Any exception, checked JSONException included, is rethrown unchanged, so this
            // override needs no throws clause.
            throw sneakyThrow(e);
        }
    }


    /**
     * Serializes the request together with the context credentials into a JSON string.
     * @return the JSON string, or null if serialization fails
     */
    public final String toJsonString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("charge_account", this.chargeAccount.toJsonPacket());
            jsonObject.put("payment_gateway", this.paymentGateway);
            jsonObject.put("sku", this.sku);
            jsonObject.put("cancellation_type", this.cancellationType);
            // context contents
            jsonObject.put("application_id", this.context.applicationContext.applicationId);
            jsonObject.put("application_signature", this.context.applicationContext.signature);
            jsonObject.put("secure_token", this.context.userContext.secureToken);
            // context contents end
            jsonObject.put("transaction_id", this.transactionId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A reader must take these four strings and then the charge account's type name and id in
        // this same order, after whatever the parent wrote.
        dest.writeString(this.paymentGateway);
        dest.writeString(this.sku);
        dest.writeString(this.transactionId);
        dest.writeString(this.cancellationType);
        this.chargeAccount.writeToParcel(dest, flags);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
