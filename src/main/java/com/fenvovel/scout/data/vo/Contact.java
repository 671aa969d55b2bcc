/*
 * Holds one contact's details, photo and a private id, and passes them between components as a
 * Parcel; phone type defaults to custom and location to other.
 */
package com.fenvovel.scout.data.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents contact's information.
 */
public class Contact implements Parcelable {
    public String name;
    public String nickname;
    public String phoneNumber;
    public PhoneType phoneType=PhoneType.custom;
    public String address;
    public String email;
    public ContactLocation location=ContactLocation.other;
    public Bitmap photo;
    private String contactId;

    public final void setPhone(String phoneNumber, PhoneType type){
        this.phoneNumber = phoneNumber;
        this.phoneType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.nickname);
        parcel.writeString(this.phoneNumber);
        // Enums travel as their name() and are rebuilt with valueOf, so both sides need the same
        // constant names.
        parcel.writeString(this.phoneType.name());
        parcel.writeString(this.address);
        parcel.writeString(this.location.name());
        parcel.writeString(this.email);
        parcel.writeParcelable(this.photo,flags);
        parcel.writeString(contactId);
    }
    public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();
    /**
     * Used by {@link ContactCreator}.
     */
    Contact(Parcel parcel, byte marker){
        this(parcel);
    }
    /**
     * Reads in writeToParcel's exact order, including location before email; contactId is assigned
     * only here.
     */
    private Contact(Parcel parcel){
        this.name = parcel.readString();
        this.nickname = parcel.readString();
        this.phoneNumber = parcel.readString();
        this.phoneType = PhoneType.valueOf(parcel.readString());
        this.address = parcel.readString();
        this.location = ContactLocation.valueOf(parcel.readString());
        this.email = parcel.readString();
        this.photo = parcel.readParcelable(Bitmap.class.getClassLoader());
        this.contactId = parcel.readString();
    }
    public Contact(){}
}
