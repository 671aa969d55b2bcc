/*
 * Groups one route edge with the entities found along it, and writes both into a JSON object under
 * "edge" and "entities". The Parcel form writes the edge as a nullable parcelable followed by the
 * entity list, and the constructor reads them back in that order.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EdgeResult implements JsonPacket {
	/**
	 * Starts non-null, so an edge result parsed without an "edge" member still writes an empty
	 * edge object; a null edge read back from a Parcel is left out of the JSON.
	 */
	SearchEdge edge = new SearchEdge();
	ArrayList<EdgeEntity> entities = new ArrayList<EdgeEntity>();

	public EdgeResult() {

	}

	@Override
	public JSONObject toJsonPacket() throws JSONException {
		JSONObject json = new JSONObject();
		if (edge != null) {
			json.put("edge", edge.toJsonPacket());
		}
		if (entities != null) {
			JSONArray s = new JSONArray();
			for (EdgeEntity entity : entities) {
				s.put(entity.toJsonPacket());
			}
			json.put("entities", s);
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

	public static final Parcelable.Creator<EdgeResult> CREATOR = new EdgeResultCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(edge, flags);
		dest.writeTypedList(entities);
	}

	protected EdgeResult(Parcel in) {
		edge = in.readParcelable(SearchEdge.class.getClassLoader());
		in.readTypedList(entities, EdgeEntity.CREATOR);
	}
}
