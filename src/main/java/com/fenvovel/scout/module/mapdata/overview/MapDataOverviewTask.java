/*
 * Refreshes cached map version data for every region and then may resume an unfinished download.
 * run fetches each region's version.json and the metadata file it names, and saves both through
 * MapDownloadManager. It then restarts the downloader service for the downloaded region when its
 * status is unfinished, the network is up, external storage is mounted and free space exceeds the
 * version's data_size. start runs the same work on a new thread, while the presenter calls run
 * directly. retryCount is instance state that is reset before each region's request.
 */
package com.fenvovel.scout.module.mapdata.overview;

import android.os.Environment;

import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.DownloadStatus;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;

import org.json.JSONException;
import org.json.JSONObject;

public class MapDataOverviewTask implements Runnable {
    /**
     * Single eagerly created instance shared by all callers.
     */
    private static MapDataOverviewTask instance = new MapDataOverviewTask();
    private int retryCount;

    public static MapDataOverviewTask getInstance() {
        return instance;
    }

    public final void start() {
        Thread thread = new Thread(this);
        thread.start();
    }

    @Override // java.lang.Runnable
    public void run() {
        MapRegion[] arr$ = MapRegion.values();
        for (MapRegion region : arr$) {
            this.retryCount = 0;
            MapDownloadManager.getInstance();
            String url = MapDownloadManager.getCurrentDataPath(region) + "/" + "version.json";
            Logger.log(LogPriority.debug, MapDataOverviewTask.class, "request url: " + url);
            requestVersion(region, url);
        }
        MapRegion downloadingRegion = MapDownloadManager.getInstance().getDownloadedRegion();
        MapDownloadManager.getInstance();
        // Only an unfinished download with a known region is considered for resuming.
        if (MapDownloadManager.getDownloadStatus() == DownloadStatus.unFinished && downloadingRegion != null) {
            JSONObject version = MapDownloadManager.getInstance().getLatestVersion(downloadingRegion);
            long spaceNeed = 0;
            try {
                // A missing version or a JSONException leaves spaceNeed at 0, so only the network
                // and storage checks then decide.
                spaceNeed = (version != null ? version.getLong("data_size") : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TnConnectivityManager.getInstance().isNetworkAvailable() && "mounted".equals(Environment.getExternalStorageState()) && MapDownloadManager.getInstance().getAvailableSpace() > spaceNeed) {
                MapDataDownloaderService.start(ContextManager.getInstance().getAppInfo().application, downloadingRegion.toString(), null);
            }
        }
    }

    // Fetches the version file and the metadata it names; retries once on failure.
    private void requestVersion(MapRegion region, String url) {
        // The loop runs at most twice: continue is reached only from the catch while retryCount is
        // still 0, and every other path returns.
        while (true) {
            try {
                HttpResult httpResult = HttpRequester.getInstance().get(url);
                if (httpResult.body != null) {
                    JSONObject version = new JSONObject(new String(httpResult.body, "utf-8"));
                    MapDownloadManager.getInstance();
                    String dataPath = MapDownloadManager.getCurrentDataPath(region);
                    // When present, prefix_url replaces the region's data path as the metadata
                    // base; for example, prefix_url X and metadata_file m.json give X/m.json.
                    if (version.has("prefix_url")) {
                        dataPath = version.getString("prefix_url");
                    }
                    String url2 = dataPath + "/" + version.getString("metadata_file");
                    HttpResult response2 = HttpRequester.getInstance().get(url2);
                    String configuration = new String(response2.body, "utf-8");
                    // A null metadata body throws in the String constructor above and is caught,
                    // which retries the whole request. Configuration is saved before version, so a
                    // failure between the two saves leaves only the configuration updated.
                    MapDownloadManager.getInstance().saveLatestConfiguration(region, configuration);
                    MapDownloadManager.getInstance().saveLatestVersion(region, version);
                } else if (this.retryCount <= 0) {
                    this.retryCount++;
                    requestVersion(region, url);
                }
            } catch (Throwable t) {
                Logger.log(LogPriority.warn, MapDataOverviewTask.class, "MapDataOverviewTask request failed.", t);
                if (this.retryCount <= 0) {
                    this.retryCount++;
                    continue;
                }
            }
            return;
        }
    }
}
