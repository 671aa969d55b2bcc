/*
 * Adds a list of invited contacts to the base user request, serializing it after the inherited
 * fields both in JSON and in a Parcel.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class: SearchInvitationRequest
 */
public class SearchInvitationRequest extends BaseUserRequest {

    public static final Parcelable.Creator<SearchInvitationRequest> CREATOR = new SearchInvitationRequestCreator();

    private ArrayList<InvitedContact> invitedContacts = new ArrayList<>();

    public SearchInvitationRequest() {
    }

    protected SearchInvitationRequest(Parcel in) {
        super(in);
        // Reads the list after the base fields, matching writeToParcel, which writes it last.
        in.readTypedList(invitedContacts, InvitedContact.CREATOR);
    }

    @Override
    @SneakyThrows
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = super.toJsonPacket();
        // An empty list leaves the invited_contacts key out of the payload instead of sending an
        // empty array; each contact builds its own JSON object.
        if (invitedContacts != null && !invitedContacts.isEmpty()) {
            JSONArray array = new JSONArray();
            for (InvitedContact contact : invitedContacts) {
                array.put(contact.toJsonPacket());
            }
            jsonObject.put("invited_contacts", array);
        }
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(invitedContacts);
    }
}
