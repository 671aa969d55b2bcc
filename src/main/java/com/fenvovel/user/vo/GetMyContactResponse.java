/*
 * Response with a user's name, avatar URL and list of contacts. fromJsonPacket clears the list and
 * rebuilds it from the contacts array, so parsing a reused object replaces entries rather than
 * appending them. toJsonPacket writes the three strings and adds contacts only when the list is
 * non-empty. The Parcel methods share one field order: base fields, three strings, then the typed
 * contact list.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyContactResponse extends BaseServiceResponse {
    private String firstName;
    private String lastName;
    private String avatarUrl;
    /**
     * Created eagerly so readTypedList in the Parcel constructor has a list to fill.
     */
    private List<Contact> contacts = new ArrayList<Contact>();

    private static String firstNameKey = "first_name";
    private static String lastNameKey = "last_name";
    private static String avatarUrlKey = "avatar_url";
    private static String contactsKey = "contacts";

    public static final Parcelable.Creator<GetMyContactResponse> CREATOR = new GetMyContactResponseCreator();

    public GetMyContactResponse() {

    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jobj = super.toJsonPacket();
        // A null name or URL leaves its key out, because org.json's put removes a key given null.
        jobj.put(firstNameKey, firstName);
        jobj.put(lastNameKey, lastName);
        jobj.put(avatarUrlKey, avatarUrl);

        // An empty list writes no contacts key instead of an empty array.
        if (contacts != null && !contacts.isEmpty()) {
            JSONArray arr = new JSONArray();
            for (Contact c: contacts) {
                arr.put(c.toJsonPacket());
            }

            jobj.put(contactsKey, arr);
        }

        return jobj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatarUrl);
        dest.writeTypedList(contacts);
    }

    @Override
    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        super.fromJsonPacket(jsonObject);

        // Clearing first means JSON without contacts leaves the list empty rather than holding old
        // entries.
        if (contacts == null) {
            contacts = new ArrayList<Contact>();
        }
        else {
            contacts.clear();
        }

        // A missing key sets its field to null.
        firstName = jsonObject.has(firstNameKey) ? jsonObject.getString(firstNameKey) : null;
        lastName = jsonObject.has(lastNameKey) ? jsonObject.getString(lastNameKey) : null;
        avatarUrl = jsonObject.has(avatarUrlKey) ? jsonObject.getString(avatarUrlKey) : null;

        if (jsonObject.has(contactsKey)) {
            JSONArray arr = jsonObject.getJSONArray(contactsKey);
            // Each element must be a JSON object, or getJSONObject throws JSONException. Example:
            // a two-element array yields two new Contact entries in array order.
            for (int i = 0; i < arr.length(); i++) {
                Contact c = new Contact();
                c.fromJsonPacket(arr.getJSONObject(i));
                contacts.add(c);
            }
        }
    }

    protected GetMyContactResponse(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        avatarUrl = in.readString();
        // readTypedList reads the count and the entries that writeTypedList wrote.
        in.readTypedList(contacts, Contact.CREATOR);
    }
}
