/*
 * Describes one route edge: its string ids, type, shape points, travel speed, length and optional
 * exit sign. toJsonPacket writes the shape as a single encoded string under "shape_points", the
 * key DrivingSearchResponse.fromJsonPacket decodes as a polyline. Speed and length go under keys
 * naming their units, metres per second and metres. The Parcel order is ids, type, points, speed,
 * length, exit sign, and the constructor must keep it.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.service.module.entity.util.PolylineEncoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchEdge implements JsonPacket {
	/**
	 * Ids are kept as strings here; DrivingSearchRequest.toDtsEdge parses them as longs and drops
	 * any that fail.
	 */
	public ArrayList<String> edgeIds = new ArrayList<String>();
	public String edgeType;
	public ArrayList<LatLon> shapePoints = new ArrayList<LatLon>();
	public double travelSpeed;
	public int length;
	ExitSign exitSign;

	public SearchEdge() {

	}

	public final void addEdgeId(String i) {
		edgeIds.add(i);
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException {
		JSONObject json = new JSONObject();
		if (edgeIds != null) {
			JSONArray s = new JSONArray();
			for (String id : edgeIds) {
				s.put(id);
			}
			json.put("edge_id", s);
		}
		json.put("edge_type", edgeType);
		json.put("shape_points", PolylineEncoder.encode(shapePoints));
		json.put("travel_speed_in_mps", travelSpeed);
		json.put("length_in_meter", length);
		if (exitSign != null) {
			json.put("exit_sign", exitSign.toJsonPacket());
		}
		return json;
	}

	@Override
	public String toString() {
		try {
			return toJsonPacket().toString();
		} catch (JSONException e) {
			return super.toString();
		}
	}

	public static final Parcelable.Creator<SearchEdge> CREATOR = new SearchEdgeCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(edgeIds);
		dest.writeString(edgeType);
		dest.writeTypedList(shapePoints);
		dest.writeDouble(travelSpeed);
		dest.writeInt(length);
		// The exit sign may be null; readParcelable then returns null, and toJsonPacket omits
		// "exit_sign".
		dest.writeParcelable(exitSign, flags);
	}

	protected SearchEdge(Parcel in) {
		in.readStringList(edgeIds);
		edgeType = in.readString();
		in.readTypedList(shapePoints, LatLon.CREATOR);
		travelSpeed = in.readDouble();
		length = in.readInt();
		exitSign = in.readParcelable(ExitSign.class.getClassLoader());
	}
}
