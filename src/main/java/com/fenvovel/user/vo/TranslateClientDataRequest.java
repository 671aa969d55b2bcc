/*
 * Sends a list of data files to be translated, on top of the base user request, as JSON or through
 * a Parcel. The files come after the base fields in both forms, and the Parcel constructor reads
 * them back in that order. toString shows the JSON form, falling back to the base class text.
 */
package com.fenvovel.user.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateClientDataRequest extends BaseUserRequest{

    public static final Parcelable.Creator<TranslateClientDataRequest> CREATOR = new TranslateClientDataRequestCreator();

    private List<DataFile> dataFiles = new ArrayList<>();

    public TranslateClientDataRequest(){}

    protected TranslateClientDataRequest(Parcel in) {
        super(in);
        // Reads the list last, matching writeToParcel.
        in.readTypedList(dataFiles, DataFile.CREATOR);
    }

    @Override
    @SneakyThrows
    public JSONObject toJsonPacket() {
        JSONObject jsonObject = super.toJsonPacket();
        // With no files the data_files key is left out rather than sent as an empty array.
        if(!dataFiles.isEmpty()){
            JSONArray dataArray = new JSONArray();
            for(DataFile file : dataFiles){
                dataArray.put(file.toJsonPacket());
            }
            jsonObject.put("data_files", dataArray);
        }
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(dataFiles);
    }

    @Override
    public String toString() {
        String result;
        try {
            // toJsonPacket() throws JSONException sneakily; this lets the catch below compile
            if (false) {
                throw (JSONException) null;
            }
            JSONObject json = this.toJsonPacket();
            result = json.toString();
        } catch (final JSONException e) {
            result = super.toString();
        }
        return result;
    }
}
