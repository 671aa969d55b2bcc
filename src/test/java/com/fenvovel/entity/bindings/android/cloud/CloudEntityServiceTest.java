/*
 * Plain JUnit tests of CloudEntityService's search, with the network replaced by FakeConnection.
 * The service is built from a connection and a hybrid config whose base URL is a local address.
 * search turns an EntitySearchRequest into a GET URL with headers, hands it to the connection and
 * parses the returned JSON into an EntitySearchResponse. The fake records the URL and headers and
 * either returns a fixed body or throws a fixed EntityException. This lets the tests check what is
 * sent and how each kind of answer is read, without a server.
 */
package com.fenvovel.entity.bindings.android.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvovel.entity.bindings.android.EntityException;
import com.fenvovel.entity.bindings.android.EntityServiceConfig;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.service.model.common.GeoPoint;
import com.fenvovel.entity.service.model.v4.Entity;
import com.fenvovel.entity.service.model.v4.EntitySearchRequest;
import com.fenvovel.entity.service.model.v4.EntitySearchResponse;
import com.fenvovel.entity.service.model.v4.EntityServiceStatus;
import com.fenvovel.entity.service.model.v4.EntityType;
import com.fenvovel.entity.service.model.v4.Intent;
import com.fenvovel.entity.service.model.v4.SortType;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class CloudEntityServiceTest {

    /** Answers every call with one body and keeps the URL asked for. */
    static class FakeConnection implements CloudConnectionInterface {
        /**
         * Overwritten on each call, so only the last request is kept; the same holds for headers.
         */
        String url;
        HashMap<String, String> headers;
        final String body;
        /**
         * When set, it is thrown after the URL and headers are recorded, so they can still be
         * checked on failure paths.
         */
        final EntityException failure;

        FakeConnection(String body, EntityException failure) {
            this.body = body;
            this.failure = failure;
        }

        public String get(String url, HashMap<String, String> headers, int timeout, EntityServiceContext context)
                throws EntityException {
            this.url = url;
            this.headers = headers;
            if (failure != null) {
                throw failure;
            }
            return body;
        }

        public String post(String url, String body, HashMap<String, String> headers, int timeout,
                EntityServiceContext context) throws EntityException {
            // post ignores its body and records just as get does, so a test cannot tell which of
            // the two the service used.
            return get(url, headers, timeout, context);
        }
    }

    private static EntityServiceConfig config() {
        // The first argument is the API key, which the search test expects back in the
        // X-TN-Api-Key header.
        return EntityServiceConfig.createHybridEntityServiceConfig("key", "secret", null, "http://127.0.0.1:8080", "");
    }

    private static EntitySearchRequest coffeeNearby() {
        EntitySearchRequest request = new EntitySearchRequest();
        request.setQuery("coffee shop");
        request.setLocation(new GeoPoint(37.5, -122.25));
        // The null entry is dropped from the category list, as the f.cat.list check shows.
        request.setCategories(Arrays.asList("cafe", null, "bakery"));
        request.setLimit(10);
        request.setIntent(Intent.around);
        request.setSort(SortType.distance);
        request.setUserId("u1");
        return request;
    }

    /** A search goes to v4/search/json with its parameters, and the answer becomes entities. */
    @Test
    public void searchBuildsUrlAndParsesEntities() {
        // One result with a distance, an address with coordinates and a phone, plus has_more and a
        // next-page action URL. The context value in that URL is what getNextPageContext returns.
        FakeConnection connection = new FakeConnection("{\"status\":{\"code\":\"12200\",\"message\":\"OK\"},"
                + "\"results\":[{\"id\":\"e1\",\"type\":\"place\",\"distance\":120,"
                + "\"place\":{\"name\":\"Blue Cup\",\"address\":[{\"formatted_address\":\"1 Main St\","
                + "\"geo_coordinates\":{\"latitude\":37.51,\"longitude\":-122.26}}],"
                + "\"phone\":[{\"name\":\"Phone\",\"value\":\"555\"}]},\"available_facets\":[\"rating\"]}],"
                + "\"has_more\":true,"
                + "\"action_urls\":[{\"name\":\"next-page\",\"value\":\"/v4/search/json?context=abc\"}]}", null);

        EntitySearchResponse response = new CloudEntityService(connection, config()).search(coffeeNearby(), null);

        String url = connection.url;
        // The URL is passed as the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith("http://127.0.0.1:8080/v4/search/json?"));
        assertTrue(url, url.contains("query=coffee+shop"));
        // The coordinates are joined by a comma, which form encoding writes as %2C; the space in
        // the query above became a plus sign.
        assertTrue(url, url.contains("location=37.5%2C-122.25"));
        assertTrue(url, url.contains("f.cat.list=cafe%2Cbakery"));
        assertTrue(url, url.contains("limit=10") && url.contains("intent=around") && url.contains("sort=distance"));
        // The API key from config travels as a header, not in the URL.
        assertEquals("key", connection.headers.get("X-TN-Api-Key"));

        assertEquals("12200", response.getStatus().getCode());
        assertTrue(response.hasMore());
        // abc is taken from the context parameter of the next-page action URL.
        assertEquals("abc", response.getPaginationContext().getNextPageContext());
        Entity entity = response.getResults().get(0);
        assertEquals(EntityType.place, entity.getType());
        assertEquals(Integer.valueOf(120), entity.getDistance());
        assertEquals("Blue Cup", entity.getPlace().getName());
        assertEquals("1 Main St", entity.getPlace().getAddress().get(0).getFormattedAddress());
        assertEquals(-122.26, entity.getPlace().getAddress().get(0).getGeoCoordinates().getLongitude(), 1e-9);
        assertEquals("555", entity.getPlace().getPhone().get(0).getValue());
    }

    /** A failed call and an unreadable answer both come back as a response with an error status. */
    @Test
    public void failuresBecomeErrorStatus() {
        // The thrown exception's status becomes the response's status code, and no results are
        // set.
        EntitySearchResponse failed = new CloudEntityService(new FakeConnection(null,
                new EntityException(EntityServiceStatus.TIMEOUT, "timed out")), config()).search(coffeeNearby(), null);
        assertEquals(EntityServiceStatus.TIMEOUT.getStatusCode(), failed.getStatus().getCode());
        assertNull(failed.getResults());

        // A body that is not JSON yields UNKNOWN_ERROR in the response instead of an exception
        // escaping search.
        EntitySearchResponse garbled = new CloudEntityService(new FakeConnection("<html>", null), config())
                .search(coffeeNearby(), null);
        assertEquals(EntityServiceStatus.UNKNOWN_ERROR.getStatusCode(), garbled.getStatus().getCode());
    }
}
