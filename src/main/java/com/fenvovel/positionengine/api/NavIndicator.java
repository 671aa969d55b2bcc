/*
 * Holds one positioning result decoded from the engine's JSON indicator. parse fills the route,
 * segment and edge indices, the distances, the raw and matched locations and the mode. It then
 * derives the tile state, the navigation status and, when on route, the street name from the
 * segment at segmentIndex. Segment lookups go through the Route passed to the constructor, and the
 * routeIndex set by parse selects which path getSegment and getSegmentCount read.
 */
package com.fenvovel.positionengine.api;

import android.location.Location;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.RoadName;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.SegementRoadName;
import com.fenvovel.positionengine.data.JsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavIndicator {
	public GuidanceSegment nextSegment;
	public GuidanceSegment currentSegment;
	public Route route;
	public String streetName;
	public int segmentIndex;
	
	
	public int distToSegment;
	public int onRouteLatitude;
	public int onRouteLongitude;
	
	public int edgeIndex;
	public int distToEdge;
	public int distToDest;
	public int range;
	public int distToTurn;
	public Location rawLocation;
	public Location navLocation;
	public NavStatus status;
	public int navMode;
	public TileStatus tileStatus;
	public int routeIndex;
	public int pointIndex;
	public int navStatusBits;
	public NavIndicator(Route route) {
		super();
		this.route = route;
	}

	/**
	 * Missing numeric keys read as 0 through optInt and currentStreetName is optional, but the
	 * three location objects are read with getJSONObject and throw when absent; parse returns this
	 * for chaining.
	 */
	public final NavIndicator parse(JSONObject jsonIndicator) {
		try {
			routeIndex = jsonIndicator.optInt("routeIndex");
			segmentIndex = jsonIndicator.optInt("segmentIndex");
			edgeIndex = jsonIndicator.optInt("edgeIndex");
			pointIndex = jsonIndicator.optInt("pointIndex");
			distToEdge = jsonIndicator.optInt("dist2Edge");
			// Each distance from the engine is scaled by 1.113 and truncated, so a raw 100 becomes
			// 111 and a raw 0 stays 0.
			distToEdge = (int) (distToEdge * 1.113f);
			distToDest = jsonIndicator.optInt("dist2Dest");
			distToDest = (int) (distToDest * 1.113f);
			distToTurn = jsonIndicator.optInt("GetDistanceToTurn");
			distToTurn = (int) (distToTurn * 1.113f);
			distToSegment = jsonIndicator.optInt("distance2Segment");
			distToSegment = (int) (distToSegment * 1.113f);
			range = jsonIndicator.optInt("range");

			if (jsonIndicator.has("currentStreetName")) {
				streetName = jsonIndicator.getString("currentStreetName");
			}

			navStatusBits = jsonIndicator.optInt("navStatus");
			// bit 4 of the engine's mode flags marks on-route navigation
			navMode = (jsonIndicator.optInt("navMode") & 4) != 0 ? NavMode.ON_ROUTE : NavMode.FREE_DRIVE;

			rawLocation = JsonConverter.locationFromJson(jsonIndicator.getJSONObject("rawLocation"));
			navLocation = JsonConverter.locationFromJson(jsonIndicator.getJSONObject("navLocation"));
			// Degrees are stored as integers times 100000, truncated toward zero: 39.123456
			// becomes 3912345.
			onRouteLatitude = (int) (JsonConverter.locationFromJson(jsonIndicator.getJSONObject("onRouteLocation")).getLatitude() * 100000);
			onRouteLongitude = (int) (JsonConverter.locationFromJson(jsonIndicator.getJSONObject("onRouteLocation")).getLongitude() * 100000);

		} catch (JSONException e) {
			// After a failure, fields assigned before the failing key keep their values and the
			// rest stay at defaults, and the status logic below still runs on them.
			TxNavEngineUser.log(getClass(), LogPriority.warn, "failed", e);
		}

		// ON_TRACK is the default and stays the status in free-drive mode, where only the tile
		// state is derived.
		status = NavStatus.NAV_STATUS_ON_TRACK;
		if (navMode == NavMode.ON_ROUTE) {
			// nextSegment is read at segmentIndex and currentSegment at segmentIndex + 1; either
			// is null when that index falls outside the path's segments.
			nextSegment = getSegment(segmentIndex);
			currentSegment = getSegment(segmentIndex + 1);

			// The street name comes from nextSegment: the first non-empty official name, else the
			// first non-empty route number, else the first non-empty alternate name, else an empty
			// string.
			SegementRoadName roadName = nextSegment != null ? nextSegment.roadName : null;
			String rdname = "";
			if (roadName != null) {
				if (roadName.officialNames != null) {
					for (RoadName rd : roadName.officialNames) {
						if (rd != null && rd.name.text != null
								&& rd.name.text.length() > 0) {
							rdname = rd.name.text;
							break;
						}
					}
				}
				// The fallback test trims, so an official name of only spaces is kept unless a
				// later list supplies a non-empty one.
				if (rdname.trim().length() == 0 && roadName.routeNumbers != null) {
					for (RoadName rd : roadName.routeNumbers) {
						if (rd != null && rd.name.text != null
								&& rd.name.text.length() > 0) {
							rdname = rd.name.text;
							break;
						}
					}
				}
				if (rdname.trim().length() == 0 && roadName.alternateNames != null) {
					for (RoadName rd : roadName.alternateNames) {
						if (rd != null && rd.name.text != null
								&& rd.name.text.length() > 0) {
							rdname = rd.name.text;
							break;
						}
					}
				}
			}

			// On route this overrides any currentStreetName read from the JSON, even with an empty
			// string.
			streetName = rdname;

			// The 0x10000 bit wins over the 0x10 bit; with neither set, tileStatus stays null,
			// which GotNotification treats as a plain navigation update.
			if ((navStatusBits & 0x10000) != 0) {
				tileStatus = TileStatus.NAV_TILE_STATUS_RE_TILE;
			} else if ((navStatusBits & 0x10) != 0) {
				tileStatus = TileStatus.NAV_TILE_STATUS_NO_TILE;
			}

			// The 4 bit takes precedence over the 2 bit: bits 6 give ON_TRACK, bits 2 give
			// DEVIATED, and bits 0 give ADI.
			if ((navStatusBits & 4) != 0) {
				status = NavStatus.NAV_STATUS_ON_TRACK;
			} else if ((navStatusBits & 2) != 0) {
				status = NavStatus.NAV_STATUS_DEVIATED;
			} else {
				status = NavStatus.NAV_STATUS_ADI;
			}
		} else {
			if ((navStatusBits & 0x10000) != 0) {
				tileStatus = TileStatus.NAV_TILE_STATUS_RE_TILE;
			} else if ((navStatusBits & 0x10) != 0) {
				tileStatus = TileStatus.NAV_TILE_STATUS_NO_TILE;
			}
		}
		return this;
	}

	/**
	 * Returns null for any index below 0, or at or beyond the segment count of the path at
	 * routeIndex.
	 */
	public final GuidanceSegment getSegment(int segmentIdx) {
		GuidanceSegment segment = null;
		Path path = route.paths.get(routeIndex);
		if (segmentIdx >= 0 && segmentIdx < path.getSegments().size()) {
			segment = path.getSegments().get(segmentIdx);
		}
		return segment;
	}

	/**
	 * Returns 0 when the route has no path list.
	 */
	public final int getSegmentCount() {
		return route.paths == null ? 0 : route.paths.get(routeIndex).getSegments().size();
	}
}
