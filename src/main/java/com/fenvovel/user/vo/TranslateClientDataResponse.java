/*
 * Carries the results of translating client data as a list of TranslatedData, on top of the base
 * service response. fromJsonPacket builds each entry field by field from the translated_data
 * array. It accepts the empty strings that TranslatedData.toJsonPacket writes for a null payload
 * or type, so output from toJsonPacket parses back to the same entries. The Parcel form writes the
 * list after the base fields, in the order the Parcel constructor reads it.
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

public class TranslateClientDataResponse extends BaseServiceResponse{

    public static final Parcelable.Creator<TranslateClientDataResponse> CREATOR = new TranslateClientDataResponseCreator();

    private List<TranslatedData> translatedData = new ArrayList<>();

    public TranslateClientDataResponse(){}

    protected TranslateClientDataResponse(Parcel in) {
        super(in);

        in.readTypedList(translatedData, TranslatedData.CREATOR);
    }

    @Override
    final public void fromJsonPacket(final JSONObject jsonObject) throws JSONException{
        super.fromJsonPacket(jsonObject);

        if(jsonObject.has("translated_data")){
            JSONArray translatedDataArray = jsonObject.getJSONArray("translated_data");
            for(int i = 0; i < translatedDataArray.length(); i ++){
                TranslatedData data = new TranslatedData();
                JSONObject subJsonObject = translatedDataArray.getJSONObject(i);

                // getString on an object value returns its text, so this check lets an object
                // through but skips the empty string written for null data; a non-empty string
                // that is not an object makes getJSONObject throw.
                if(subJsonObject.has("json_data") && !subJsonObject.getString("json_data").isEmpty()){
                    data.jsonData = subJsonObject.getJSONObject("json_data");
                }
                // A missing is_success counts as false.
                data.success = subJsonObject.has("is_success") ? subJsonObject.getBoolean("is_success") : false;
                if(subJsonObject.has("type")){
                    String type = subJsonObject.getString("type");
                    // Empty type text means no type and leaves it null; other text must name a
                    // SyncDataType constant.
                    if(!type.isEmpty()){
                        data.type = SyncDataType.valueOf(type);
                    }
                }

                translatedData.add(data);
            }
        }
    }

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = super.toJsonPacket();

        if(!translatedData.isEmpty()){
            JSONArray translatedDataArray = new JSONArray();
            for(TranslatedData data : translatedData){
                translatedDataArray.put(data.toJsonPacket());
            }
            jsonObject.put("translated_data", translatedDataArray);
        }

        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeTypedList(translatedData);
    }

    @Override
    public String toString() {
        String result;
        try {
            JSONObject json = this.toJsonPacket();
            result = json.toString();
        } catch (final JSONException e) {
            result = super.toString();
        }
        return result;
    }
}
