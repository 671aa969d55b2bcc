/*
 * Represents a monetary amount with a numeric value, a display symbol and an optional ISO code
 * enum. It is converted to and from JSON and a Parcel, with the Parcel using one fixed field
 * order.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines an amount of currency.
 */
public class Currency implements JsonPacket {

    // The value of the currency
    private double value;

    // The symbol of the currency
    private String symbol;

    // The ISO code of the currency.
    private CurrencyCode isoCode;

    /**
     * Constructor
     */
    public Currency ()
    {
        super ();
        
    }

    /** {@inheritDoc} */
    @Override
    public int describeContents ()
    {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeDouble(value);
        out.writeString(symbol);
        // Written by enum name; a null code is written as the empty string that the parcel
        // constructor checks for.
        out.writeString(isoCode == null ? "" : isoCode.name());
        
    }

    public final void parseFromJson (JSONObject json)
        throws JSONException
    {
        // Missing keys reset each field: value to 0, symbol and code to null; a code name that
        // matches no constant makes valueOf throw.
        this.value = json.has("value") ? json.getDouble("value") : 0;
        this.symbol = json.has("symbol") ? json.getString("symbol") : null;
        this.isoCode = json.has("iso_code") ? CurrencyCode.valueOf(json.getString("iso_code")) : null;

    }

    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
        throws JSONException
	{
        JSONObject json = new JSONObject ();
        // A null symbol drops the key, as put with null removes it.
        json.put ("symbol", this.symbol);
        // The value is always written, so an unset amount appears as 0.0.
        json.put ("value", this.value);
        if (isoCode != null) {
            json.put ("iso_code", this.isoCode.name());
        }

        return json;
	}

    public static final Parcelable.Creator<Currency> CREATOR = new CurrencyCreator();

    protected Currency(Parcel source)
    {
        // Order must match writeToParcel: value, symbol, then code name.
        value = source.readDouble();
        symbol = source.readString();
        String isoCodeStr = source.readString();
        // An empty string stands for a missing ISO code
        if (isoCodeStr != null && !isoCodeStr.isEmpty()) {
            isoCode = CurrencyCode.valueOf(isoCodeStr);
        }
        
    }
}
