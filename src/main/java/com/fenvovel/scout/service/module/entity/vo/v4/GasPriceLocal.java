/*
 * Parcelable copy of a Price entry used for fuel prices. It copies every field from the service
 * model. Strings that are null are written as "", while the boxed amount keeps null through the
 * Parcel.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.Price;

public class GasPriceLocal implements Parcelable {
    public String label;
    private String description;
    public Double amount;
    public String currency;
    private String symbol;
    private String url;
    private String type;
    private String unit;
    /**
     * This is a primitive, so it is 0 when the constructor gets a null Price.
     */
    public long lastUpdateTime;

    /**
     * A null Price leaves every string and the amount null.
     */
    public GasPriceLocal(Price from) {
        if (from != null) {
            this.label = from.getLabel();
            this.description = from.getDescription();
            this.amount = from.getAmount();
            this.currency = from.getCurrency();
            this.symbol = from.getSymbol();
            this.url = from.getUrl();
            this.type = from.getType();
            this.unit = from.getUnit();
            this.lastUpdateTime = from.getLastUpdateTime();
        }
    }

    public static final Creator<GasPriceLocal> CREATOR = new GasPriceLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After a round trip, null strings come back as "", so readers cannot tell "absent" from
        // "empty".
        dest.writeString(nullToEmpty(label));
        dest.writeString(nullToEmpty(description));
        // amount is boxed; it is written as a value so a null amount reads back as null.
        dest.writeValue(amount);
        dest.writeString(nullToEmpty(currency));
        dest.writeString(nullToEmpty(symbol));
        dest.writeString(nullToEmpty(url));
        dest.writeString(nullToEmpty(type));
        dest.writeString(nullToEmpty(unit));
        // Written last; the Parcel constructor reads the fields back in exactly this order.
        dest.writeLong(lastUpdateTime);
    }

    //region construct from Parcel
    public GasPriceLocal(Parcel in) {
        label = in.readString();
        description = in.readString();
        amount = (Double) in.readValue(Double.class.getClassLoader());
        currency = in.readString();
        symbol = in.readString();
        url = in.readString();
        type = in.readString();
        unit = in.readString();
        lastUpdateTime = in.readLong();
    }
    //endregion

    private static String nullToEmpty(String s) {
        return (null == s) ? "" : s;
    }
}
