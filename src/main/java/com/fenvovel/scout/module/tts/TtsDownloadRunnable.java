/*
 * Runs on the thread started by TtsResourceManager.startDownload. It requests the speech index
 * resource with the remote and local resource modes, using the configured resource type, and
 * passes the manager as listener so that onResourceLoaded receives the result.
 */
package com.fenvovel.scout.module.tts;

import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.app.resource.ResourceMode;
import com.fenvovel.scout.config.asset.ResourceConfig;

final class TtsDownloadRunnable implements Runnable
{

    final TtsResourceManager manager;

    TtsDownloadRunnable(TtsResourceManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void run()
    {
        MapResourceRequest r = ResourceConfig.getInstance().getResource();
        ResourceManager.getInstance().getResource("service/speech/index.json", ResourceMode.remote, ResourceMode.local, r
            .resourceType, manager);
    }
}
