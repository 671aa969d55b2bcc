/*
 * Record of one loaded resource with only final fields; it can be built only inside this package,
 * because the constructor is package-private.
 */
package com.fenvovel.app.resource;

/**
 * A resource as read from the cache, the assets or the server: its name (path), bytes, whether
 * the server sent new bytes, its remote URL and the local file it was read from or stored in.
 */
public final class Resource
{
    public final String path;
    public final byte[] data;
    public final boolean modified;
    public final String url;
    public final String localPath;
    /** The same array as data. */
    public final byte[] bytes;

    Resource(String path, byte[] data, boolean modified, String url, String localPath)
    {
        this.path = path;
        this.data = data;
        // bytes is not a copy: both fields name one array, so a change made through either shows
        // in the other.
        this.bytes = data;
        this.modified = modified;
        this.url = url;
        this.localPath = localPath;
    }
}
