/*
 * Adapts the application's shared HttpRequester to CloudConnectionInterface. Each call takes the
 * ServiceContext out of the EntityServiceContext, sends the request with a fixed retry count, and
 * turns the HttpResult into a body string through toBody. Unlike DefaultCloudConnection, it can
 * return an error body instead of throwing.
 */
package com.fenvovel.entity.bindings.android.sf.adapter;

import com.fenvovel.entity.bindings.android.EntityException;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.bindings.android.cloud.CloudConnectionInterface;
import com.fenvovel.entity.service.model.v4.EntityServiceStatus;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;

import java.nio.charset.Charset;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;

/**
 * CloudConnectionInterface over the application's HttpRequester, which adds the headers of the
 * call's ServiceContext.
 */
public class SFCloudConnection implements CloudConnectionInterface {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Passed to HttpRequester on every get and post.
     */
    private static final int RETRIES = 1;

    @Override
    public String get(String url, HashMap<String, String> headers, int timeout, EntityServiceContext context)
            throws EntityException {
        return toBody(HttpRequester.getInstance().get(url, headers,
                SFServiceContextAdapter.getServiceContext(context), timeout, RETRIES), url);
    }

    @Override
    public String post(String url, String body, HashMap<String, String> headers, int timeout,
            EntityServiceContext context) throws EntityException {
        // Writes into the caller's map; CloudHttpService builds a new one for each call, so the
        // header does not carry over to later calls.
        headers.put("Content-Type", "application/json");
        // The body is encoded as UTF-8 in the entity, to match the JSON content type.
        StringEntity entity = new StringEntity(body, "UTF-8");
        return toBody(HttpRequester.getInstance().post(url, headers,
                SFServiceContextAdapter.getServiceContext(context), entity, timeout, RETRIES), url);
    }

    /**
     * The body of a 200 answer; the error body when there is one (it carries the service status);
     * else the call failed.
     */
    private static String toBody(HttpResult result, String url) throws EntityException {
        // A success body wins even when an error body is also present; an empty error body counts
        // as none.
        if (result != null && result.body != null) {
            return new String(result.body, UTF8);
        }
        if (result != null && result.errorBody != null && result.errorBody.length > 0) {
            return new String(result.errorBody, UTF8);
        }
        // The status code goes into the message only when a result came back at all.
        throw new EntityException(EntityServiceStatus.SERVICE_UNAVAILABLE,
                "no answer from " + url + (result == null ? "" : " (HTTP status " + result.statusCode + ")"));
    }
}
