/*
 * The account to charge, as a type and an id, serialized to JSON and to a Parcel by the requests
 * that embed it.
 */
package com.fenvovel.scout.service.billing.vo;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: The Account that used to be charged
 */
public class ChargeAccount implements JsonPacket {
	public ChargeAccountType type;
	public String id;
	
	public ChargeAccount(){}
    public ChargeAccount(ChargeAccountType type, String id){
        this.type = type;
        this.id = id;
    }
    
	@Override
	public JSONObject toJsonPacket() throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// type must be non-null; it is written as the constant's name, for example "PTN".
		jsonObj.put("type", this.type.name());
		jsonObj.put("id", this.id);
		return jsonObj;
	}
	



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A reader must take the type name and then the id, in this order.
		dest.writeString(this.type.name());
		dest.writeString(this.id);
	}
}
