/*
 * Holds a menu image and text pair that fromJson fills from JSON keys and that travels between
 * components in a Parcel. writeToParcel writes image and then text, and the Parcel constructor
 * reads them back in that same order, so the two methods must change together.
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MenuFacet class for parsing, parceling and converting to JSON data.
 *
 */
public class MenuFacet implements JsonPacket {

    public static final Parcelable.Creator<MenuFacet> CREATOR = new MenuFacetCreator();

    public String image;
    public String text;

    public MenuFacet() {
    }

    /**
     * A missing key yields an empty string rather than null, so both fields are non-null after
     * this call; getString coerces a present non-string value to text.
     */
    public final void fromJson(JSONObject json) throws JSONException {
        image = json.has("menu_image") ? json.getString("menu_image") : "";
        text = json.has("menu_text") ? json.getString("menu_text") : "";
    }

    public String toString() {
        try {
            // toJsonPacket() declares no JSONException; this keeps the catch legal
            if (false) {
                throw (JSONException) null;
            }
            // toJsonPacket returns a new empty object, so this yields "{}".
            return toJsonPacket().toString();
        }
        catch (JSONException e) {
            return super.toString();
        }
    }

    public JSONObject toJsonPacket() {
        return new JSONObject();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(text);
    }

    protected MenuFacet(Parcel in) {
        image = in.readString();
        text = in.readString();
    }

}
