/*
 * Models another user linked to this one: identity, names, an optional avatar, a dormant flag and
 * a list of Contact entries. parseFromJson fills it from JSON and toJsonPacket writes it back.
 * writeToParcel and the parcel constructor copy the same fields in one fixed order, with the
 * contacts last as a typed list. The contacts list is created at construction, so the parcel
 * constructor reads into it directly.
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

/**
 * Defines a user connection.
 *
 */
public class Connection implements JsonPacket {

    // The user ID.
    private String userId;

    // The first name.
    private String firstName;

    // The last name.
    private String lastName;

    // The URL of an avatar, if any.
    private String avatarUrl;

    // Whether the connection is dormant.
    private Boolean dormant;

    // The contact addresses of the connection.
    private List<Contact> contacts = new ArrayList<Contact>();

    /**
     * Constructor
     */
    public Connection ()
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
        out.writeString(userId);
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(avatarUrl);
        // The Boolean is flattened to one byte: TRUE becomes 1, while both FALSE and null become
        // 0, so a null flag comes back as false.
        out.writeByte((byte) (dormant == Boolean.TRUE ? 1 : 0));
        out.writeTypedList(contacts);
        
    }

    public final void parseFromJson (JSONObject json)
        throws JSONException
    {
        this.userId = json.has("user_id") ? json.getString("user_id") : null;
        this.firstName = json.has("first_name") ? json.getString("first_name") : null;
        this.lastName = json.has("last_name") ? json.getString("last_name") : null;
        this.avatarUrl = json.has("avatar_url") ? json.getString("avatar_url") : null;
        // A missing is_dormant key yields false, not null.
        this.dormant = json.has("is_dormant") ? json.getBoolean("is_dormant") : false;

        JSONArray array = null;
        if (json.has("contacts")) {
             array = json.getJSONArray("contacts");
        }
       // Contacts are replaced only when the key is present: the list is cleared and refilled from
       // the array in order; otherwise the earlier contacts stay.
       if (array != null) {
            if(contacts == null) {
                this.contacts = new ArrayList<Contact>();
            }
            else {
                this.contacts.clear();
            }
            for (int i = 0; i < array.length();i++) {
                final Contact contact = new Contact ();
               contact.parseFromJson(array.getJSONObject(i));
               this.contacts.add(contact);
            }
        }

    }

    /** {@inheritDoc} */
    @Override
	public JSONObject toJsonPacket ()
        throws JSONException
	{
        JSONObject json = new JSONObject ();
        json.put ("user_id", userId);
        json.put ("first_name", firstName);
        json.put ("last_name", lastName);
        // A null dormant flag drops is_dormant, as put with null removes the key.
        json.put ("is_dormant", dormant);

        if (this.avatarUrl != null) {
            json.put ("avatar_url", avatarUrl);
        }

        // Contacts are written even when the list is empty, as an empty array.
        if (this.contacts != null) {
            JSONArray list = new JSONArray();
            for (Contact token : this.contacts) {
                list.put (token.toJsonPacket ());
            }
            json.put ("contacts", list);
        }
        return json;
	}

    public static final Parcelable.Creator<Connection> CREATOR = new ConnectionCreator();

    protected Connection(Parcel source)
    {
        super ();
        userId = source.readString();
        firstName = source.readString();
        lastName = source.readString();
        avatarUrl = source.readString();
        // Any non-zero byte reads as true, mirroring the 1/0 encoding in writeToParcel.
        dormant = source.readByte() != 0;
        // This must stay the last read, since contacts are the last thing writeToParcel writes.
        source.readTypedList(contacts, Contact.CREATOR);
    }
}
