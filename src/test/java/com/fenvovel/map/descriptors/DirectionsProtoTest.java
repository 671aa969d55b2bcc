package com.fenvovel.map.descriptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvovel.proto.common.LatLon;
import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;

public class DirectionsProtoTest {

    private static LocationProto location(double lat, double lon) {
        return LocationProto.newBuilder().setLatLon(LatLon.newBuilder().setLat(lat).setLon(lon)).build();
    }

    /** A directions request as the embedded map service builds it reads back equal. */
    @Test
    public void directionsRequestRoundTrip() throws Exception {
        DirectionsRequestProtoBuilder reqb = DirectionsRequestProto.newBuilder();
        reqb.setRouteMode(RouteModeProto.PEDESTRIAN);
        reqb.setOrigin(location(37.38, -121.99));
        reqb.setDestination(location(37.42, -122.08));
        reqb.setTimeout(30);
        reqb.setResultCount(2);
        reqb.setPreferences(RouteOptionsProto.newBuilder().setAvoidTolls(true));
        reqb.setRouteOption(RouteOptions.newBuilder().setAvoidFerries(true).addAvoidedEdgeId("e1").addAvoidedEdgeId("e2"));
        reqb.addViaLocation(location(37.40, -122.01));
        DirectionsRequestProto req = reqb.build();

        DirectionsRequestProto parsed = DirectionsRequestProto.newBuilder().mergeFrom(req.toByteArray()).build();
        assertEquals(req, parsed);
        assertEquals(RouteModeProto.PEDESTRIAN, parsed.getRouteMode());
        assertEquals("e2", parsed.getRouteOption().getAvoidedEdgeId(1));
        assertEquals(-122.01, parsed.getViaLocation(0).getLatLon().getLon(), 0);
        assertTrue(parsed.toString().contains("route_mode: PEDESTRIAN"));
    }

    /** The engine's route answer: segments with edges, lanes and warnings, and unknown fields kept. */
    @Test
    public void directionsResponseKeepsSegmentsAndUnknownFields() throws Exception {
        RoadInfo segment = RoadInfo.newBuilder()
                .setContinuation(Flow.TURN_LEFT)
                .setRouteName(Coordinate.newBuilder().setFromRoadType(RoadType.GRT_LOCAL).setRoundaboutExitIndex(2))
                .addFlag(Direction.HAS_TOLL)
                .addRef(LaneProto.newBuilder().setHighlight(HighlightType.HIGHLIGHT_LEFT).setPattern(LanePattern.LP_LEFT))
                .addPoint(EdgeProto.newBuilder().addId("42").setPoints("abc").setLength(12.5))
                .setLeftSideDrive(true).setWeight(120.0).setText("en").build();
        RouteProto route = RouteProto.newBuilder()
                .setInfo(Place.newBuilder().setName("Main St").setRank(1).build())
                .addPath(PathIndicesProto.newBuilder().addIndex(0).addIndex(0).build())
                .addSegment(segment).build();
        DirectionsResponseProto resp = DirectionsResponseProto.newBuilder().addRoute(route)
                .setUnknownFields(UnknownFieldSet.newBuilder().mergeVarintField(99, 7).build()).build();

        DirectionsResponseProto parsed = DirectionsResponseProto.parseFrom(resp.toByteArray());
        assertEquals(resp, parsed);
        RoadInfo seg = parsed.routes.get(0).segments.get(0);
        assertEquals(Flow.TURN_LEFT, seg.continuation);
        assertEquals(2, seg.routeName.roundaboutExitIndex);
        assertEquals(Direction.HAS_TOLL, seg.flags.get(0));
        assertEquals(LanePattern.LP_LEFT, seg.refs.get(0).pattern);
        assertEquals("42", seg.points.get(0).ids.get(0));
        assertTrue(seg.flag);
        assertEquals("Main St", parsed.routes.get(0).info.getName());
        assertEquals(2, parsed.routes.get(0).paths.get(0).indices.size());
        assertEquals(7L, (long) parsed.getUnknownFields().getField(99).getVarintList().get(0));
    }
}
