/*
 * Builds a request that sends the user's own identity fields and contact list on top of the base
 * user request, as JSON or through a Parcel. The JSON key names are kept in static fields and
 * reused by toJsonPacket. The Parcel constructor reads the four strings and then the contacts in
 * the same order writeToParcel writes them, after the base class fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class: SetMyContactRequest
 */
public class SetMyContactRequest extends BaseUserRequest {

    private static String userIdKey = "user_id";
    private static String firstNameKey = "first_name";
    private static String lastNameKey = "last_name";
    private static String avatarUrlKey = "avatar_url";
    private static String contactsKey = "contacts";

    private String userId;
    private String firstName;
    private String lastName;
    private String avatarUrl;
    private List<Contact> contacts = new ArrayList<>();

    public static final Parcelable.Creator<SetMyContactRequest> CREATOR = new SetMyContactRequestCreator();

    public SetMyContactRequest() {
    }

    protected SetMyContactRequest(Parcel in) {
        super(in);
        userId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        avatarUrl = in.readString();
        in.readTypedList(contacts, Contact.CREATOR);
    }

    @Override
    @SneakyThrows
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = super.toJsonPacket();
        // A null value here leaves its key out, since org.json's put with a null value removes the
        // mapping rather than storing a JSON null.
        jsonObject.put(userIdKey, userId);
        jsonObject.put(firstNameKey, firstName);
        jsonObject.put(lastNameKey, lastName);
        jsonObject.put(avatarUrlKey, avatarUrl);
        // Contacts are sent only when there is at least one; each Contact builds its own JSON
        // object.
        if (contacts != null && !contacts.isEmpty()) {
            JSONArray array = new JSONArray();
            for (Contact contact : contacts) {
                array.put(contact.toJsonPacket());
            }
            jsonObject.put(contactsKey, array);
        }
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatarUrl);
        dest.writeTypedList(contacts);
    }
}
