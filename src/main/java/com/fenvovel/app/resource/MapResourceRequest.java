/*
 * Mutable value holder whose three URL getters all return the same resourceId string, so they
 * differ only in name.
 */
package com.fenvovel.app.resource;

/**
 * The resource server (resourceId, the RESOURCE entry of the host list) and the resource group
 * that ResourceConfig builds for the app.
 */
public final class MapResourceRequest
{
    public String resourceId;
    public ResourceGroup group;
    /** Aliases of group, set to the same group. */
    public ResourceGroup server, endpoint, resourceType, networkStateUpdater, defaultSource, requestOptions;

    /**
     * Returns resourceId as it is; that is null until the field is assigned, since it has no
     * initializer.
     */
    public final String getBaseUrl()
    {
        return resourceId;
    }

    public final String getUrl()
    {
        return resourceId;
    }

    public final String getServerUrl()
    {
        return resourceId;
    }
}
