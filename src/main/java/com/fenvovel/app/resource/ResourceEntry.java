/*
 * Package-private record for one registered resource. The name, modes, remote path and group are
 * fixed when it is built, while the asset path, validators and last check time are changed in
 * place.
 */
package com.fenvovel.app.resource;

import java.util.ArrayList;
import java.util.List;

/**
 * A registered resource: its name, modes, remote path and group, the validators of the copy in
 * the cache, when the updater last checked it, and its listeners.
 */
final class ResourceEntry
{
    final String name;
    final ResourceMode fetchMode;
    final ResourceMode loadMode;
    final String remotePath;
    final ResourceGroup group;
    String assetPath;
    /**
     * The class itself never sets etag, lastModified or lastChecked, so they stay null or 0 until
     * other code in the package assigns them.
     */
    String etag;
    String lastModified;
    long lastChecked;
    /**
     * The listener list is a plain ArrayList that is neither synchronized nor checked for
     * duplicates, so code sharing an entry between threads must guard it.
     */
    final List<ResourceListener> listeners = new ArrayList<ResourceListener>();

    ResourceEntry(String name, ResourceMode fetchMode, ResourceMode loadMode, String remotePath, ResourceGroup group)
    {
        this.name = name;
        this.fetchMode = fetchMode;
        this.loadMode = loadMode;
        this.remotePath = remotePath;
        this.group = group;
    }
}
