package com.fenvovel.app.resource;

/**
 * The resource server (resourceId, the RESOURCE entry of the host list) and the resource group
 * that ResourceConfig builds for the app.
 */
public final class MapResourceRequest
{
    public String resourceId;
    public ResourceGroup group;

    public final String getBaseUrl()
    {
        return resourceId;
    }

    public final String getServerUrl()
    {
        return resourceId;
    }
}
