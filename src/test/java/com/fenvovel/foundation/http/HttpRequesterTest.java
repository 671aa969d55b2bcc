/*
 * A Robolectric test that HttpRequester.addContextHeaders turns a ServiceContext, read with
 * fromJsonPacket, into request headers. The JSON packet has application, transaction, request,
 * network and location sections, and each header checked comes from one field in them.
 */
package com.fenvovel.foundation.http;

import static org.junit.Assert.assertEquals;

import com.fenvovel.foundation.vo.ServiceContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    /** A context read from its JSON form reaches the service as the X-TN headers. */
    @Test
    public void contextFromJsonBecomesHeaders() throws Exception {
        ServiceContext context = new ServiceContext();
        context.fromJsonPacket(new JSONObject("{"
                + "\"applicationContext\":{\"applicationId\":\"app\",\"applicationName\":\"n\",\"applicationSignature\":\"sig\",\"applicationVersion\":\"1.0\"},"
                + "\"transactionContext\":{\"transactionId\":\"tx\",\"transactionName\":\"search\",\"transactionTimestamp\":5},"
                + "\"requestContext\":{\"requestId\":\"rq\",\"requestName\":\"poi\",\"requestTimestamp\":7,\"requestTimeZone\":\"UTC\"},"
                + "\"networkContext\":{\"connectionType\":\"Wifi\",\"mobileCarrier\":\"att\"},"
                + "\"locationContext\":{\"position\":{\"lat\":37.5,\"lon\":-122.25},\"heading\":90}}"));

        HashMap<String, String> headers = new HashMap<>();
        // Adds to the given map instead of returning a new one.
        HttpRequester.addContextHeaders(headers, context);

        // Expected as well, though no field of the context supplies it.
        assertEquals("gzip", headers.get("Accept-Encoding"));
        assertEquals("sig", headers.get("X-TN-AppSignature"));
        assertEquals("app", headers.get("X-TN-AppId"));
        assertEquals("tx", headers.get("X-TN-TxId"));
        assertEquals("search", headers.get("X-TN-TxName"));
        // Numeric timestamps become their decimal text, so 5 gives "5".
        assertEquals("5", headers.get("X-TN-TxTimestamp"));
        assertEquals("rq", headers.get("X-TN-RequestId"));
        assertEquals("7", headers.get("X-TN-RequestTimestamp"));
        assertEquals("UTC", headers.get("X-TN-RequestTimezone"));
        assertEquals("Wifi", headers.get("X-TN-ConnectionType"));
        assertEquals("att", headers.get("X-TN-MobileCarrier"));
        // The position is lat and lon joined by a comma with no space; heading is in the packet
        // but is not checked.
        assertEquals("37.5,-122.25", headers.get("X-TN-Position"));
    }
}
