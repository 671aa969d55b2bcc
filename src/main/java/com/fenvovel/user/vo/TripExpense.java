/*
 * Pairs a currency amount with a fee type for one trip expense and writes both to a parcel and to
 * JSON. The fields are package-private, so Trip can fill them directly while parsing its expenses
 * array.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class TripExpense implements JsonPacket {
    Currency amount;
    FeeType expenseType;

    public TripExpense() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // A null fee type is parcelled as an empty string and read back as null; the constructor
        // reads type first and then amount, matching this order.
        parcel.writeString(expenseType == null ? "" : expenseType.name());

        parcel.writeParcelable(amount, i);
    }

    protected TripExpense(Parcel parcel) {
        String expenseTypeString = parcel.readString();
        if (expenseTypeString != null && !expenseTypeString.isEmpty()) {
            expenseType = FeeType.valueOf(expenseTypeString);
        }
        amount = parcel.readParcelable(Currency.class.getClassLoader());
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        // Null fields are left out, so an expense with neither set serialises as an empty object.
        if (amount != null) {
            json.put("amount", amount.toJsonPacket());
        }

        if (expenseType != null) {
            json.put("expense_type", expenseType.name());
        }

        return json;
    }

    public static final Parcelable.Creator<TripExpense> CREATOR = new TripExpenseCreator();
}
