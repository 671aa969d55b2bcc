/*
 * Robolectric tests of ResourceManager fetching remote resources from a local JDK HTTP server.
 * Each test starts the server, sets a carrier name in BrandConfig, points init at a fresh
 * temporary cache and builds a ResourceGroup whose resourceId is the server's base URL. On a plain
 * request the server returns a body with an ETag. It returns 304 when If-None-Match carries the
 * current tag, so the tests can see whether the manager keeps the tag and sends it back.
 */
package com.fenvovel.app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvovel.scout.config.asset.BrandConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceManagerTest {
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aResourceIsFetchedOnceAndThenAnsweredFromItsETag() throws Exception {
        final List<String> seen = new ArrayList<String>();
        // Port 0 lets the system pick a free port, which is read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String etag = exchange.getRequestHeaders().getFirst("If-None-Match");
            // Records the path and the tag sent; a missing header prints as null, which the first
            // assertion expects.
            seen.add(exchange.getRequestURI().getPath() + " " + etag);
            if ("\"v1\"".equals(etag)) {
                // A length of -1 tells the JDK server there is no response body, as a 304 has
                // none.
                exchange.sendResponseHeaders(304, -1);
            } else {
                byte[] body = "{\"a\":1}".getBytes("utf-8");
                exchange.getResponseHeaders().add("ETag", "\"v1\"");
                exchange.getResponseHeaders().add("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // The carrier name shows up in lower case as the first path segment, as the first
        // assertion shows.
        BrandConfig.getInstance().getConfig().setProperty("carrierName", "Carrier");
        File cache = Files.createTempDirectory("res").toFile();
        ResourceManager.getInstance().init(RuntimeEnvironment.getApplication(), "scout", "app1", "1", cache.getPath());
        ResourceGroup group = new ResourceGroup();
        group.resourceId = "http://127.0.0.1:" + server.getAddress().getPort();
        group.provider = "osm";
        group.version = "v32";

        // Passing a listener would register the resource for later polling; here it is null.
        Resource first = ResourceManager.getInstance().getResource("app/legal/mapInfo.json", ResourceMode.remote, ResourceMode.remoteUpdate, group, null);
        Resource second = ResourceManager.getInstance().getResource("app/legal/mapInfo.json", ResourceMode.remote, ResourceMode.remoteUpdate, group, null);

        // Trace of the path: the carrier name in lower case, then android, the app id given to
        // init, the group's provider and version, then the resource name. The first fetch sent no
        // tag.
        assertEquals("/carrier/android/app1/osm/v32/app/legal/mapInfo.json null", seen.get(0));
        // The second fetch sends the tag from the first answer, so the server answers 304.
        assertEquals("/carrier/android/app1/osm/v32/app/legal/mapInfo.json \"v1\"", seen.get(1));
        assertTrue(first.modified);
        // modified is false after the 304, yet data still holds the body, so it comes from what
        // the first fetch stored.
        assertFalse(second.modified);
        assertEquals("{\"a\":1}", new String(second.data, "utf-8"));
    }

    /**
     * On coming back to the foreground (checkVersion) the updater polls the registered
     * resources again, and a changed one reaches its listener.
     */
    @Test(timeout = 30000)
    public void changedResourceReachesItsListenerAfterForeground() throws Exception {
        // A one-element array, so the handler lambda can see the version change while holding an
        // effectively final reference.
        final String[] version = {"v1"};
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The tag follows the current version, so after the switch to v2 the stored tag no
            // longer matches and the full body is sent again.
            String etag = "\"" + version[0] + "\"";
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
            } else {
                byte[] body = version[0].getBytes("utf-8");
                exchange.getResponseHeaders().add("ETag", etag);
                exchange.getResponseHeaders().add("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        BrandConfig.getInstance().getConfig().setProperty("carrierName", "Carrier");
        ResourceManager.getInstance().init(RuntimeEnvironment.getApplication(), "scout", "app1", "1",
                Files.createTempDirectory("res").toFile().getPath());
        ResourceGroup group = new ResourceGroup();
        group.resourceId = "http://127.0.0.1:" + server.getAddress().getPort();
        group.provider = "osm";
        group.version = "v32";
        final List<String> heard = java.util.Collections.synchronizedList(new ArrayList<String>());
        // new String uses the default charset, which is enough for the ASCII bodies here.
        ResourceListener listener = resource -> heard.add(new String(resource.data));
        ResourceManager.getInstance().getResource("app/legal/ExternalUrl.json", ResourceMode.remote,
                ResourceMode.remoteUpdate, group, listener);

        version[0] = "v2";
        // Starts the poll in the background; the listener is called on another thread, which is
        // why heard is synchronized and the loop below waits.
        ResourceManager.getInstance().checkVersion();
        // There is no bound on this loop; the test's 30-second timeout ends it if the change never
        // arrives.
        while (!heard.contains("v2")) {
            Thread.sleep(100);
        }
        // Stops the manager's updating so it does not carry on into the next test.
        ResourceManager.getInstance().stop();
    }
}
