/*
 * Holds a postal address and moves it between three forms: a JSON object through toJsonPacket and
 * fromJsonPacket, an Android Parcel through writeToParcel and the Parcel constructor, and a string
 * through toString, which reuses the JSON form. The JSON form and the parcel form carry different
 * field sets: extraLocality goes only into the parcel, while county and label go into neither.
 * Street values nest through their own packet and parcel code. county reaches the parcel only
 * after copyAliasesToFields has moved it into extraLocality.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Address implements JsonPacket {

    //region Constants

    public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();

    //endregion

    //region Fields

    public CountryCode country = CountryCode.UNKNOWN;

    public String formattedAddress;

    public String houseNumber;

    public String suite;

    public String subStreet;

    public Street street;

    public Street crossStreet;

    public String subLocality;

    public String locality;

    public String city;

    /**
     * Written to and read from the parcel, but not part of the JSON packet.
     */
    public String extraLocality;

    /** Alias of extraLocality; copyAliasesToFields copies it there when set. */
    public String county;

    /**
     * Neither serializer reads county itself, so a caller that sets county must run this before
     * writeToParcel for the value to be carried.
     */
    public final void copyAliasesToFields() {
        if (county != null)
            extraLocality = county;
    }

    public String state;

    public String postalCode;

    /** A short title for the address; none of the services sends one, so it stays null. */
    public String label;

    //endregion

    //region Constructors

    public Address() {

        // Leave empty
    }

    //endregion

    //region Instance Methods

    @Override
    public String toString() {
        String asString;

        // A JSONException thrown while building the packet makes toString fall back to the default
        // Object string.
        try {

            asString = this.toJsonPacket().toString();
        }
        catch (JSONException exception) {

            asString = super.toString();
        }

        return asString;
    }

    //endregion

    //region JsonPacket Implementation

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject addressJson = new JSONObject();

        // With Android's org.json, putting a null value removes the key, so unset string fields
        // are absent from the packet rather than written as JSON null.
        addressJson.put("formatted_address", this.formattedAddress);
        addressJson.put("house_number", this.houseNumber);
        addressJson.put("suite", this.suite);
        addressJson.put("sub_street", this.subStreet);

        // Nested streets are added only when set, so on input a missing key means no street rather
        // than an empty one.
        if (this.street != null) {

            addressJson.put("street", this.street.toJsonPacket());
        }

        if (this.crossStreet != null) {

            addressJson.put("cross_street", this.crossStreet.toJsonPacket());
        }

        addressJson.put("sub_locality", this.subLocality);
        addressJson.put("locality", this.locality);
        addressJson.put("city", this.city);
        addressJson.put("state", this.state);
        // country is always written, as its enum constant name; it starts as UNKNOWN, and a null
        // country would throw NullPointerException here.
        addressJson.put("country", this.country.name());
        addressJson.put("postal_code", this.postalCode);

        return addressJson;
    }

    public final void fromJsonPacket(JSONObject packet) throws JSONException {
        // Only formattedAddress is trimmed; for example "  12 Main St " becomes "12 Main St". Each
        // plain string key that is absent sets its field to null, clearing any earlier value.
        this.formattedAddress = packet.has("formatted_address") ? packet.getString("formatted_address").trim() : null;
        this.houseNumber = packet.has("house_number") ? packet.getString("house_number") : null;
        this.suite = packet.has("suite") ? packet.getString("suite") : null;
        this.subStreet = packet.has("sub_street") ? packet.getString("sub_street") : null;

        // street, crossStreet and country are replaced only when their keys are present, so an
        // absent key keeps the value already on the object, unlike the plain strings.
        if (packet.has("street")) {

            this.street = new Street();
            this.street.fromJsonPacket(packet.getJSONObject("street"));
        }

        if (packet.has("cross_street")) {

            this.crossStreet = new Street();
            this.crossStreet.fromJsonPacket(packet.getJSONObject("cross_street"));
        }

        this.subLocality = packet.has("sub_locality") ? packet.getString("sub_locality") : null;
        this.locality = packet.has("locality") ? packet.getString("locality") : null;
        this.city = packet.has("city") ? packet.getString("city") : null;
        this.state = packet.has("state") ? packet.getString("state") : null;

        if (packet.has("country")) {

            // The string must match a CountryCode constant name exactly, or valueOf throws
            // IllegalArgumentException.
            this.country = CountryCode.valueOf(packet.getString("country"));
        }

        this.postalCode = packet.has("postal_code") ? packet.getString("postal_code") : null;
    }

    //endregion

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        // The write order here defines the parcel layout, and the Parcel constructor reads in
        // exactly the same order, so a field can only be added or moved in both places together.
        outParcel.writeString(this.formattedAddress);
        outParcel.writeString(this.houseNumber);
        outParcel.writeString(this.suite);
        outParcel.writeString(this.subStreet);
        // writeParcelable accepts null, so an unset street or cross street reads back as null.
        outParcel.writeParcelable(this.street, flags);
        outParcel.writeParcelable(this.crossStreet, flags);
        outParcel.writeString(this.subLocality);
        outParcel.writeString(this.locality);
        outParcel.writeString(this.city);
        outParcel.writeString(this.extraLocality);
        outParcel.writeString(this.state);
        // country must be non-null, since its name is written here and read back through
        // CountryCode.valueOf.
        outParcel.writeString(this.country.name());
        outParcel.writeString(this.postalCode);
    }

    /**
     * county and label are not in the parcel, so an unparceled Address has both null.
     */
    protected Address(Parcel inParcel) {
        this.formattedAddress = inParcel.readString();
        this.houseNumber = inParcel.readString();
        this.suite = inParcel.readString();
        this.subStreet = inParcel.readString();
        this.street = inParcel.readParcelable(Street.class.getClassLoader());
        this.crossStreet = inParcel.readParcelable(Street.class.getClassLoader());
        this.subLocality = inParcel.readString();
        this.locality = inParcel.readString();
        this.city = inParcel.readString();
        this.extraLocality = inParcel.readString();
        this.state = inParcel.readString();
        this.country = CountryCode.valueOf(inParcel.readString());
        this.postalCode = inParcel.readString();
    }

    //endregion
}
