/*
 * Request that sends a list of translated data items. toJsonPacket adds them as a translated_data
 * array only when the list is non-empty, and the Parcel methods carry the list after the base
 * fields. toJsonPacket can rethrow a JSONException without declaring it, so toString catches
 * Exception and handles that case apart from others.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportClientDataRequest extends BaseUserRequest {
    /**
     * Public and created eagerly: callers add items directly, and the Parcel constructor fills it
     * with readTypedList.
     */
    public List<TranslatedData> translatedData = new ArrayList<TranslatedData>();

    public static final Parcelable.Creator<ImportClientDataRequest> CREATOR = new ImportClientDataRequestCreator();

    public ImportClientDataRequest() {
    }

    protected ImportClientDataRequest(Parcel in) {
        super(in);
        in.readTypedList(translatedData, TranslatedData.CREATOR);
    }

    @Override
    public JSONObject toJsonPacket() {

        try {
            JSONObject jobj = super.toJsonPacket();
            // An empty list leaves translated_data out rather than writing an empty array.
            if (!translatedData.isEmpty()) {
                JSONArray arr = new JSONArray();
                for (TranslatedData item : translatedData) {
                    arr.put(item.toJsonPacket());
                }

                jobj.put("translated_data", arr);
            }

            return jobj;
        } catch (JSONException e) {
            // Rethrows the JSONException unchanged through the undeclared path.
            throw ImportClientDataRequest.<RuntimeException>sneakyThrow(e);
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(translatedData);
    }

    @Override
    public String toString() {
        try {
            return this.toJsonPacket().toString();
        } catch (Exception e) {
            // toJsonPacket rethrows a JSONException without declaring it
            if (!(e instanceof JSONException)) {
                // Other runtime exceptions keep propagating. Java's precise rethrow allows
                // throwing e here because the try block declares no checked exceptions.
                throw e;
            }
            // A JSONException falls back to the Object identity string.
            return super.toString();
        }
    }

    // Rethrows the checked exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
