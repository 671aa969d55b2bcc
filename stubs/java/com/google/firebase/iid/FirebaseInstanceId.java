/*
 * Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (the instance-id service is
 * not reachable from the host): the instance id and its push token are made on this device, once
 * per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId
{
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String id = UUID.randomUUID().toString().replace("-", "");
    private String token;

    public static FirebaseInstanceId getInstance()
    {
        return instance;
    }

    /** The push token of this instance. */
    public synchronized String getToken()
    {
        // Never null here; Firebase returns null until its token is fetched.
        if (token == null)
        {
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
