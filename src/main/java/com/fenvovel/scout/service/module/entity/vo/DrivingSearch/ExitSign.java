/*
 * Carries an exit number and the road names on the exit sign of an edge. fromJsonPacket and
 * toJsonPacket use the same keys, "exit_number" and "exit_road_name", so a sign survives a JSON
 * round trip. The Parcel form writes the number, then the name list.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitSign implements JsonPacket {
	String exitNumber;
	ArrayList<String> roadNames = new ArrayList<String>();

	public ExitSign() {

	}

	public final void addRoadName(String bn) {
		roadNames.add(bn);
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("exit_number", exitNumber);
		if (roadNames != null) {
			JSONArray s = new JSONArray();
			for (String r : roadNames) {
				s.put(r);
			}
			json.put("exit_road_name", s);
		}
		return json;
	}

	/**
	 * A missing "exit_number" sets the number to null. Names are appended to the existing list, so
	 * parsing twice into one object doubles them.
	 */
	public final void fromJsonPacket(JSONObject json) throws JSONException {
		exitNumber = json.has("exit_number") ? json.getString("exit_number")
				: null;
		if (json.has("exit_road_name")) {
			JSONArray a = json.getJSONArray("exit_road_name");
			for (int i = 0; i < a.length(); i++) {
				this.addRoadName(a.getString(i));
			}
		}
	}

	@Override
	public String toString() {
		try {
			return toJsonPacket().toString();
		} catch (JSONException e) {
			return super.toString();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(exitNumber);
		dest.writeStringList(roadNames);
	}

	public static final Parcelable.Creator<ExitSign> CREATOR = new ExitSignCreator();

	protected ExitSign(Parcel in) {
		exitNumber = in.readString();
		// readStringList fills the list created by the field initializer.
		in.readStringList(roadNames);
	}
}
