/*
 * Contract shared by the value objects: Android Parcelable plus conversion to a JSON object.
 */
package com.fenvovel.foundation.vo;

import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonPacket extends Parcelable {

    //region Instance Methods

    public JSONObject toJsonPacket() throws JSONException;

    //endregion
}
