/*
 * Translates between the engine's JSON messages and the surrounding map, location and route
 * objects. Locations, bounding boxes and shape points carry coordinates as integers in 1e-5 degree
 * units, while speeds, lengths and timestamps are rescaled on the way. Tile conversion parses a
 * vector tile, derives its bounding box from the tile indices and emits one edge per non-empty
 * lane. Route conversion descends from route to segments to edges, and each path lists segments by
 * index. When a method catches an error it logs or prints it and returns the object built so far.
 */
package com.fenvovel.positionengine.data;

import android.location.Location;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.core.gps.MapResourceRequest;
import com.fenvovel.map.road.Point;
import com.fenvovel.map.road.RoadSegment;
import com.fenvovel.map.road.RoadType;
import com.fenvovel.map.road.VectorMapTile;
import com.fenvovel.map.vo.Edge;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Path;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.TileId;
import com.fenvovel.positionengine.api.TxNavEngineUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    /**
     * Packs zoom into the low bits, yIndex shifted left 8 and xIndex shifted left 24 after
     * widening to long, all ORed together; e.g. x 3, y 5, zoom 4 gives 50331648 + 1280 + 4 =
     * 50332932, which tileToJson stores as tileId.
     */
    public static long tileIdToKey(TileId tileId) {
        return ((long) tileId.xIndex << 24) | (tileId.yIndex << 8)
                | tileId.zoomLevel;
    }

    /**
     * On JSONException the stack trace is printed and the object holds only the keys put before
     * the failure.
     */
    public static JSONObject configToJson(EngineConfig eConfig) {
        JSONObject config = new JSONObject();
        try {
            config.put("interval", eConfig.interval);
            config.put("navLogOn", eConfig.navLogOn);
            config.put("logPath", eConfig.logPath);
            config.put("devLogOn", eConfig.logPath);
            config.put("reTileSideLen", eConfig.reTileSideLen);
            config.put("bGPSFilterOn", eConfig.gpsFilterOn);
            config.put("bErrorSizeValid", eConfig.errorSizeValid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return config;
    }

    /**
     * Output holds the tile key, its bounding box and, in mapEdges, one entry per non-empty lane
     * of each kept road, with name, type, direction and a flat lat, lon list.
     */
    public static JSONObject tileToJson(byte[] clientTile, TileId tileId) {
        JSONObject tile = new JSONObject();

        try {
            tile.put("tileId", tileIdToKey(tileId));
            // compute min/max lat & lon
            int minLat, maxLat, minLon, maxLon;
            {
                // Standard slippy-map tile math: maxIndex columns span 360 degrees of longitude,
                // and latitude is the inverse Mercator of the tile's top and bottom rows, scaled
                // by 100000 and truncated. For zoom 1, x 0, y 0: lon1 is -18000000, lon2 is 0,
                // lat1 is about 8505112 and lat2 is 0.
                int maxIndex = 1 << tileId.zoomLevel;
                final int lon1 = (int) (((double) tileId.xIndex / maxIndex * 360.0 - 180.0) * 100000.0);
                final int lon2 = (int) (((double) (tileId.xIndex + 1) / maxIndex * 360.0 - 180.0) * 100000.0);
                final int lat1 = (int) ((Math.atan(Math.exp(Math.PI - 2.0 * Math.PI
                        * tileId.yIndex / maxIndex)) * (360.0 / Math.PI) - 90.0) * 100000.0);
                final int lat2 = (int) ((Math.atan(Math.exp(Math.PI - 2.0 * Math.PI
                        * (tileId.yIndex + 1) / maxIndex)) * (360.0 / Math.PI) - 90.0) * 100000.0);
                // Rows grow southward, so lat1 is the larger latitude; min and max keep the box
                // ordered.
                minLat = Math.min(lat1, lat2);
                maxLat = Math.max(lat1, lat2);
                minLon = Math.min(lon1, lon2);
                maxLon = Math.max(lon1, lon2);
            }
            tile.put("minLat", minLat);
            tile.put("maxLat", maxLat);
            tile.put("minLon", minLon);
            tile.put("maxLon", maxLon);
            // The array is attached before it is filled; org.json keeps the reference, so edges
            // added later still appear in the output.
            JSONArray edges = new JSONArray();
            tile.put("mapEdges", edges);

            VectorMapTile vmt = VectorMapTile.parse(clientTile);
            List<RoadSegment> list = vmt.getRoadList();
            for (RoadSegment road : list) {
                // Roads with no category or a cycleway, pedestrian, non-navigable or layout
                // category produce no edges.
                if (road.category == null
                        || road.category == RoadType.RT_CYCLEWAY
                        || road.category == RoadType.RT_PEDESTRIAN
                        || road.category == RoadType.RT_NON_NAVIGABLE
                        || road.category == RoadType.RT_LAYOUT) {
                    continue;
                }
                String roadName = null;
                if (road.hasName()) {
                    roadName = road.getName();
                }
                // Falls back to the description when the name is missing or empty, then to an
                // empty string, so roadName is never null in the JSON.
                if (roadName == null || roadName.length() == 0) {
                    if (road.hasDescription())
                        roadName = road.getDescription();
                }
                if (roadName == null) {
                    roadName = "";
                }
                // Categories not listed below keep -1; terminal shares the local code and arterial
                // ramp shares the arterial code.
                int roadType = -1;
                switch (road.category) {
                    case RT_HIGHWAY:
                        roadType = MapResourceRequest.HIGHWAY - 1;
                        break;
                    case RT_ARTERIAL:
                        roadType = MapResourceRequest.ARTERIAL - 1;
                        break;
                    case RT_TERMINAL:
                    case RT_LOCAL:
                        roadType = MapResourceRequest.LOCAL - 1;
                        break;
                    case RT_FREE_RAMP:
                        roadType = MapResourceRequest.FREE_RAMP - 1;
                        break;
                    case RT_ARTERIAL_RAMP:
                        roadType = MapResourceRequest.ARTERIAL - 1;
                        break;
                    case RT_FERRY:
                        roadType = MapResourceRequest.FERRY - 1;
                        break;
                }

                // Each lane becomes its own edge carrying the road's name, type and direction, so
                // a road with two non-empty lanes yields two entries.
                for (Point points : road.lanes) {
                    int vertexNum = points.size();

                    if (vertexNum <= 0) {
                        continue;
                    }

                    JSONArray pts = new JSONArray();
                    JSONObject edge = new JSONObject();
                    edge.put("roadName", roadName);
                    edge.put("roadType", roadType);
                    edge.put("points", pts);

                    // Any kind outside the five listed falls back to unknown, code 4.
                    RoadDirection roadDirection;
                    switch (road.kind) {
                        case UNKONWN:
                            roadDirection = RoadDirection.ROAD_DIRECTION_UNKNOWN;
                            break;
                        case POSITIVE:
                            roadDirection = RoadDirection.ROAD_DIRECTION_FORWARD;
                            break;
                        case NEGATIVE:
                            roadDirection = RoadDirection.ROAD_DIRECTION_BACKWARD;
                            break;
                        case BOTHWAY:
                            roadDirection = RoadDirection.ROAD_DIRECTION_BOTH_OPEN;
                            break;
                        case CLOSED:
                            roadDirection = RoadDirection.ROAD_DIRECTION_BOTH_CLOSE;
                            break;
                        default:
                            roadDirection = RoadDirection.ROAD_DIRECTION_UNKNOWN;
                            break;
                    }

                    edge.put("direction", roadDirection.value());
                    edges.put(edge);

                    // decode vertexes: first pair is absolute, the rest are deltas
                    final int currentVertexNum = vertexNum / 2;

                    if (currentVertexNum > 0) {
                        int currentLat;
                        int currentLon;
                        int startIndex = 0;
                        currentLat = points
                                .get(startIndex);
                        startIndex++;
                        currentLon = points
                                .get(startIndex);
                        startIndex++;
                        pts.put(currentLat / 10);
                        pts.put(currentLon / 10);

                        for (int i = 1; i < currentVertexNum; i++) {
                            int rlat = points
                                    .get(startIndex);
                            startIndex++;
                            int rlon = points
                                    .get(startIndex);
                            startIndex++;
                            // Deltas are summed at full resolution and only the running total is
                            // divided by 10, so truncation does not accumulate; e.g. [3900000,
                            // 11600000, 5, -20] yields 390000, 1160000, 390000, 1159998.
                            currentLat += rlat;
                            currentLon += rlon;
                            pts.put(currentLat / 10);
                            pts.put(currentLon / 10);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            // Any failure, including a tile that cannot be parsed, is logged and the partly built
            // tile is returned; the key and bounding box are already in place before parsing.
            TxNavEngineUser.log(JsonConverter.class, LogPriority.warn, "tileToJson failed.", e);
        }

        return tile;
    }

    public static Location locationFromJson(JSONObject jsonObject) {
        Location location = new Location("MapMatching");

        try {
            // A missing or non-numeric key stops reading, and the location keeps only the fields
            // set before it.
            location.setLatitude(jsonObject.getInt("latitude") / 100000.0);
            location.setLongitude(jsonObject.getInt("longitude") / 100000.0);

            // convert speed from 0.1 level
            // to m/s
            location.setSpeed(1.113f * jsonObject.getInt("speed") / 10.0f);

            location.setBearing((float) jsonObject.getInt("heading"));
            // convert timestamp from s to ms
            location.setTime(jsonObject.getLong("timestamp") * 1000);

            location.setAccuracy((float) jsonObject.getDouble("accuracy"));
        } catch (JSONException e) {
            TxNavEngineUser.log(JsonConverter.class, LogPriority.warn, "locationFromJson failed.", e);
        }

        return location;
    }

    /**
     * Reverses locationFromJson; each numeric field except accuracy is truncated toward zero, so a
     * round trip can lose a unit in the last place, and sub-second time is dropped.
     */
    public static JSONObject locationToJson(Location result) {
        JSONObject eMatched = new JSONObject();

        try {
            eMatched.put("latitude", Double.valueOf(result.getLatitude() * 100000.0).intValue());
            eMatched.put("longitude", Double.valueOf(result.getLongitude() * 100000.0).intValue());
            // java api returns speed in m/s
            // convert it to a 0.1 level
            eMatched.put("speed", (int) (result.getSpeed() * 10.0f / 1.113));
            eMatched.put("heading", (int) result.getBearing());
            eMatched.put("timestamp", (int) (result.getTime() / 1000L));
            eMatched.put("accuracy", result.getAccuracy());
        } catch (Throwable e) {
            TxNavEngineUser.log(JsonConverter.class, LogPriority.warn, "locationToJson failed.", e);
        }

        return eMatched;
    }

    /**
     * Emits segments in route order, then one entry per path whose routeId is its position in
     * route.paths, so the first path gets 0.
     */
    public static JSONObject routesToJson(Route route) {
        JSONObject result = new JSONObject();

        JSONArray paths = new JSONArray();
        try {
            JSONArray jsonSegments = new JSONArray();
            for(int i = 0 ; i < route.segments.size(); ++i) {
                GuidanceSegment segment = route.segments.get(i);
                jsonSegments.put(segmentToJson(segment));
            }
            result.put("segments", jsonSegments);

            ArrayList<Path> arr = route.paths;
            for(int i = 0 ; i < arr.size(); ++i) {
                Path path = arr.get(i);
                JSONObject jsonPath = pathToJson(path);
                jsonPath.put("routeId", i);
                paths.put(jsonPath);
            }
            result.put("paths", paths);
        } catch (Throwable e) {
            TxNavEngineUser.log(JsonConverter.class, LogPriority.warn, "routesToJson failed.", e);
        }

        return result;
    }

    private static JSONObject pathToJson(Path path) {
        JSONObject jsonPath = new JSONObject();

        try {
            JSONArray jsonSegmentsIndex = new JSONArray();
            jsonPath.put("segments", jsonSegmentsIndex);

            // Indices are copied unchanged, in the path's order.
            for(Integer index : path.segmentIndices) {
                jsonSegmentsIndex.put(index);
            }
        } catch(Throwable e) {
            TxNavEngineUser.log(JsonConverter.class, LogPriority.warn, "pathToJson failed.", e);
        }

        return jsonPath;
    }

    private static JSONObject segmentToJson(GuidanceSegment segment) {
        JSONObject jsonSegment = new JSONObject();

        try {
            // rescale segment's length
            jsonSegment.put("segmentLength", (int) (((long) segment.lengthInMeter * 7359 + 4096) >> 13));
            jsonSegment.put("turnType", segment.turnType.value());
            // Without turn info the key still appears, holding an empty string instead of a
            // number.
            jsonSegment.put("roadType", segment.turnInfo != null ? Integer.valueOf(segment.turnInfo.fromRoadType.value()) : "");

            JSONArray jsonEdges = new JSONArray();
            jsonSegment.put("edges", jsonEdges);
            for(Edge edge : segment.edges) {
                jsonEdges.put(edgeToJson(edge));
            }
        } catch(Throwable e) {
            TxNavEngineUser.log(JsonConverter.class, LogPriority.warn, "segmentToJson failed.", e);
        }

        return jsonSegment;
    }

    private static JSONObject edgeToJson(Edge edge) {
        JSONObject jsonEdge = new JSONObject();

        try {
            jsonEdge.put("ID", edge.id);

            // convert averageSpeed from km/h to m/s and rescale
            final int averageSpeed = (int)((((long)(edge.speed * 1000.0 / 3600.0) * 73590L) + 4096L) >> 13);
            jsonEdge.put("averageSpeed", averageSpeed);

            // the speed limits are filled with averageSpeed
            jsonEdge.put("speedLimitForward", averageSpeed);
            jsonEdge.put("speedLimitBackward", averageSpeed);

            // Same 7359/8192 rounding as segment length, done in double and cast to int before the
            // shift, and reused for sphereLength; e.g. 500 gives 3683596 >> 13 = 449.
            final long length = ((int) (edge.length * 7359.0 + 4096.0) >> 13);
            jsonEdge.put("length", length);
            jsonEdge.put("sphereLength", length);

            // put shape point
            JSONArray jsonShapePoints = new JSONArray();
            jsonEdge.put("points", jsonShapePoints);
            // Each shape point adds a lat then a lon integer in 1e-5 degrees, truncated toward
            // zero.
            for(LatLon shapePoint : edge.shapePoints) {
                final int lat = (int)(shapePoint.lat * 100000.0);
                final int lon = (int)(shapePoint.lon * 100000.0);
                jsonShapePoints.put(lat);
                jsonShapePoints.put(lon);
            }
        } catch(Throwable e) {
            TxNavEngineUser.log(JsonConverter.class, LogPriority.warn, "edgeToJson failed.", e);
        }

        return jsonEdge;
    }
}
