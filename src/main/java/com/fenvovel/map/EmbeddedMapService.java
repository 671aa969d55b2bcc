/*
 * Answers route and map-tile requests from a native map engine on the device, reached through
 * EmbeddedMapJNI. planRoute turns a RouteRequest into a DirectionsRequestProto, sends its bytes to
 * the engine and rebuilds the reply into Route objects, with segments, edges, lanes and paths,
 * using the private build and convert helpers below. Both planRoute and vectorTile call initEngine
 * first, which loads the native library and initializes the engine once per process from
 * configured paths. Traffic requests throw, and building-block tiles are never produced here.
 * Every engine failure reaches the caller as a MapException.
 */
package com.fenvovel.map;

import com.fenvovel.app.android.jni.EmbeddedMapJNI;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.DeploymentMode;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.map.descriptors.Direction;
import com.fenvovel.map.descriptors.DirectionsRequestProto;
import com.fenvovel.map.descriptors.DirectionsRequestProtoBuilder;
import com.fenvovel.map.descriptors.DirectionsResponseProto;
import com.fenvovel.map.descriptors.EdgeProto;
import com.fenvovel.map.descriptors.Flow;
import com.fenvovel.map.descriptors.LaneProto;
import com.fenvovel.map.descriptors.LocationProto;
import com.fenvovel.map.descriptors.LocationProtoBuilder;
import com.fenvovel.map.descriptors.PathIndicesProto;
import com.fenvovel.map.descriptors.Place;
import com.fenvovel.map.descriptors.RoadInfo;
import com.fenvovel.map.descriptors.RoadNameProto;
import com.fenvovel.map.descriptors.RouteModeProto;
import com.fenvovel.map.descriptors.RouteOptions;
import com.fenvovel.map.descriptors.RouteOptionsProto;
import com.fenvovel.map.descriptors.RouteOptionsProtoBuilder;
import com.fenvovel.map.descriptors.RouteProto;
import com.fenvovel.map.descriptors.RouteRequestProtoBuilder;
import com.fenvovel.map.road.VectorMapTile;
import com.fenvovel.map.vo.BuildingBlockRequest;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceRoadType;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.HighlightType;
import com.fenvovel.map.vo.LaneInfo;
import com.fenvovel.map.vo.LanePattern;
import com.fenvovel.map.vo.Location;
import com.fenvovel.map.vo.Name;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.RoadClass;
import com.fenvovel.map.vo.RoadName;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteFeature;
import com.fenvovel.map.vo.RouteInfo;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.SegementRoadName;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.map.vo.SignPost;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.map.vo.TrafficResponse;
import com.fenvovel.map.vo.TrafficTileRequest;
import com.fenvovel.map.vo.TurnInfo;
import com.fenvovel.map.vo.VectorMapRequest;
import com.fenvovel.map.vo.VectorTileResponseInPB;
import com.fenvovel.proto.common.Country;
import com.fenvovel.proto.common.LatLon;
import com.fenvovel.proto.common.Street;

import java.util.ArrayList;
import java.util.List;

final class EmbeddedMapService extends MapServiceBase {

	/**
	 * Holds the result of EmbeddedMapJNI.Initialize, so it stays false after a failed
	 * initialization and the next request tries again.
	 */
	private boolean initialized;

	private EmbeddedMapService() {
	}

	/**
	 * Created eagerly when the class loads. The constructor is private, so getInstance always
	 * returns this one object and its initialized flag.
	 */
	private final static EmbeddedMapService instance = new EmbeddedMapService();

	public static EmbeddedMapService getInstance() {
		return instance;
	}

