/*
 * Lets the cloud calls swap their HTTP transport; DefaultCloudConnection and SFCloudConnection
 * both implement it.
 */
package com.fenvovel.entity.bindings.android.cloud;

import com.fenvovel.entity.bindings.android.EntityException;
import com.fenvovel.entity.bindings.android.EntityServiceContext;

import java.util.HashMap;

/**
 * Sends the HTTP calls of the cloud entity service and gives back the answer's body.
 */
public interface CloudConnectionInterface {

    /**
     * The timeout is in milliseconds, as handed out by EntityServiceConfig.
     */
    String get(String url, HashMap<String, String> headers, int timeout, EntityServiceContext context)
            throws EntityException;

    String post(String url, String body, HashMap<String, String> headers, int timeout, EntityServiceContext context)
            throws EntityException;
}
