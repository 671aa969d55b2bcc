/*
 * Mutable holder that a client fills through setters and that NavServiceApi turns into a fresh
 * ServiceRequest on each send. Values are copied only at conversion time, so a setter called after
 * a send does not change the request that was sent. An unset String stays null and is left out,
 * while pid and enabled always go as their Java defaults.
 */
package com.fenvovel.navservice;

/**
 * What the client application asks of the nav service: who it is (pid, client id and version,
 * phone), where the server is, the current route's location id, and whether tracking is on.
 */
public final class NavRequest
{
    private int pid;
    private String serverUrl;
    private String phoneUri;
    private String clientId;
    private String locationId;
    private String clientVersion;
    private boolean enabled;

    public final void setPid(int pid)
    {
        this.pid = pid;
    }

    public final void setServerUrl(String serverUrl)
    {
        this.serverUrl = serverUrl;
    }

    public final void setPhoneUri(String phoneUri)
    {
        this.phoneUri = phoneUri;
    }

    public final void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public final void setLocationId(String locationId)
    {
        this.locationId = locationId;
    }

    public final void setClientVersion(String clientVersion)
    {
        this.clientVersion = clientVersion;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * The service request for this request: the phone URI is the user id, client id and version
     * form the client info, and the location id goes as extra info. Fields not set are not sent.
     */
    final ServiceRequest toServiceRequest()
    {
        ServiceRequest request = new ServiceRequest();
        // The pid is always marked as sent, even when never set, in which case it goes as 0.
        request.setPid(pid);
        if (serverUrl != null)
        {
            request.setServerUrl(serverUrl);
        }
        if (phoneUri != null)
        {
            request.setUserId(phoneUri);
        }
        if (clientId != null || clientVersion != null)
        {
            // A missing half becomes empty; for example clientId "app" with no version gives
            // "app/", and with neither set no client info is sent at all.
            request.setClientInfo((clientId == null ? "" : clientId) + "/" + (clientVersion == null ? "" : clientVersion));
        }
        if (locationId != null)
        {
            // ServiceRequest has no setter for extraInfo, so the value and its has-flag are
            // written directly and must be set together.
            request.extraInfo = locationId;
            request.hasExtraInfo = true;
        }
        // Always sent, so a request that never called setEnabled sends tracking false, the same
        // value stop() sends.
        request.setTrackingEnabled(enabled);
        return request;
    }
}
