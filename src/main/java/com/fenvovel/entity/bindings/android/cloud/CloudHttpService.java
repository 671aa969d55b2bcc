/*
 * Sends cloud entity service calls as GET or POST through the connection the caller passes in,
 * using one header map built from the service configuration for both kinds of call. createHeaders
 * adds the API key, a signature made from key and secret when TimestampSigner returns one, and the
 * entity and geo source headers for each value that is set. The string the connection returns is
 * handed back to the caller unchanged.
 */
package com.fenvovel.entity.bindings.android.cloud;

import com.fenvovel.entity.bindings.android.EntityException;
import com.fenvovel.entity.bindings.android.EntityServiceConfig;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.service.model.v4.EntityRequest;
import com.fenvovel.foundation.util.TimestampSigner;

import java.util.HashMap;

/**
 * Makes the cloud entity service calls: adds the API key, its signature and the configured data
 * sources as headers and sends the call through the connection.
 */
public final class CloudHttpService {

    /**
     * Private, so the class serves only as a holder for its static calls.
     */
    private CloudHttpService() {
    }

    public static String callServiceGet(CloudConnectionInterface connection, String url, int timeout,
            EntityServiceConfig config, EntityRequest request, EntityServiceContext context) throws EntityException {
        // The headers are rebuilt from the config on each call, so a changed config takes effect
        // on the next request.
        return connection.get(url, createHeaders(config), timeout, context);
    }

    public static String callServicePost(CloudConnectionInterface connection, String url, String body, int timeout,
            EntityServiceConfig config, EntityRequest request, EntityServiceContext context) throws EntityException {
        return connection.post(url, body, createHeaders(config), timeout, context);
    }

    /**
     * Builds a new map per call, so headers never carry over between requests; a config with every
     * value null gives an empty map.
     */
    private static HashMap<String, String> createHeaders(EntityServiceConfig config) {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (config.getApiKey() != null) {
            headers.put("X-TN-Api-Key", config.getApiKey());
            // A signature is only tried when a key exists, so a missing key also means no
            // signature header, whatever the secret.
            String signature = TimestampSigner.sign(config.getApiKey(), config.getApiSecret());
            // A null signature leaves only the key header; the call is still sent.
            if (signature != null) {
                headers.put("X-TN-Api-Signature", signature);
            }
        }
        if (config.getEntitySource() != null) {
            headers.put("X-TN-Entity-Source", config.getEntitySource());
        }
        if (config.getGeoSource() != null) {
            headers.put("X-TN-Geo-Source", config.getGeoSource());
        }
        return headers;
    }
}
