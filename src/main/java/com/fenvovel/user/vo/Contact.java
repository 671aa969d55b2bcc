/*
 * Pairs an IdentityType with a string value, converts the pair to and from JSON and a Parcel, and
 * defines equality over both parts. The type travels by enum name. parseFromJson and the parcel
 * constructor resolve it with valueOf, so a name that matches no constant throws
 * IllegalArgumentException.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines a contact value of a given identity type.
 *
 */
public class Contact implements JsonPacket {

    private IdentityType type;

    private String value;

    /**
     * These key names are shared by parseFromJson and toJsonPacket, so both sides agree on the
     * JSON shape.
     */
    private static String typeKey = "type";

    private static String valueKey = "value";

    /**
     * Constructor
     */
    public Contact ()
    {
        super ();
        
    }


    /**
     * Delegates to parseFromJson; both parse in place and overwrite any earlier type and value.
     */
    public final void fromJsonPacket (JSONObject json) throws JSONException { parseFromJson (json); }

    public final void parseFromJson (JSONObject json)
        throws JSONException
    {
        // A missing key sets the field to null rather than keeping the old value.
        this.type = json.has(typeKey) ? IdentityType.valueOf(json.getString(typeKey)) : null;
        this.value = json.has(valueKey) ? json.getString(valueKey) : null;
    }

    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
        throws JSONException
	{
       
        JSONObject json = new JSONObject ();
        // A null type leaves the type key out, matching how parseFromJson reads a missing key.
        json.put (typeKey, this.type == null ? null : this.type.name());
        json.put (valueKey, this.value);
        return json;
	}

    /** {@inheritDoc} */
    @Override
    public String toString ()
    {
        try {
            return toJsonPacket ().toString ();
        } catch (JSONException e) {
            // Falls back to Object's identity string if building the JSON fails.
            return super.toString ();
        }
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
        // A null type is written as an empty-string placeholder.
        out.writeString(type == null ? "" : type.name());
        out.writeString(value);
    }

    public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();

    protected Contact(Parcel source)
    {
        String typeName = source.readString();
        // Null or empty maps back to a null type, undoing the placeholder written by
        // writeToParcel.
        type = (typeName == null || typeName.isEmpty()) ? null : IdentityType.valueOf(typeName);
        value = source.readString();
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o) {
        if(o instanceof Contact) {
            Contact contact = (Contact)o;
            // Enum constants are singletons, so == compares types; values match when both are null
            // or the strings are equal.
            return type == contact.type && ((value == null && contact.value == null) ||
                    (value != null && value.equals(contact.value)));
        }
        else {
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        // Joins the type name and the value, with empty strings for nulls, so equal contacts hash
        // alike; for example a null type with value "x" hashes as "x".
        String localType = (type == null) ? "" : type.toString();
        String localValue = (value == null) ? "" : value;
        return (localType + localValue).hashCode();
    }
}
