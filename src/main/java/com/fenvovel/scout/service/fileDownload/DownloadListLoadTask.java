/*
 * Background job that fetches the resource list at a URL and hands the result to the loader that
 * started it.
 */
package com.fenvovel.scout.service.fileDownload;

import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.app.resource.ResourceMode;
import com.fenvovel.scout.config.asset.ResourceConfig;

final class DownloadListLoadTask implements Runnable {
    final DownloadListLoader owner;

    final String url;

    DownloadListLoadTask(DownloadListLoader owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void run() {
        MapResourceRequest task = ResourceConfig.getInstance().getResource();
        // The loader is passed in as the resource listener, and the returned resource is also
        // handed to it directly on the next line; the request options come from the shared
        // resource config.
        Resource resource = ResourceManager.getInstance().getResource(url, ResourceMode.localThenRemote, ResourceMode.remoteUpdate, task.requestOptions, this.owner);
        owner.onResourceLoaded(resource);
    }
}
