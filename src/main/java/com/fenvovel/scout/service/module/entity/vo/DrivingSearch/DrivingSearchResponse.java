/*
 * Holds the result of a driving search: ranked entity results, per-edge results, a request id, a
 * has-more flag and an available count. It can be filled three ways: from the service model
 * EntityDtsResponse through the constructor, from JSON through fromJsonPacket, or from a Parcel.
 * The private helpers mirror DrivingSearchRequest.toDtsEdge, turning DtsEdge ids back into strings
 * and its encoded shape into LatLon points. toJsonPacket writes rid, both result lists, hasMore
 * and available.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvovel.entity.bindings.android.commons.util.PolylineUtils;
import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.entity.service.model.v4.DtsEdge;
import com.fenvovel.entity.service.model.v4.DtsEdgeResult;
import com.fenvovel.entity.service.model.v4.DtsExitSign;
import com.fenvovel.entity.service.model.v4.Entity;
import com.fenvovel.entity.service.model.v4.EntityDtsResponse;
import com.fenvovel.foundation.vo.BaseServiceResponse;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;
import com.fenvovel.scout.service.module.entity.vo.v4.EntityConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrivingSearchResponse extends BaseServiceResponse {

	private String rid;
	public ArrayList<SearchResult> results = new ArrayList<SearchResult>();
	private ArrayList<EdgeResult> edgeResults = new ArrayList<EdgeResult>();
	public boolean hasMore;
	private int available;

	public DrivingSearchResponse() {

	}

	/**
	 * Derives status before copying data. A null response or null status leaves status null, and
	 * an empty entity list gives ZeroResults whatever the code. Otherwise the message is copied
	 * and the code is parsed as an int, so "404" becomes 404, and a non-numeric code throws
	 * NumberFormatException.
	 */
	public DrivingSearchResponse(EntityDtsResponse response) {
		ServiceStatus status = null;
		if (response != null && response.getStatus() != null) {
			status = new ServiceStatus();
			if (response.getEntityResults().size() == 0) {
				status.status = ResponseStatus2.ZeroResults.value();
			} else {
				status.message = response.getStatus().getMessage();
				// The literal string "null" is treated like a missing code, leaving status.status
				// unset.
				if (response.getStatus().getCode() != null && !response.getStatus().getCode().equals("null")) {
					status.status = Integer.parseInt(response.getStatus().getCode());
				}
			}
		}
		this.status = status;
		// A null response leaves the results empty.
		if (response != null) {
			fillFromEntityResponse(response);
		}
	}

	@Override
	public JSONObject toJsonPacket() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("rid", rid);
		if (results != null) {
			JSONArray s = new JSONArray();
			for (SearchResult result : results) {
				s.put(result.toJsonPacket());
			}
			json.put("entity_results", s);
		}
		if (edgeResults != null) {
			JSONArray s = new JSONArray();
			for (EdgeResult result : edgeResults) {
				s.put(result.toJsonPacket());
			}
			json.put("edge_results", s);
		}
		json.put("hasMore", hasMore);
		json.put("available", available);
		return json;
	}

	@Override
	public final void fromJsonPacket(JSONObject json) throws JSONException {
		super.fromJsonPacket(json);
		rid = json.has("rid") ? json.getString("rid") : null;
		if (json.has("entity_results")) {
			JSONArray a = json.getJSONArray("entity_results");
			for (int i = 0; i < a.length(); i++) {
				SearchResult result = new SearchResult();
				a.getJSONObject(i);
				SearchResult.reset();
				this.results.add(result);
			}
		}
		if (json.has("edge_results")) {
			JSONArray a = json.getJSONArray("edge_results");
			for (int i = 0; i < a.length(); i++) {
				EdgeResult result = new EdgeResult();
				JSONObject j = a.getJSONObject(i);
				if (j.has("edge")) {
					// Without an "edge" member the result keeps the empty SearchEdge from
					// EdgeResult's field initializer.
					SearchEdge edge = result.edge = new SearchEdge();
					JSONObject e = j.getJSONObject("edge");
					if (e.has("edge_id")) {
						JSONArray ea = e.getJSONArray("edge_id");
						for (int m = 0; m < ea.length(); m++) {
							edge.addEdgeId(ea.getString(m));
						}
					}
					edge.edgeType = e.has("edge_type") ? e.getString("edge_type") : null;
					if (e.has("shape_points")) {
						// Decode the encoded polyline into lat/lon points.
						String encoded = e.getString("shape_points");
						int len = encoded.length();
						int index = 0;
						double lat = 0;
						double lng = 0;
						ArrayList<LatLon> points = new ArrayList<LatLon>();
						// Each coordinate is a run of 5-bit chunks: a char minus 63 gives a chunk,
						// and a chunk of 32 or more means another follows. A single 'A' (65) gives
						// chunk 2, which ends the run with result1 = 2. Running out of characters
						// mid-value makes charAt throw StringIndexOutOfBoundsException.
						while (index < len) {
							char b;
							int shift = 0;
							int result1 = 0;
							do {
								b = (char) (encoded.charAt(index++) - 63);
								result1 |= (b & 0x1f) << shift;
								shift += 5;
							} while (b >= 32);
							// The low bit marks the sign: result1 = 2 adds +1, while result1 = 3
							// adds ~1 = -2. lat and lng are running sums, so each point is a delta
							// from the previous one.
							lat += (result1 & 1) != 0 ? ~(result1 >> 1) : (result1 >> 1);
							// Resets the accumulators so the longitude value starts from its own
							// first chunk.
							shift = 0;
							result1 = 0;
							do {
								b = (char) (encoded.charAt(index++) - 63);
								result1 |= (b & 0x1f) << shift;
								shift += 5;
							} while (b >= 32);
							lng += (result1 & 1) != 0 ? ~(result1 >> 1) : (result1 >> 1);
							// Sums are in units of 1e-5 degrees, so a running sum of 150 becomes
							// 0.0015.
							double latitude = 1e-5 * lat;
							double longitude = 1e-5 * lng;
							LatLon point = new LatLon();
							point.lat = latitude;
							point.lon = longitude;
							points.add(point);
						}
						edge.shapePoints = points;
					}
					if (e.has("travel_speed_in_mps")) {
						edge.travelSpeed = e.getDouble("travel_speed_in_mps");
					}
					if (e.has("length_in_meter")) {
						edge.length = e.getInt("length_in_meter");
					}
					if (e.has("exit_sign")) {
						edge.exitSign = new ExitSign();
						edge.exitSign.fromJsonPacket(e.getJSONObject("exit_sign"));
					}
				}
				if (j.has("entities")) {
					JSONArray ea = j.getJSONArray("entities");
					for (int n = 0; n < ea.length(); n++) {
						EdgeEntity entity = new EdgeEntity();
						JSONObject f = ea.getJSONObject(n);
						entity.edgeId = f.has("edge_id") ? f.getString("edge_id") : null;
						entity.entityId = f.has("entity_id") ? f.getString("entity_id") : null;
						if (f.has("drive_distance")) {
							entity.driveDistance = f.getDouble("drive_distance");
						}
						if (f.has("detour_distance")) {
							entity.detourDistance = f.getDouble("detour_distance");
						}
						result.entities.add(entity);
					}
				}
				edgeResults.add(result);
			}
		}
		// Absent keys keep hasMore false and available 0, the field defaults.
		if (json.has("hasMore")) {
			hasMore = json.getBoolean("hasMore");
		}
		if (json.has("available")) {
			available = json.getInt("available");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(rid);
		dest.writeTypedList(results);
		dest.writeTypedList(edgeResults);
		// The boolean travels as a byte, 1 or 0, and is read back by comparing with 1.
		dest.writeByte((byte) (hasMore ? 1 : 0));
		dest.writeInt(available);
	}

	public static final Parcelable.Creator<DrivingSearchResponse> CREATOR = new DrivingSearchResponseCreator();

	/**
	 * Reads in exactly the order writeToParcel writes: rid, results, edge results, hasMore,
	 * available.
	 */
	protected DrivingSearchResponse(Parcel in) {
		rid = in.readString();
		in.readTypedList(results, SearchResult.CREATOR);
		in.readTypedList(edgeResults, EdgeResult.CREATOR);
		hasMore = in.readByte() == 1;
		available = in.readInt();
	}

	/**
	 * available counts every entry in the list, including nulls that are skipped, so three
	 * entities with one null give available 3 and two results. rank is the distance truncated to
	 * an int: 12.9 gives 12, and a null distance gives 0. Each edge result gets only its converted
	 * edge, and its entities list stays empty.
	 */
	private void fillFromEntityResponse(EntityDtsResponse response) {
		List<Entity> entities = response.getEntityResults();
		if (entities != null) {
			available = entities.size();
			for (Entity entity : entities) {
				if (entity != null) {
					SearchResult result = new SearchResult();
					result.rank = entity.getDistance() == null ? 0 : entity.getDistance().intValue();
					result.entity = new com.fenvovel.scout.service.module.entity.vo.Entity(entity);
					results.add(result);
				}
			}
		}
		List<DtsEdgeResult> edgeEntity = response.getEdgeResults();
		if (edgeEntity != null) {
			for (DtsEdgeResult edgeResult : edgeEntity) {
				if (edgeResult != null) {
					EdgeResult edgeResult1 = new EdgeResult();
					edgeResult1.edge = toSearchEdge(edgeResult.getEdge());
					edgeResults.add(edgeResult1);
				}
			}
		}
	}

	private static ExitSign toExitSign(DtsExitSign es) {
		ExitSign sign = null;
		if (es == null) {
			sign = null;
		} else {
			sign = new ExitSign();
			sign.exitNumber = es.getExitNumber();
			if (es.getRoadNames() != null) {
				for (String name : es.getRoadNames()) {
					sign.addRoadName(name);
				}
			}
		}
		return sign;
	}

	/**
	 * Null maps to null. A null length or speed becomes 0, ids become decimal strings, and an
	 * empty or null shape leaves shapePoints null. Otherwise PolylineUtils decodes the shape and
	 * each GeoPoint is converted with EntityConverter.toLatLon; a null decode also leaves
	 * shapePoints null.
	 */
	private static SearchEdge toSearchEdge(DtsEdge de) {
		SearchEdge edge = null;
		if (de == null) {
			edge = null;
		} else {
			edge = new SearchEdge();
			edge.edgeType = de.getEdgeType();
			edge.length = de.getLength() == null ? 0 : de.getLength().intValue();
			edge.exitSign = toExitSign(de.getExitSign());
			edge.travelSpeed = de.getSpeed() == null ? 0 : de.getSpeed();
			for (Long id : de.getEdgeIds()) {
				edge.addEdgeId(String.valueOf(id));
			}
			if (TextUtils.isEmpty(de.getShape())) {
				edge.shapePoints = null;
			} else {
				List<GeoPoint> geoPoints = PolylineUtils.decodePolyLine(de.getShape());
				ArrayList<LatLon> points = null;
				if (geoPoints != null) {
					points = new ArrayList<LatLon>();
					for (GeoPoint point : geoPoints) {
						points.add(EntityConverter.toLatLon(point));
					}
				}
				edge.shapePoints = points;
			}

		}
		return edge;
	}

}
