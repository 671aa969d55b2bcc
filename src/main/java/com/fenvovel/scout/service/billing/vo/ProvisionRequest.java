/*
 * Provision request carrying gateway, sku, purchase date, order id and charge account. It is
 * serialized as the parent's JSON packet plus these fields, or into a Parcel after the parent's
 * data.
 */
package com.fenvovel.scout.service.billing.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import org.json.JSONObject;

public class ProvisionRequest  extends BaseServiceRequest {

    public String paymentGateway;
    public String sku;
    public long purchaseDate;
    public String orderId;
    public ChargeAccount chargeAccount;


    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject jsonObject = super.toJsonPacket();
            jsonObject.put("charge_account", this.chargeAccount.toJsonPacket());
            jsonObject.put("payment_gateway", this.paymentGateway);
            jsonObject.put("sku", this.sku);
            jsonObject.put("purchase_date", this.purchaseDate);
            // This key is spelled orderId, not in the snake_case used by the other keys.
            jsonObject.put("orderId", this.orderId);
            return jsonObject;
        } catch (Exception e) {
            // Rethrows any exception unchanged without a throws clause.
            throw sneakyThrow(e);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.paymentGateway);
        dest.writeString(this.sku);
        dest.writeString(this.orderId);
        // The long purchaseDate follows the three strings, after orderId, so a reader must take it
        // at this point, before the charge account.
        dest.writeLong(this.purchaseDate);
        this.chargeAccount.writeToParcel(dest, flags);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