	/**
	 * Synchronized on the singleton, so only one route request reaches the engine at a time. The
	 * nested initEngine call locks the same monitor again, which Java's reentrant locks allow.
	 */
	@Override
	public final synchronized RouteResponse planRoute(RouteRequest routeRequest) throws MapException {
		long currenTime = System.currentTimeMillis();
		RouteResponse rresp;
		try {
			initEngine();

			DirectionsRequestProtoBuilder reqb = DirectionsRequestProto.newBuilder();
			// Any travel mode not matched below, including Fastest, ends up as FASTEST.
			RouteModeProto mode = RouteModeProto.FASTEST;
			switch (routeRequest.travelMode) {
			case Shortest:
				mode = RouteModeProto.SHORTEST;
				break;
			case ECO:
				mode = RouteModeProto.ECO;
				break;
			case Pedestrian:
				mode = RouteModeProto.PEDESTRIAN;
				break;
			case Fastest:
			default:
				mode = RouteModeProto.FASTEST;
				break;
			}
			reqb.setRouteMode(mode);
			reqb.setOrigin(toLocationProto(routeRequest.origin));
			reqb.setDestination(toLocationProto(routeRequest.destination));
			reqb.setTimeout(routeRequest.timeout);
			reqb.setVehicleSpeed(routeRequest.vehicleSpeed);
			reqb.setResultCount(routeRequest.resultCount);

			RouteOptionsProtoBuilder optionsb = RouteOptionsProto.newBuilder();
			optionsb.setAvoidTolls(routeRequest.avoidTolls);
			optionsb.setPreferScenic(routeRequest.preferScenic);
			optionsb.setAvoidHighways(routeRequest.avoidHighways);
			optionsb.setPreferFewerTurns(routeRequest.preferFewerTurns);
			reqb.setPreferences(optionsb);

			// The extra avoid options are optional. When routeOption is null, the request carries
			// no route option at all, not one with every flag false.
			if (routeRequest.routeOption != null) {
				RouteRequestProtoBuilder routeOptionb = RouteOptions.newBuilder();
				routeOptionb.setAvoidFerries(routeRequest.routeOption.avoidFerries);
				routeOptionb.setAvoidTunnels(routeRequest.routeOption.avoidTunnels);
				routeOptionb.setAvoidCarpoolLanes(routeRequest.routeOption.avoidCarpoolLanes);
				routeOptionb.setAvoidUnpavedRoads(routeRequest.routeOption.avoidUnpavedRoads);
				routeOptionb.setAvoidCountryBorders(routeRequest.routeOption.avoidCountryBorders);
				routeOptionb.setAvoidSeasonalRoads(routeRequest.routeOption.avoidSeasonalRoads);
				routeOptionb.setAvoidTrafficJams(routeRequest.routeOption.avoidTrafficJams);
				routeOptionb.setAvoidSharpTurns(routeRequest.routeOption.avoidSharpTurns);
				routeOptionb.setAvoidUTurns(routeRequest.routeOption.avoidUTurns);
				// The isEmpty checks only skip an empty loop. Ids are added in list order.
				if (!routeRequest.routeOption.avoidedAreaIds.isEmpty()) {
					for (String item : routeRequest.routeOption.avoidedAreaIds) {
						routeOptionb.addAvoidedAreaId(String.valueOf(item));
					}
				}
				if (!routeRequest.routeOption.avoidedEdgeIds.isEmpty()) {
					for (String item : routeRequest.routeOption.avoidedEdgeIds) {
						routeOptionb.addAvoidedEdgeId(String.valueOf(item));
					}
				}
				if (!routeRequest.routeOption.preferredEdgeIds.isEmpty()) {
					for (String item : routeRequest.routeOption.preferredEdgeIds) {
						routeOptionb.addPreferredEdgeId(item);
					}
				}
				if (!routeRequest.routeOption.avoidedRoadIds.isEmpty()) {
					for (String item : routeRequest.routeOption.avoidedRoadIds) {
						routeOptionb.addAvoidedRoadId(String.valueOf(item));
					}
				}
				reqb.setRouteOption(routeOptionb);
			}

			// Via locations keep their list order, which is the order the engine receives them in.
			for (Location item : routeRequest.viaLocations) {
				reqb.addViaLocation(toLocationProto(item));
			}
			DirectionsRequestProto req = reqb.build();

			// A null reply from the engine yields a response with no routes and status
			// RouteNotFound. In that case the timestamp is left unset, but the finally block still
			// logs the elapsed time.
			byte[] resp = EmbeddedMapJNI.Directions(req.toByteArray());

			rresp = new RouteResponse();
			rresp.deploymentMode = DeploymentMode.embedded;

			ServiceStatus status = new ServiceStatus();
			if (resp == null) {
				status.status = ServiceStatusCode.RouteNotFound.value();
				rresp.status = status;
				return rresp;
			}
			DirectionsResponseProto result = DirectionsResponseProto.parseFrom(resp);
			if (result.getRouteCount() > 0) {
				for (int i = 0; i < result.getRouteCount(); ++i) {
					RouteProto toute = result.routes.get(i);
					Route route = new Route();
					Place place = toute.info;
					RouteInfo r = new RouteInfo();
					r.name = place.getName();
					r.description = place.getDescription();
					r.rank = place.rank;
					r.count = place.count;
					r.level = place.level;
					route.routeInfo = r;

					// segId is the segment's position in toute.segments. It becomes seg.index and
					// the base of its edge indices, and paths refer to segments by this position.
					int segId = 0;
					for (RoadInfo seginfo : toute.segments) {
						GuidanceSegment seg = buildSegment(seginfo, segId);
						seg.index = segId;
						route.segments.add(seg);
						segId++;
					}

					// When the engine sends no path indices, one path is built over every segment
					// in order. For example, three segments give the path [0, 1, 2].
					if (toute.paths.size() > 0) {
						for (PathIndicesProto pip : toute.paths) {
							Path path = buildPath(pip, route);
							route.addPath(path);
						}
					} else {
						Path path = new Path(route);
						for (int idx = 0; idx < route.segments.size(); ++idx) {
							path.addSegmentIndex(idx);
						}
						route.addPath(path);
					}
					rresp.routes.add(route);
				}
				// Ok is reported only when the engine returned at least one route, and an empty
				// route list gives RouteNotFound.
				status.status = ServiceStatusCode.Ok.value();
			} else {
				status.status = ServiceStatusCode.RouteNotFound.value();
			}
			rresp.status = status;
			long currentTime = System.currentTimeMillis();
			// timestamp holds the elapsed request time in milliseconds, not a clock time.
			rresp.timestamp = currentTime - currenTime;
		} catch (Throwable e) {
			throw new MapException(e);
		} finally {
			long currentTime2 = System.currentTimeMillis();
			logTrace(getClass(), LogPriority.debug, "finish direction request to embedded, and cost time is " + (currentTime2 - currenTime));
		}
		return rresp;
	}

