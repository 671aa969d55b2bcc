/*
 * Runs CloudMapService against an in-process HTTP server on loopback. The server records every
 * request URI and answers directions paths with a canned JSON body, URIs ending in /404 with a
 * bodiless 404, and anything else with the bytes 1, 2, 3. setUp points the MapCacheManager
 * singleton's service URLs at this server, so the tests can check how URLs are built, how the
 * answer is parsed, that a missing tile is remembered, and the on-disk tile cache.
 */
package com.fenvovel.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.map.vo.BlockedAreaType;
import com.fenvovel.map.vo.GuidanceSegment;
import com.fenvovel.map.vo.Location;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.TurnType;
import com.fenvovel.map.vo.VectorMapRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudMapServiceTest {
    /**
     * One route with two segments and one path that lists both segment indexes. Only the first
     * segment carries a length and an edge, and its four shape numbers form two lat/lon points.
     */
    private static final String DIRECTIONS = "{\"status\":{\"status\":11200},\"route\":[{"
            + "\"route_info\":{\"travel_time_in_second\":600,\"travel_dist_in_meter\":8000,\"traffic_delay_in_second\":60},"
            + "\"segment\":[{\"turn_type\":\"TURN_LEFT\",\"turn_info\":{\"from_roadtype\":\"GRT_LOCAL\",\"to_roadtype\":\"GRT_LOCAL\"},"
            + "\"length_in_meter\":120.5,\"edge\":[{\"length_in_meter\":120.5,\"edge_ids\":[\"e1\"],"
            + "\"shape_points\":[37.1,-122.2,37.2,-122.3],\"traffic_id\":\"t1\"}]},"
            + "{\"turn_type\":\"EXIT_RIGHT\",\"turn_info\":{\"from_roadtype\":\"GRT_HIGHWAY\",\"to_roadtype\":\"GRT_LOCAL\"}}],"
            + "\"path\":[{\"segment_index\":[0,1]}]}]}";

    private HttpServer server;
    /**
     * Holds the request URIs in arrival order, so get(0) is the first call the service made.
     */
    private final List<String> requests = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requests.add(uri);
            byte[] body = uri.startsWith("/maps/v4/directions") ? DIRECTIONS.getBytes("utf-8") : new byte[] {1, 2, 3};
            int code = uri.endsWith("/404") ? 404 : 200;
            // A length of -1 tells HttpServer that no body follows, which is why nothing is
            // written for a 404.
            exchange.sendResponseHeaders(code, code == 404 ? -1 : body.length);
            if (code != 404) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        ServiceUrls urls = new ServiceUrls();
        urls.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        urls.tileBaseUrl = urls.baseUrl;
        // These three values reappear in the tile path as /osm/NA/13M12 and in the directions URL
        // as map_source=osm.
        urls.put("service.map.cloud.map.dataSet", "osm");
        urls.put("service.map.cloud.map.region", "NA");
        urls.put("service.map.cloud.map.version", "13M12");
        // The settings go onto a singleton, so each setUp replaces them with the fresh server's
        // port.
        MapCacheManager.getInstance().serviceUrls = urls;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Location at(double lat, double lon) {
        Location l = new Location();
        l.latLon = new LatLon();
        l.latLon.lat = lat;
        l.latLon.lon = lon;
        return l;
    }

    @Test
    public void routeUrlIsBuiltFromTheRequestAndTheAnswerIsParsedIntoRoutesAndSegments() throws Exception {
        RouteRequest rq = new RouteRequest();
        rq.origin = at(37.1, -122.2);
        rq.destination = at(37.4, -122.1);
        rq.travelMode = RouteStrategy.Fastest;
        rq.resultCount = 2;
        rq.routeOption = new RouteOption();
        rq.routeOption.avoidHighways = true;
        rq.routeOption.avoidTolls = true;
        rq.routeOption.tagList.addAll(Arrays.asList("t1", "t2"));

        RouteResponse resp = CloudMapService.getInstance().planRoute(rq);

        String url = requests.get(0);
        // The origin and destination come first, in lat,lon order, matching the coordinates set on
        // the request.
        assertTrue(url, url.startsWith("/maps/v4/directions/json?origin=37.1,-122.2&destination=37.4,-122.1&"));
        // resultCount 2 becomes max_route_number=2, the two avoid flags become
        // avoid=highway,tolls, and the tag list becomes avoid_traffic_ids=t1,t2.
        assertTrue(url, url.contains("&max_route_number=2&traffic_source=default&mode=fastest&avoid=highway,tolls&avoid_traffic_ids=t1,t2&"));
        assertTrue(url, url.endsWith("&map_source=osm"));

        // Only one route comes back, even though two were asked for, because the canned answer
        // contains only one.
        assertEquals(1, resp.routes.size());
        Route route = resp.routes.get(0);
        assertEquals(600, route.routeInfo.travelTime);
        assertEquals(60, route.routeInfo.trafficDelay);
        GuidanceSegment first = route.segments.get(0);
        // The turn type is combined with the road types: TURN_LEFT from local to local gives
        // L2L_TURN_LEFT, and EXIT_RIGHT from highway to local gives H2R_EXIT_RIGHT.
        assertEquals(TurnType.L2L_TURN_LEFT, first.turnType);
        assertEquals(Arrays.asList("e1"), first.edges.get(0).edgeIds);
        assertEquals(2, first.edges.get(0).points.size());
        assertEquals("t1", first.edges.get(0).trafficId);
        GuidanceSegment second = route.segments.get(1);
        assertEquals(TurnType.H2R_EXIT_RIGHT, second.turnType);
        // The index is the segment's position in the segment array.
        assertEquals(1, second.index);
        // The path's segment_index [0,1] resolves to both segments.
        assertEquals(2, route.paths.get(0).getSegments().size());
    }

    @Test
    public void vectorTileUrlIsBuiltFromTheTileAndAMissingTileIsNotAskedForAgain() throws Exception {
        VectorMapRequest rq = new VectorMapRequest();
        rq.tileX = 655;
        rq.tileY = 1583;
        rq.zoomLevel = 12;
        assertArrayEquals(new byte[] {1, 2, 3}, CloudMapService.getInstance().vectorTile(rq, false));
        // The path is dataset/region/version followed by zoom/x/y.
        assertEquals("/maps/v3/VectorTile/osm/NA/13M12/12/655/1583", requests.get(0));

        // A y of 404 makes the URI end in /404, so the server answers with a 404.
        rq.tileY = 404;
        assertNull(CloudMapService.getInstance().vectorTile(rq, false));
        assertNull(CloudMapService.getInstance().vectorTile(rq, false));
        // Only two requests were made (the good tile and the first 404), so the repeated miss was
        // answered without going back to the server.
        assertEquals(2, requests.size());
    }

    @Test
    public void tilesFetchedAfterStartAreStillCachedOnDisk() throws Exception {
        // The cache manager is initialized with the application before the service starts.
        MapCacheManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        CloudMapService.getInstance().start();
        VectorMapRequest rq = new VectorMapRequest();
        rq.tileX = 656;
        rq.tileY = 1583;
        rq.zoomLevel = 12;
        CloudMapService.getInstance().vectorTile(rq, false);

        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "MapServiceVectorTileCache");
        // The expected file name is the lowercased dataset, region, version, zoom, x and y, joined
        // by underscores, with a ".0" suffix.
        assertTrue(Arrays.toString(folder.list()), Arrays.asList(folder.list()).contains("_osm_na_13m12_12_656_1583.0"));
    }

    @Test
    public void blockedAreaCodeEighteenIsTheBuiltUpArea() {
        assertEquals(BlockedAreaType.BK_AREA_BUILTUP, BlockedAreaType.valueOf(18));
    }
}
