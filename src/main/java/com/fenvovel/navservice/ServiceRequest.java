/*
 * Plain record in which each public value field is paired with a boolean has-flag. The setters
 * always write the value and raise its flag together. A flag stays true even when the value set is
 * null or a default such as 0 or false. Fields without a setter, extraInfo and productInfo, must
 * have the value and the flag written by hand.
 */
package com.fenvovel.navservice;

/**
 * A request to the nav service. Each field has a has-flag that its setter raises, so the service
 * can tell a field that was not sent from a default value.
 */
public class ServiceRequest
{
    /**
     * Written by NavRequest from its phone URI.
     */
    public String userId;
    public boolean hasUserId;

    public String deviceId;
    public boolean hasDeviceId;

    public int pid;
    public boolean hasPid;

    public String serverUrl;
    public boolean hasServerUrl;

    /**
     * NavRequest fills this as client id, a slash, then version.
     */
    public String clientInfo;
    public boolean hasClientInfo;

    public boolean trackingEnabled;
    public boolean hasTrackingEnabled;

    public boolean loggingEnabled;
    public boolean hasLoggingEnabled;

    /**
     * No setter exists for this pair; NavRequest assigns both fields directly.
     */
    public String extraInfo;
    public boolean hasExtraInfo;

    /**
     * No setter exists for this pair either; nothing in these classes assigns it, so the flag
     * stays false unless a caller writes it.
     */
    public String productInfo;
    public boolean hasProductInfo;

    public boolean extendedMode;
    public boolean hasExtendedMode;

    /**
     * Passing null still raises hasUserId, so a null that was sent can be told apart from a field
     * never set.
     */
    public final void setUserId(String userId)
    {
        this.userId = userId;
        this.hasUserId = true;
    }

    public final void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
        this.hasDeviceId = true;
    }

    public final void setPid(int pid)
    {
        this.pid = pid;
        this.hasPid = true;
    }

    public final void setServerUrl(String serverUrl)
    {
        this.serverUrl = serverUrl;
        this.hasServerUrl = true;
    }

    public final void setClientInfo(String clientInfo)
    {
        this.clientInfo = clientInfo;
        this.hasClientInfo = true;
    }

    public final void setTrackingEnabled(boolean trackingEnabled)
    {
        this.trackingEnabled = trackingEnabled;
        this.hasTrackingEnabled = true;
    }

    public final void setLoggingEnabled(boolean loggingEnabled)
    {
        this.loggingEnabled = loggingEnabled;
        this.hasLoggingEnabled = true;
    }

    public final void setExtendedMode(boolean extendedMode)
    {
        this.extendedMode = extendedMode;
        this.hasExtendedMode = true;
    }
}