	@Override
	public final byte[] trafficTilePB(TrafficTileRequest rq) throws MapException {
		throw new MapException("Don't support trafficTileRequestInPB() at EmbeddedMapService");
	}

	@Override
	public final TrafficResponse trafficByIds(TrafficIdsRequest rq) throws MapException {
		throw new MapException("Don't support trafficTileByIds() at EmbeddedMapService");
	}

	@Override
	public final byte[] buildingBlockTile(BuildingBlockRequest rq, boolean fromCache) {
		return null;
	}

	@Override
	public final byte[] vectorTile(VectorMapRequest request, boolean fromCache) throws MapException {
		byte[] tile = null;
		// With fromCache true, the engine is not called and null is returned.
		if (!fromCache) {
			long currenTime = System.currentTimeMillis();
			try {
				initEngine();
				byte[] resp = EmbeddedMapJNI.VectorTile(request.tileY, request.zoomLevel, request.tileX);
				
				VectorTileResponseInPB pb = new VectorTileResponseInPB();
				ServiceStatus status = new ServiceStatus();
				if (resp == null) {
					status.status = ServiceStatusCode.NoContent.value();
				} else {
					status.status = ServiceStatusCode.Ok.value();
					pb.tileBytes = resp;
					// The raw bytes are decoded into a tile. If decoding yields no map, or the map
					// has no polygons, labels, points or roads, null is returned as NoContent.
					VectorMapTile map = pb.getVectorMapTile();
					if(map == null){
						status.status = ServiceStatusCode.NoContent.value();
						pb.tileBytes = null;
					} else {
						if (map.polygons.size() == 0 && map.labels.size() == 0 && map.points.size() == 0 && map.roads.size() == 0) {
							status.status = ServiceStatusCode.NoContent.value();
							pb.tileBytes = null;
						} else {
							status.status = ServiceStatusCode.Ok.value();
							// The decoded map is serialized again, and those bytes are returned
							// rather than the engine's raw reply.
							pb.tileBytes = map.toByteArray();
						}
					}
				}
				// The status is stored only on the local response object. The caller sees only the
				// bytes, where null means no content.
				pb.status = status;
				return pb.tileBytes;
			} catch (Throwable e) {
				throw new MapException(e);
			} finally {
				long cTime = System.currentTimeMillis();
				logTrace(getClass(), LogPriority.debug, "finish vectorTileBatchRequest request to embedded, and cost time is " + (cTime - currenTime));
			}
		}
		return tile;
	}

