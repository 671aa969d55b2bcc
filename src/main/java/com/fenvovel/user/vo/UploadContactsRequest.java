/*
 * Extends the base user request with a user id and a contact list. Each contact goes through its
 * own toJsonPacket into a contacts array, and the list is parcelled as a typed list after the user
 * id. toJsonPacket rethrows failures through sneakyThrow so it can drop the throws clause.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadContactsRequest extends BaseUserRequest {

    private String userId;
    private List<Contact> contacts;

    public UploadContactsRequest() {
    }

    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject json = super.toJsonPacket();
            json.put("user_id", userId);

            // The contacts key is omitted when the list is null or empty, so no empty array is
            // sent.
            if (contacts != null && !contacts.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (Contact contact : contacts) {
                    JSONObject contactJson = contact.toJsonPacket();
                    jsonArray.put(contactJson);
                }
                json.put("contacts", jsonArray);
            }

            return json;
        } catch (Throwable e) {
            // Any Throwable, including a checked JSONException from put or a contact's packet, is
            // rethrown unwrapped.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(userId);
        parcel.writeTypedList(contacts);
    }

    protected UploadContactsRequest(Parcel parcel) {
        super(parcel);
        userId = parcel.readString();
        // A new list is created before readTypedList fills it, so a request read from a parcel has
        // a non-null contacts list, empty when no contacts were written.
        contacts = new ArrayList<Contact>();
        parcel.readTypedList(contacts, Contact.CREATOR);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final Parcelable.Creator<UploadContactsRequest> CREATOR = new UploadContactsRequestCreator();
}
