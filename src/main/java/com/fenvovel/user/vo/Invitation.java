/*
 * Holds one invitation: who sent it, the invited contact, the users who accepted, timestamps,
 * status, context and a correlation id. toJsonPacket and fromJsonPacket map these to snake_case
 * JSON keys, writing timestamps as decimal strings and enums by name. writeToParcel and the Parcel
 * constructor carry the same fields in a fixed order, with empty strings standing in for null
 * enums. The Parcel pair must stay in step field by field, while the JSON pair tolerates absent
 * optional keys.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Invitation implements JsonPacket {
    /**
     * Defaults to an empty string, so toJsonPacket writes an empty value instead of dropping the
     * key when nothing was set.
     */
    private String invitationId = "";
    private String invitor = "";
    private InvitedContact invitedContact;
    private String dormantUserId;
    private ArrayList<String> acceptedUsers = new ArrayList<String>();
    /**
     * Zero until set. JSON carries the timestamps as strings and a Parcel carries them as longs.
     */
    private long invitationTimestamp;
    private long invitationExpiryTimestamp;
    private InvitationStatus invitationStatus;
    private ItemCategory invitationContext;
    private String correlationId;

    public static final Parcelable.Creator<Invitation> CREATOR = new InvitationCreator();

    public Invitation() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put("invitation_id", invitationId);
        jobj.put("invitor", invitor);

        if (invitedContact != null) {
            jobj.put("invited_contact", invitedContact.toJsonPacket());
        }

        // The array is built even when the list is empty or null, so the accepted-users key is
        // always written.
        JSONArray arr = new JSONArray();
        if (acceptedUsers != null && !acceptedUsers.isEmpty()) {
            for (String user : acceptedUsers) {
                arr.put(user);
            }
        }

        if (dormantUserId != null) {
            jobj.put("dormant_user_id", dormantUserId);
        }

        // The write key is spelled accetped_users; fromJsonPacket accepts both this spelling and
        // accepted_users.
        jobj.put("accetped_users", arr);
        // Example: a timestamp of 1500 is written as "1500", and fromJsonPacket parses it back
        // with Long.valueOf.
        jobj.put("invitation_timestamp", String.valueOf(invitationTimestamp));
        jobj.put("invitation_expiry_timestamp", String.valueOf(invitationExpiryTimestamp));
        if (invitationStatus != null) {
            jobj.put("invitation_status", invitationStatus.name());
        }

        if (invitationContext != null) {
            jobj.put("invitation_context", invitationContext.name());
        }

        // A null correlationId leaves the key out, because org.json's put removes a key for null.
        jobj.put("correlation_id", correlationId);

        return jobj;
    }

    public final void fromJsonPacket(JSONObject jsonObject) throws JSONException {
        // invitation_id is required: getString throws JSONException when it is missing.
        this.invitationId = jsonObject.getString("invitation_id");
        if (jsonObject.has("invitor")) {
            this.invitor = jsonObject.getString("invitor");
        }

        if (jsonObject.has("invited_contact")) {
            invitedContact = new InvitedContact();
            JSONObject contactObj = jsonObject.getJSONObject("invited_contact");
            // Inside invited_contact, contact is required and type is optional. An unknown type
            // name makes valueOf throw IllegalArgumentException.
            invitedContact.contact = contactObj.getString("contact");
            if (contactObj.has("type")) {
                invitedContact.type = InviteContactType.valueOf(contactObj.getString("type"));
            }
        }

        if (jsonObject.has("dormant_user_id")) {
            this.dormantUserId = jsonObject.getString("dormant_user_id");
        }

        // Prefers accepted_users and falls back to the other spelling. If neither key exists, the
        // list is left untouched.
        String acceptedKey = jsonObject.has("accepted_users") ? "accepted_users" : "accetped_users";
        if (jsonObject.has(acceptedKey)) {
            if (acceptedUsers == null) {
                acceptedUsers = new ArrayList<String>();
            } else {
                acceptedUsers.clear();
            }

            JSONArray arr = jsonObject.getJSONArray(acceptedKey);
            for (int i = 0; i < arr.length(); i++) {
                acceptedUsers.add(arr.getString(i));
            }
        }

        if (jsonObject.has("invitation_timestamp")) {
            // A non-numeric string throws NumberFormatException, which escapes as an unchecked
            // exception.
            this.invitationTimestamp = Long.valueOf(jsonObject.getString("invitation_timestamp"));
        }
        if (jsonObject.has("invitation_expiry_timestamp")) {
            this.invitationExpiryTimestamp = Long.valueOf(jsonObject.getString("invitation_expiry_timestamp"));
        }
        if (jsonObject.has("invitation_status")) {
            // The name must match an enum constant exactly, or valueOf throws
            // IllegalArgumentException.
            this.invitationStatus = InvitationStatus.valueOf(jsonObject.getString("invitation_status"));
        }

        if (jsonObject.has("invitation_context")) {
            this.invitationContext = ItemCategory.valueOf(jsonObject.getString("invitation_context"));
        }


        if (jsonObject.has("correlation_id")) {
            this.correlationId = jsonObject.getString("correlation_id");
        }
    }

    protected Invitation(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them.
        this.invitationId = in.readString();
        this.invitor = in.readString();
        this.invitedContact = in.readParcelable(InvitedContact.class.getClassLoader());
        this.dormantUserId = in.readString();
        if (acceptedUsers == null) {
            acceptedUsers = new ArrayList<String>();
        } else {
            acceptedUsers.clear();
        }
        // readStringList fills the cleared list with the strings writeStringList wrote.
        in.readStringList(acceptedUsers);
        this.invitationTimestamp = in.readLong();
        this.invitationExpiryTimestamp = in.readLong();
        // An empty name stands for a null value
        String statusName = in.readString();
        // A null or empty name gives null. Any other name must be an InvitationStatus constant, or
        // valueOf throws.
        this.invitationStatus = statusName == null || statusName.isEmpty() ? null : InvitationStatus.valueOf(statusName);
        String contextName = in.readString();
        this.invitationContext = contextName == null || contextName.isEmpty() ? null : ItemCategory.valueOf(contextName);
        this.correlationId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;  
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invitationId);
        dest.writeString(this.invitor);
        dest.writeParcelable(invitedContact, flags);
        dest.writeString(this.dormantUserId);
        dest.writeStringList(acceptedUsers);
        dest.writeLong(this.invitationTimestamp);
        dest.writeLong(this.invitationExpiryTimestamp);
        // Enums travel by name, with "" for null, and the Parcel constructor decodes them.
        dest.writeString(invitationStatus == null ? "" : invitationStatus.name());
        dest.writeString(invitationContext == null ? "" : invitationContext.name());
        dest.writeString(this.correlationId);
    }
}
