/*
 * Purchase request for one sku through a payment gateway on a charge account. It builds the
 * parent's JSON packet plus these fields, a standalone JSON string that flattens in the
 * application id, signature and secure token from the request context, or a Parcel. Every path
 * needs chargeAccount set.
 */
package com.fenvovel.scout.service.billing.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: Billing purchase request
 */
public class PurchaseRequest extends  BaseServiceRequest {

    public String paymentGateway;
    public String sku;
    public ChargeAccount chargeAccount;


    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject jsonObject = super.toJsonPacket();
            // put leaves out any null string field instead of writing a JSON null.
            jsonObject.put("charge_account", this.chargeAccount.toJsonPacket());
            jsonObject.put("payment_gateway", this.paymentGateway);
            jsonObject.put("sku", this.sku);

            return jsonObject;
        } catch (Exception e) {
            // JSONException and runtime exceptions pass through the unchecked rethrow unchanged.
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
            
            // context contents
            jsonObject.put("application_id", this.context.applicationContext.applicationId);
            jsonObject.put("application_signature", this.context.applicationContext.signature);
            jsonObject.put("secure_token", this.context.userContext.secureToken);
            // context contents end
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
        // Read order after the parent's data: paymentGateway, sku, then the charge account's type
        // name and id.
        dest.writeString(this.paymentGateway);
        dest.writeString(this.sku);
        this.chargeAccount.writeToParcel(dest, flags);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
