package com.fenvovel.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.fenvovel.user.vo.DeviceInfo;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.ListConnectionsResponse;
import com.fenvovel.user.vo.ListMarkersRequest;
import com.fenvovel.user.vo.LoginRequest;
import com.fenvovel.user.vo.LoginResponse;
import com.fenvovel.user.vo.Marker;
import com.fenvovel.user.vo.MarkerExistsResponse;
import com.fenvovel.user.vo.SaveMarkerRequest;
import com.fenvovel.user.vo.SyncRequest;
import com.fenvovel.user.vo.SyncResponse;
import com.fenvovel.user.vo.SyncTargetType;
import com.fenvovel.user.vo.UserCredentials;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The user service's calls against a local answer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCloudClientTest {

    /**
     * Bound to port 0 in setUp so the system picks a free port, which is read back for the service
     * URL.
     */
    private HttpServer server;
    /** Answer per path, and the last body received per path. */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Each path keeps only its latest body; a second request to the same path overwrites the
     * first.
     */
    private final Map<String, String> received = new HashMap<>();
    /**
     * Status code per path; any path not listed answers 200.
     */
    private final Map<String, Integer> codes = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root catches every path. A path with no stored answer gets an empty
        // body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1 or 0, collecting the request body before it is stored.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            received.put(path, body.toString("UTF-8"));
            byte[] answer = answers.getOrDefault(path, "").getBytes("UTF-8");
            // A positive length fixes the body size. For an empty answer the length is 0, which in
            // the HttpServer API means the body is sent in chunked encoding.
            exchange.sendResponseHeaders(codes.getOrDefault(path, 200), answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        ServiceConfig config = new ServiceConfig();
        // USER is the base URL the user calls go to, here the local server with the port it was
        // given.
        config.setProperty("USER", "http://127.0.0.1:" + server.getAddress().getPort());
        config.setProperty("service.user.sqlite.database", "user-test.db");
        // Must run after the server has started, because the URL carries its port.
        ServiceHolder.getInstance().init(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Login posts credentials and device info with the app's ids, and reads the token set back. */
    @Test
    public void loginPostsJsonAndReadsTokens() throws Exception {
        answers.put("/user/v6/identity/login", "{\"status\":{\"status\":13200},"
                + "\"token_set\":{\"secure_token\":\"s1\",\"refresh_token\":\"r1\",\"expires_in_seconds\":3600},"
                + "\"user_id\":\"u1\",\"csr_id\":\"c1\"}");
        LoginRequest request = new LoginRequest();
        request.applicationId = "app";
        request.applicationSignature = "sig";
        request.credentials = new UserCredentials();
        request.deviceInfo = new DeviceInfo();
        request.deviceInfo.deviceId = "dev";
        request.deviceInfo.platform = "ANDROID";

        LoginResponse response = UserServiceImpl.getInstance().login(request);

        // The request went out as JSON with snake_case field names, read back here from what the
        // server recorded.
        JSONObject sent = new JSONObject(received.get("/user/v6/identity/login"));
        assertEquals("app", sent.getString("application_id"));
        assertEquals("sig", sent.getString("application_signature"));
        assertTrue(sent.has("credentials"));
        assertEquals("dev", sent.getJSONObject("device_info").getString("device_id"));
        assertEquals(ErrorCode.OK.value(), response.status.status);
        assertEquals("s1", response.tokenSet.secureToken);
        assertEquals(3600, response.tokenSet.expiresInSeconds);
        assertEquals("u1", response.userId);
    }

    /** An error answer that is not JSON keeps its text and the HTTP code in the status. */
    @Test
    public void errorBodyThatIsNotJsonIsKept() throws Exception {
        // A 503 with a plain-text body. Login still returns a response that carries the body text
        // and the code.
        codes.put("/user/v6/identity/login", 503);
        answers.put("/user/v6/identity/login", "busy");
        LoginRequest request = new LoginRequest();
        request.credentials = new UserCredentials();
        request.deviceInfo = new DeviceInfo();

        LoginResponse response = UserServiceImpl.getInstance().login(request);

        assertEquals("busy", response.status.errorData);
        assertEquals(503, response.status.networkStatus);
    }

    /** A marker saved locally is sent as a fresh record and takes the sync id the server gives it. */
    @Test
    public void syncedMarkerTakesServerSyncId() throws Exception {
        UserCloudService.init();
        SaveMarkerRequest save = new SaveMarkerRequest();
        save.marker = new Marker();
        save.marker.label = "gym";
        // The sync id given to the marker by the local save is read back, so the server answer can
        // name it as original_id.
        String localSyncId = ((ROMarker) UserServiceImpl.getInstance().saveMarker(save).marker).syncId;
        // The answer maps the local sync id to srv-1 and carries the marker's server-side data,
        // with a latest timestamp of 99.
        answers.put("/user/v6/sync", "{\"status\":{\"status\":13200},\"latest_sync_timestamp\":99,"
                + "\"inserted_records\":[{\"sync_id\":\"srv-1\",\"original_id\":\"" + localSyncId + "\","
                + "\"data\":{\"marker_id\":\"m1\",\"type\":\"USER\",\"label\":\"gym\"},\"checksum\":\"x\"}]}");
        SyncRequest sync = new SyncRequest();
        sync.type = SyncTargetType.MARKERS;
        sync.secureToken = "tok";

        SyncResponse response = UserServiceImpl.getInstance().sync(sync);

        JSONObject sent = new JSONObject(received.get("/user/v6/sync"));
        assertEquals("tok", sent.getString("secure_token"));
        assertEquals("MARKERS", sent.getString("type"));
        // The locally saved marker is sent under fresh_records with its local sync id.
        assertEquals(localSyncId, sent.getJSONArray("fresh_records").getJSONObject(0).getString("sync_id"));
        assertEquals(ErrorCode.OK.value(), response.status.status);
        assertEquals(99, response.syncTimestamp);
        ListMarkersRequest list = new ListMarkersRequest();
        list.label = "gym";
        // Lists by label to find the stored marker again after the sync.
        ROMarker stored = (ROMarker) UserServiceImpl.getInstance().listMarkers(list).markers.get(0);
        assertEquals("srv-1", stored.syncId);
        assertEquals("m1", stored.markerId);
        // After taking the server's ids, the stored record is marked unchanged.
        assertEquals(RecordState.RECORD_UNCHANGED, stored.action);
    }

    /** A connections answer written to JSON parses back with its connections. */
    @Test
    public void connectionsAnswerSurvivesJsonRoundTrip() throws Exception {
        ListConnectionsResponse response = new ListConnectionsResponse();
        response.fromJsonPacket(new JSONObject("{\"status\":{\"status\":13200},"
                + "\"connections\":[{\"user_id\":\"u2\",\"first_name\":\"Ann\"}]}"));

        ListConnectionsResponse copy = new ListConnectionsResponse();
        // Writes the parsed answer back to JSON text and parses it again into a second object.
        copy.fromJsonPacket(new JSONObject(response.toJsonPacket().toString()));

        JSONObject connection = copy.toJsonPacket().getJSONArray("connections").getJSONObject(0);
        assertEquals("u2", connection.getString("user_id"));
        assertEquals("Ann", connection.getString("first_name"));
    }

    /** A marker-exists answer passed through a parcel comes back as itself with its flag. */
    @Test
    public void markerExistsAnswerSurvivesParcelling() {
        MarkerExistsResponse response = new MarkerExistsResponse();
        response.exists = true;
        Parcel parcel = Parcel.obtain();
        // writeParcelable writes the class name before the fields; readParcelable uses that name
        // to find the creator.
        parcel.writeParcelable(response, 0);
        // Rewinds to the start so the read sees what was just written.
        parcel.setDataPosition(0);

        // The class loader lets readParcelable resolve MarkerExistsResponse by the name stored in
        // the parcel.
        MarkerExistsResponse copy = parcel.readParcelable(MarkerExistsResponse.class.getClassLoader());
        parcel.recycle();

        assertTrue(copy.exists);
    }
}