	/**
	 * Reads the config, data and native-library paths from the service properties, loads the
	 * library, then initializes the engine. Until Initialize returns true, every call repeats the
	 * load and the initialization.
	 */
	private synchronized void initEngine() {
		if (!initialized) {
			String configFile = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.embedded.configPath");
			String dataPath = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.embedded.dataPath");
			String loadSoFilePath = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.embedded.loadSoPath");
			logTrace(getClass(), LogPriority.info, "config path: " + configFile);
			logTrace(getClass(), LogPriority.info, "data path: " + dataPath);
			logTrace(getClass(), LogPriority.info, "loadSoFile path: " + loadSoFilePath);
			EmbeddedMapJNI.loadSoFile(loadSoFilePath);
			initialized = EmbeddedMapJNI.Initialize(configFile, dataPath);
		}
	}

	/**
	 * Copies segment indices in the engine's order. They refer to positions in route.segments,
	 * which planRoute fills before it builds the paths.
	 */
	private static Path buildPath(PathIndicesProto pip, Route route) {
		Path p = new Path(route);
		for (Integer sid : pip.indices) {
			p.addSegmentIndex(sid.intValue());
		}
		return p;
	}

	private GuidanceSegment buildSegment(RoadInfo seginfo, int segId) {
		GuidanceSegment seg = new GuidanceSegment();
		seg.language = seginfo.getText();
		seg.leftSideDrive = seginfo.flag;
		seg.lengthInMeter = seginfo.weight;

		// Turn info appears only when routeName is present. Road types are mapped by their enum
		// number, not by name.
		if (seginfo.routeName != null) {
			TurnInfo ti = new TurnInfo();
			ti.fromRoadType = GuidanceRoadType.valueOf(seginfo.routeName.fromRoadType.getNumber());
			ti.toRoadType = GuidanceRoadType.valueOf(seginfo.routeName.toRoadType.getNumber());
			ti.x = seginfo.routeName.x;
			ti.y = seginfo.routeName.y;
			ti.roundaboutExitIndex = seginfo.routeName.roundaboutExitIndex;
			ti.roundaboutAngle = seginfo.routeName.roundaboutAngle;
			seg.turnInfo = ti;
		}

		// Alternate names, official names and route numbers each become a list through
		// toRoadNames, and a missing sign leaves roadName unset.
		if (seginfo.sign != null) {
			SegementRoadName sname = new SegementRoadName();
			List<RoadName> anames = toRoadNames(seginfo.sign.alternateNames);
			sname.alternateNames.addAll(anames);
			List<RoadName> onames = toRoadNames(seginfo.sign.officialNames);
			sname.officialNames.addAll(onames);
			List<RoadName> rnames = toRoadNames(seginfo.sign.routeNumbers);
			sname.routeNumbers.addAll(rnames);
			seg.roadName = sname;
		}

		// In each sign-post Name, text comes from getName and phoneme from getDescription. This
		// holds for the exit label and for each place, and places keep the engine's order.
		if (seginfo.speed != null) {
			SignPost signPost = new SignPost();
			Name ett = new Name();
			ett.text = seginfo.speed.exitName.getName();
			ett.phoneme = seginfo.speed.exitName.getDescription();
			signPost.exitLabel = ett;
			for (int idx = 0; idx < seginfo.speed.places.size(); ++idx) {
				Name name = new Name();
				name.text = seginfo.speed.getPlace(idx).getName();
				name.phoneme = seginfo.speed.getPlace(idx).getDescription();
				signPost.placeNames.add(name);
			}
			List<RoadName> onames = toRoadNames(seginfo.speed.officialNames);
			signPost.officialNames.addAll(onames);
			seg.signPost = signPost;
		}

		// guidance related
		Flow f = Flow.valueOf(seginfo.continuation.name());
		// seg.turnInfo is set only when seginfo.routeName is present; a segment
		// without it is mapped from the flow alone.
		seg.turnType = GuidanceSegment.toTurnType(f, seg.turnInfo == null ? null : seg.turnInfo.fromRoadType,
				seg.turnInfo == null ? null : seg.turnInfo.toRoadType);

		// eid counts edges within this segment and combines with segId as segId * 10000 + eid. For
		// example, the eighth edge of segment 3 gets 30007, and indices stay distinct only while a
		// segment has fewer than 10000 edges.
		int eid = 0;
		for (EdgeProto e : seginfo.points) {
			Edge edge = buildEdge(e);
			// edge index encodes the segment index and the edge position within it
			edge.index = segId * 10000 + eid;
			seg.edges.add(edge);
			++eid;
		}

		// Highlight and pattern are mapped by their enum number, and lanes keep the engine's
		// order.
		for (LaneProto lp : seginfo.refs) {
			LaneInfo lane = new LaneInfo();
			lane.highlight = HighlightType.valueOf(lp.highlight.getNumber());
			lane.pattern = LanePattern.valueOf(lp.pattern.getNumber());
			lane.preferred = lp.preferred;
			seg.lanes.add(lane);
		}

		// Each engine flag is mapped by its ordinal, so this relies on Direction and RouteFeature
		// declaring matching constants in the same order.
		for (Direction w : seginfo.flags) {
			RouteFeature wi = RouteFeature.values()[w.ordinal()];
			seg.warnings.add(wi);
		}
		return seg;
	}

