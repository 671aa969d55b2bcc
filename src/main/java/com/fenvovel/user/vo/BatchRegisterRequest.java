/*
 * Bundles several registration entries into one user request, sending them as a JSON array and
 * copying them through a Parcel as a typed list after the base request fields.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request of batch registration.
 *
 */
public class BatchRegisterRequest extends BaseUserRequest {

    public static final Parcelable.Creator<BatchRegisterRequest> CREATOR = new BatchRegisterRequestCreator();

    /**
     * Starts empty rather than null so the parcel constructor can fill it in place with
     * readTypedList.
     */
    private List<RegistrationEntry> registrationEntries = new ArrayList<RegistrationEntry>();


    /**
     * Constructor.
     */
    public BatchRegisterRequest() {
    }

    protected BatchRegisterRequest(Parcel parcel) {
        super(parcel);
        // Fills the existing list using RegistrationEntry.CREATOR; it must follow super(parcel)
        // because the base fields come first in the parcel.
        parcel.readTypedList(registrationEntries, RegistrationEntry.CREATOR);
    }

    /** {@inheritDoc} */
    @Override
    public JSONObject toJsonPacket() {
        try {
            JSONObject json = super.toJsonPacket();
            // An empty list omits registration_entries entirely instead of sending an empty array.
            if (registrationEntries != null && !registrationEntries.isEmpty()) {
                JSONArray array = new JSONArray();
                for(RegistrationEntry entry : registrationEntries) {
                    array.put(entry.toJsonPacket());
                }
                json.put("registration_entries", array);
            }

            return json;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedList(registrationEntries);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
