/*
 * Pairs a user id with a list of profiles, writes them to JSON, and writes and reads them through
 * a parcel in the same order: id first, then the typed list.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile implements JsonPacket {

    /**
     * Defaults to an empty string, so user_id is present in the JSON of a fresh profile.
     */
    String userId = "";
    ArrayList<Profile> profiles = new ArrayList<Profile>();

    public UserProfile() {
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();

        json.put("user_id", userId);

        // Profiles go under the singular key profile, and only when the list is non-empty.
        if (profiles != null && !profiles.isEmpty()) {
            JSONArray profilesJsonArray = new JSONArray();
            for (Profile profile : profiles) {
                profilesJsonArray.put(profile.toJsonPacket());
            }

            json.put("profile", profilesJsonArray);
        }

        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userId);
        parcel.writeTypedList(profiles);
    }

    protected UserProfile(Parcel parcel) {
        userId = parcel.readString();
        // readTypedList fills the list made by the field initializer, which runs before this
        // constructor body.
        parcel.readTypedList(profiles, Profile.CREATOR);
    }

    public static final Parcelable.Creator<UserProfile> CREATOR = new UserProfileCreator();
}
