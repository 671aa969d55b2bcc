/*
 * Mutable holder of three strings. Each starts null and is set directly by the code that builds
 * the group.
 */
package com.fenvovel.app.resource;

/**
 * A group of resources on the resource server: the server URL (resourceId) and the provider and
 * version that name the group's folder.
 */
public final class ResourceGroup
{
    public String provider;
    public String version;
    public String resourceId;
}
