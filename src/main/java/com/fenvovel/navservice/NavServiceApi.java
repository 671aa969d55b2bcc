/*
 * Base client for the nav service. Each public method builds a fresh ServiceRequest and hands it
 * to the single abstract startRequest, which a platform subclass implements to deliver it. A
 * request sets only the fields its caller concerns, so every other has-flag stays false and that
 * field counts as not sent.
 */
package com.fenvovel.navservice;

/**
 * Client of the nav service. A platform subclass delivers each {@link ServiceRequest}; the keys
 * name the request's fields on the way.
 */
public abstract class NavServiceApi
{
    /**
     * The keys are not read in this class; they are public names under which a subclass can carry
     * each request field.
     */
    public static final String KEY_USER_ID = "com.fenvovel.navservice.userId";
    public static final String KEY_DEVICE_ID = "com.fenvovel.navservice.deviceId";
    public static final String KEY_PID = "com.fenvovel.navservice.pid";
    public static final String KEY_SERVER_URL = "com.fenvovel.navservice.serverUrl";
    public static final String KEY_CLIENT_INFO = "com.fenvovel.navservice.clientInfo";
    public static final String KEY_TRACKING_ENABLED = "com.fenvovel.navservice.trackingEnabled";
    public static final String KEY_LOGGING_ENABLED = "com.fenvovel.navservice.loggingEnabled";
    public static final String KEY_EXTRA_INFO = "com.fenvovel.navservice.extraInfo";
    public static final String KEY_PRODUCT_INFO = "com.fenvovel.navservice.productInfo";
    public static final String KEY_EXTENDED_MODE = "com.fenvovel.navservice.extendedMode";

    protected abstract void startRequest(ServiceRequest request);

    public final void startRequest(NavRequest request)
    {
        // A null NavRequest reaches the subclass as a null ServiceRequest, so the delivering
        // subclass has to accept null.
        startRequest(request == null ? null : request.toServiceRequest());
    }

    /** Tells the service whether the client is in front: in front it runs in extended mode. */
    public final void setActive(boolean active)
    {
        ServiceRequest request = new ServiceRequest();
        // Only the extended-mode flag is raised, so this request changes nothing else on the
        // service side.
        request.setExtendedMode(active);
        startRequest(request);
    }

    /** Turns tracking off. */
    public final void stop()
    {
        ServiceRequest request = new ServiceRequest();
        // The request carries only the tracking flag, set to false, and no user, server or client
        // fields.
        request.setTrackingEnabled(false);
        startRequest(request);
    }
}
