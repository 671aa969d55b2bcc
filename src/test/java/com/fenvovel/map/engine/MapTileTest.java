package com.fenvovel.map.engine;

import static org.junit.Assert.assertTrue;

import com.fenvovel.scout.module.map.resource.MapStyleProvider;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A map view started as the app's screens start it asks the map server for the vector tiles
 * its engine requests.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTileTest {

    private static boolean tileRequested(StandInServer server) {
        // The server records requests from its own threads, so the list is read under its lock.
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.startsWith("GET /maps/v3/") && request.contains("/12/678/345")) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void engineTileUrlIsFetchedFromTheMapServer() throws Exception {
        StandInServer server = StandInServer.start();
        GLMapSurfaceView map = new GLMapSurfaceView(RuntimeEnvironment.getApplication());
        map.initialize(MapStyleProvider.getInstance(), true);

        // The engine URL carries zoom 5, then 345 (y), then 678 (x), the same order that
        // ResourceLoaderTest shows. The server path expected is /12/678/345, so the tile is
        // requested at zoom 12 with x before y.
        ResourceLoader.getInstance().requestResourceSynchronously("http://service_tile.com/5/345/678", 3);

        assertTrue(String.valueOf(server.requests), tileRequested(server));
    }
}