	/**
	 * A missing full or short name becomes a Name with empty text and phoneme, so callers never
	 * see null strings here. An empty input gives an empty list.
	 */
	private static List<RoadName> toRoadNames(List<RoadNameProto> r) {
		List<RoadName> ret = new ArrayList<RoadName>();
		for (RoadNameProto rn : r) {
			RoadName name = new RoadName();
			Name fullname = new Name();
			fullname.text = rn.hasName() ? rn.name.getName() : "";
			fullname.phoneme = rn.hasName() ? rn.name.getDescription() : "";
			Name shortname = new Name();
			shortname.text = rn.hasShortName() ? rn.shortName.getName() : "";
			shortname.phoneme = rn.hasShortName() ? rn.shortName.getDescription() : "";
			name.name = fullname;
			name.shortName = shortname;
			ret.add(name);
		}
		return ret;
	}

	/**
	 * Length and speed limit are cast to int, which drops any fraction. A null roadClass becomes
	 * RT_UNKNOWN.
	 */
	private Edge buildEdge(EdgeProto e) {
		Edge edge = new Edge();
		edge.length = (int) e.length;
		for (String item : e.ids) {
			try {
				edge.ids.add(item);
			} catch (NumberFormatException e2) {
				logTrace(getClass(), LogPriority.error, "edge id invalid");
			}
		}
		edge.points = Edge.toPoints(e.getPoints());
		edge.speedLimit = (int) e.speedLimit;
		edge.label = e.getLabel();
		edge.heading = e.heading;
		edge.roadClass = e.roadClass == null ? RoadClass.RT_UNKNOWN : RoadClass.valueOf(e.roadClass.getNumber());
		edge.level = e.level;
		return edge;
	}

	/**
	 * Always sends lat/lon. The address is added only when present, and only its non-null fields
	 * are copied. If Country.valueOf gives null for the address's country value, US is used
	 * instead.
	 */
	private static LocationProto toLocationProto(Location location) {
		LocationProtoBuilder locationb = LocationProto.newBuilder();
		LatLon.Builder latLonb = LatLon.newBuilder();
		latLonb.setLat(location.latLon.lat);
		latLonb.setLon(location.latLon.lon);
		locationb.setLatLon(latLonb);
		if (location.address != null) {
			Address a = location.address;
			com.fenvovel.proto.common.Address.Builder ab = com.fenvovel.proto.common.Address.newBuilder();
			if (a.city != null)
				ab.setCity(a.city);
			Country country = Country.valueOf(a.country.value());
			if (country == null)
				country = Country.US;
			ab.setCountry(country);
			if (a.crossStreet != null)
				ab.setCrossStreet(toStreetProto(a.crossStreet));
			if (a.formattedAddress != null)
				ab.setFormattedAddress(a.formattedAddress);
			if (a.houseNumber != null)
				ab.setHouseNumber(a.houseNumber);
			if (a.locality != null)
				ab.setLocality(a.locality);
			if (a.postalCode != null)
				ab.setPostalCode(a.postalCode);
			if (a.state != null)
				ab.setState(a.state);
			if (a.suite != null)
				ab.setSuite(a.suite);
			if (a.street != null)
				ab.setStreet(toStreetProto(a.street));
			if (a.subStreet != null)
				ab.setSubStreet(a.subStreet);
			if (a.subLocality != null)
				ab.setSubLocality(a.subLocality);
			locationb.setAddress(ab.build());
		}
		return locationb.build();
	}

	/**
	 * Copies only the non-null street fields, so absent ones stay unset on the built Street.
	 */
	private static Street toStreetProto(com.fenvovel.foundation.vo.Street s) {
		Street.Builder b = Street.newBuilder();
		if (s.body != null)
			b.setBody(s.body);
		if (s.formattedName != null)
			b.setFormattedName(s.formattedName);
		if (s.type != null)
			b.setType(s.type);
		if (s.dirs != null)
			b.addAllDirs(s.dirs);
		return b.build();
	}
}
