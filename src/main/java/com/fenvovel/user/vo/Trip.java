/*
 * Holds a trip's id, distance, start and end timestamps, origin and destination ids, category,
 * mileage rate, notes and expense list, and converts them to and from JSON and an Android parcel.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them, and that
 * order differs from the declaration order because endUtcTimestamp comes after notes.
 * fromJsonPacket sets only the keys that are present, so absent keys keep their current values.
 * toJsonPacket drops type, mileage rate and expenses when they are null or empty. Expenses are
 * parsed here by setting TripExpense's package-private fields directly.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Trip implements JsonPacket {
    /**
     * Strings start as empty rather than null, so a fresh Trip parcels and serialises empty
     * strings for them.
     */
    private String tripId = "";
    private long distanceTraveledInMeters;
    private long startUtcTimestamp;
    private long endUtcTimestamp;
    private String destEntityId = "";
    private String originEntityId = "";
    private TripCategory type;
    private Currency mileageRate;
    private String notes = "";
    /**
     * Starts empty; the parcel constructor empties it before refilling, and fromJsonPacket empties
     * it only when the packet has an expenses key.
     */
    private List<TripExpense> expenses = new ArrayList<TripExpense>();

    public Trip() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tripId);
        parcel.writeLong(distanceTraveledInMeters);
        parcel.writeLong(startUtcTimestamp);
        parcel.writeString(destEntityId);
        parcel.writeString(originEntityId);

        // A null category is written as an empty string, and the constructor turns a blank string
        // back into null; for example, type null writes "", and reading "" skips valueOf and
        // leaves type null.
        parcel.writeString(type == null ? "" : type.name());

        parcel.writeString(notes);
        // Written after notes, out of declaration order; the constructor reads it at the same
        // position, so both must move together.
        parcel.writeLong(endUtcTimestamp);

        // writeParcelable accepts null, so a trip without a rate reads back with mileageRate null.
        parcel.writeParcelable(mileageRate, i);

        parcel.writeTypedList(expenses);

    }

    protected Trip(Parcel parcel) {
        tripId = parcel.readString();
        distanceTraveledInMeters = parcel.readLong();
        startUtcTimestamp = parcel.readLong();
        destEntityId = parcel.readString();
        originEntityId = parcel.readString();

        String typeString = parcel.readString();
        // Blank strings mean no category; a non-blank name that is not a TripCategory constant
        // makes valueOf throw IllegalArgumentException.
        if (typeString != null && !typeString.trim().equals("")) {
            type = TripCategory.valueOf(typeString);
        }

        notes = parcel.readString();
        endUtcTimestamp = parcel.readLong();

        mileageRate = parcel.readParcelable(Currency.class.getClassLoader());

        // The field initializer has already run, so this empties the list before readTypedList
        // fills it with the parcelled expenses.
        if (expenses == null) {
            expenses = new ArrayList<TripExpense>();
        } else {
            expenses.clear();
        }

        parcel.readTypedList(expenses, TripExpense.CREATOR);
    }

    public final void fromJsonPacket(JSONObject json) throws JSONException {
        // trip_id is the only unguarded key: getString throws JSONException when it is missing,
        // before any other field is set.
        tripId = json.getString("trip_id");

        if (json.has("distance_traveled_in_meters")) {
            distanceTraveledInMeters = json.getLong("distance_traveled_in_meters");
        }

        if (json.has("start_utc_timestamp")) {
            startUtcTimestamp = json.getLong("start_utc_timestamp");
        }
        if (json.has("dest_entity_id")) {
            destEntityId = json.getString("dest_entity_id");
        }
        if (json.has("origin_entity_id")) {
            originEntityId = json.getString("origin_entity_id");
        }
        if (json.has("type")) {
            // An unknown type name throws IllegalArgumentException from valueOf, not
            // JSONException.
            type = TripCategory.valueOf(json.getString("type"));
        }
        if (json.has("notes")) {
            notes = json.getString("notes");
        }
        if (json.has("end_utc_timestamp")) {
            endUtcTimestamp = json.getLong("end_utc_timestamp");
        }
        if (json.has("mileage_rate")) {
            // A fresh Currency replaces any earlier rate instead of updating it in place.
            mileageRate = new Currency();
            mileageRate.parseFromJson(json.getJSONObject("mileage_rate"));
        }

        if (json.has("expenses")) {
            // The list is reset only when the key is present, so a packet without expenses leaves
            // the current list untouched.
            if (expenses == null) {
                expenses = new ArrayList<TripExpense>();
            } else {
                expenses.clear();
            }

            JSONArray expensesJsonArray = json.getJSONArray("expenses");
            for (int i = 0; i < expensesJsonArray.length(); i++) {
                // Each array element becomes a new TripExpense; a missing amount or expense_type
                // leaves that field null, and an unknown expense_type makes valueOf throw.
                TripExpense expense = new TripExpense();

                JSONObject jsonObject = expensesJsonArray.getJSONObject(i);
                if (jsonObject.has("amount")) {
                    expense.amount = new Currency();
                    expense.amount.parseFromJson(jsonObject.getJSONObject("amount"));
                }
                if (jsonObject.has("expense_type")) {
                    expense.expenseType = FeeType.valueOf(jsonObject.getString("expense_type"));
                }
                expenses.add(expense);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("trip_id", tripId);
        // These fields are written unconditionally, so a default Trip emits zeros and empty
        // strings for them.
        json.put("distance_traveled_in_meters", distanceTraveledInMeters);
        json.put("start_utc_timestamp", startUtcTimestamp);
        json.put("dest_entity_id", destEntityId);
        json.put("origin_entity_id", originEntityId);

        // Omitted when null; fromJsonPacket then leaves type as it was.
        if (type != null) {
            json.put("type", type.name());
        }

        json.put("notes", notes);
        json.put("end_utc_timestamp", endUtcTimestamp);

        if (mileageRate != null) {
            json.put("mileage_rate", mileageRate.toJsonPacket());
        }

        // An empty list produces no expenses key, and reading such a packet keeps whatever list
        // the target object already has.
        if (expenses != null && !expenses.isEmpty()) {
            JSONArray expensesJsonArray = new JSONArray();
            for (TripExpense expense : expenses) {
                expensesJsonArray.put(expense.toJsonPacket());
            }
            json.put("expenses", expensesJsonArray);
        }

        return json;
    }

    public static final Parcelable.Creator<Trip> CREATOR = new TripCreator();
}
