/*
 * Describes one lane of a guidance segment: its pattern, highlight and whether it is preferred.
 * toJsonPacket uses the same keys that GuidanceSegment's lane parser reads. The parcel form stores
 * both enums by name and the flag as 1 or 0, read back in the same order.
 */
package com.fenvovel.map.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import org.json.JSONException;
import org.json.JSONObject;

public class LaneInfo implements JsonPacket {
    public LanePattern pattern;
    public HighlightType highlight;
    public boolean preferred;
    
    /**
     * Defaults match the fallbacks GuidanceSegment uses when a lane's JSON keys are missing.
     */
    public LaneInfo() {
        pattern = LanePattern.LP_NONE;
        highlight = HighlightType.HIGHLIGHT_NONE;
        preferred = false;
    }
    
    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pattern", pattern.name());
        jsonObject.put("highlight", highlight.name());
        jsonObject.put("preferred", preferred);
        return jsonObject;
    }
    
    @Override
    public String toString() {
        String string;
        try {
            string = toJsonPacket().toString();
        } catch (JSONException ignore) {
            string = super.toString();
        }
        return string;
    }

    protected LaneInfo(Parcel in) {
        pattern = LanePattern.valueOf(in.readString());
        highlight = HighlightType.valueOf(in.readString());
        // Any positive int reads as preferred; writeToParcel writes 1 or 0.
        preferred = in.readInt() > 0;
    }

    public static final Parcelable.Creator<LaneInfo> CREATOR = new LaneInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order pattern, highlight, preferred must match the Parcel constructor.
        dest.writeString(pattern.name());
        dest.writeString(highlight.name());
        dest.writeInt(preferred ? 1 : 0);
    }

}
