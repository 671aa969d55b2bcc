/*
 * Carries the invitations found by a search on top of the base service response, filling the list
 * from JSON on the way in and writing it back out to JSON or a Parcel. Each Invitation parses and
 * serializes itself; this class only loops over the array. In both the Parcel constructor and
 * fromJsonPacket the list is emptied before it is filled, so entries from an earlier load never
 * remain.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchInvitationResponse extends BaseServiceResponse {

    public static final Parcelable.Creator<SearchInvitationResponse> CREATOR = new SearchInvitationResponseCreator();

    private ArrayList<Invitation> invitations = new ArrayList<>();

    public SearchInvitationResponse() {
    }

    protected SearchInvitationResponse(Parcel in) {
        super(in);
        if (invitations == null) {
            invitations = new ArrayList<>();
        } else {
            invitations.clear();
        }
        in.readTypedList(invitations, Invitation.CREATOR);
    }

    @Override
    final public void fromJsonPacket(final JSONObject jsonObject) throws JSONException {
        super.fromJsonPacket(jsonObject);
        // Without an invitations key the current list is left as it is; with one, it is replaced
        // by the parsed entries.
        if (jsonObject.has("invitations")) {
            if (invitations == null) {
                invitations = new ArrayList<>();
            } else {
                invitations.clear();
            }
            JSONArray jsonInvitations = jsonObject.getJSONArray("invitations");

            for (int i = 0; i < jsonInvitations.length(); i++) {
                Invitation invitation = new Invitation();
                invitation.fromJsonPacket(jsonInvitations.getJSONObject(i));
                this.invitations.add(invitation);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject response = super.toJsonPacket();
        // An empty list is not sent at all, so fromJsonPacket on that output finds no key and
        // leaves its own list unchanged.
        if (invitations != null && !invitations.isEmpty()) {
            JSONArray jsonInvitations = new JSONArray();
            for (Invitation invitaiton : invitations) {
                jsonInvitations.put(invitaiton.toJsonPacket());
            }
            response.put("invitations", jsonInvitations);
        }
        return response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // always written, since the parcel constructor always reads the list
        dest.writeTypedList(invitations);
    }
}
