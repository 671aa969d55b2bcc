/*
 * Holds free-use allowances for navigation, traffic and DSR plus a list of entry strings, and
 * writes the numeric allowances to JSON under snake_case keys. Nothing in it reads JSON back or
 * writes to the Parcel.
 */
package com.fenvovel.scout.data.vo.offer;

import android.os.Parcel;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TnPaywall implements JsonPacket {

    public int navigationFreeTimes;
    public int navigationSessionRestoreMinutes;
    public int trafficFreeHours;
    public ArrayList<String> entries;
    public int dsrFreeTimes;

    @Override
    public JSONObject toJsonPacket() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("navigation_free_times", navigationFreeTimes);
        json.put("navigation_session_restore_minutes", navigationSessionRestoreMinutes);
        json.put("traffic_free_hours", trafficFreeHours);

        JSONArray arr = new JSONArray();
        // entries has no initializer and must be assigned first, since a null list throws
        // NullPointerException at size().
        for(int i = 0; i < entries.size(); i++) {
            arr.put(entries.get(i));
        }
        json.put("dsr_free_times", dsrFreeTimes);
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
