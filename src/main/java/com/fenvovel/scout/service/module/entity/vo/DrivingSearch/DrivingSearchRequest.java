/*
 * Describes a category or brand search along a route and converts route edges into the service
 * model. toJsonPacket and writeToParcel both call copyAliasesToFields first, so the aliases are
 * resolved before anything leaves the object, and neither alias is written out itself. The Parcel
 * form also carries location, which the JSON omits. The JSON instead adds the two source names
 * from EntityConfigHolder.
 */
package com.fenvovel.scout.service.module.entity.vo.DrivingSearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.bindings.android.commons.util.PolylineUtils;
import com.fenvovel.entity.service.model.v4.DtsEdge;
import com.fenvovel.entity.service.model.v4.DtsExitSign;
import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;
import com.fenvovel.scout.service.module.entity.vo.v4.EntityConverter;

import org.json.JSONObject;

public class DrivingSearchRequest extends BaseServiceRequest {

	public String category;
	public String brand;
	private String lang;
	public String rid;
	public SearchRoute route = new SearchRoute();
	public int offset;
	public int limit;
	public LatLon location;
	/**
	 * Aliases of category and brand; copyAliasesToFields copies them into
	 * those fields before the request is written out.
	 */
	public String categoryId;
	public String brandCode;

	public DrivingSearchRequest() {

	}

	/**
	 * A non-null alias overwrites its field and a null alias leaves the field alone; for example,
	 * category "food" with categoryId "fuel" ends as "fuel".
	 */
	public final void copyAliasesToFields() {
		if (categoryId != null) category = categoryId;
		if (brandCode != null) brand = brandCode;
	}

	@Override
	public JSONObject toJsonPacket() {
		copyAliasesToFields();
		try {
			JSONObject j = new JSONObject();
			// Android's JSONObject.put removes the key when the value is null, so a null category,
			// brand, lang or rid is simply absent from the packet.
			j.put("category", category);
			j.put("brand", brand);
			j.put("lang", lang);
			j.put("rid", rid);
	        j.put("entity_source", EntityConfigHolder.getInstance().properties.getProperty(
	                "service.entity.entity.source",""));
	        j.put("geo_source", EntityConfigHolder.getInstance().properties.getProperty(
	                "service.entity.geo.source",""));
			if (route != null) {
				j.put("route", route.toJsonPacket());
			}
			j.put("offset", offset);
			j.put("limit", limit);

			return j;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		copyAliasesToFields();
		dest.writeString(category);
		dest.writeString(brand);
		dest.writeString(lang);
		dest.writeString(rid);
		dest.writeParcelable(route, flags);
		dest.writeInt(offset);
		dest.writeInt(limit);
		dest.writeParcelable(location, flags);
	}

	public static final Parcelable.Creator<DrivingSearchRequest> CREATOR = new DrivingSearchRequestCreator();

	protected DrivingSearchRequest(Parcel in) {
		category = in.readString();
		brand = in.readString();
		lang = in.readString();
		rid = in.readString();
		route = in.readParcelable(SearchRoute.class.getClassLoader());
		offset = in.readInt();
		limit = in.readInt();
		location = (LatLon) in.readParcelable(LatLon.class.getClassLoader());
	}

	/**
	 * Returns null for a null edge. Each edge id string is parsed as a long, and one that fails to
	 * parse is skipped: ["12", "abc"] leaves only 12. The shape is set to null when
	 * EntityConverter.toGeoPoints gives null, and otherwise to the PolylineUtils encoding of those
	 * points.
	 */
	public static DtsEdge toDtsEdge(SearchEdge edge) {
		DtsEdge de = null;
		if (edge != null) {
			de = new DtsEdge();
			for (String id : edge.edgeIds) {
				try {
					de.addEdgeId(Long.valueOf(id));
				} catch (Exception e) {
				}
			}
			de.setSpeed(edge.travelSpeed);
			de.setEdgeType(edge.edgeType);
			de.setExitSign(toDtsExitSign(edge.exitSign));
			de.setLength(edge.length);
			if (EntityConverter.toGeoPoints(edge.shapePoints) == null) {
				de.setShape(null);
			} else {
				de.setShape(PolylineUtils
						.encodePolyLine(EntityConverter
								.toGeoPoints(edge.shapePoints)));
			}
		}
		return de;
	}

	/**
	 * Null maps to null; road names are copied in order, and a null name list yields a sign with
	 * only the exit number.
	 */
	private static DtsExitSign toDtsExitSign(ExitSign es) {
		DtsExitSign des = null;
		if (es == null) {
			des = null;
		} else {
			des = new DtsExitSign();
			des.setExitNumber(es.exitNumber);
			if (es.roadNames != null) {
				for (String name : es.roadNames) {
					des.addRoadName(name);
				}
			}
		}
		return des;
	}

	// Rethrows any throwable, including checked ones, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
