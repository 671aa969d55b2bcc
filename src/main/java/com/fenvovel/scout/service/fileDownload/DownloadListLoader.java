/*
 * Fetches a JSON resource list on a new thread, parses its file_item array into a shared list,
 * then starts the download service with the caller's store path and base URL. load saves the
 * activity, handler and paths before starting the thread, and onResourceLoaded reads them when the
 * resource arrives. The download service later reads downloadList from the single instance, so the
 * list has to be parsed before the service builds its request.
 */
package com.fenvovel.scout.service.fileDownload;

import android.app.Activity;
import android.os.Handler;
import android.os.Messenger;

import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the resource file list and starts the download service.
 *
 */
public final class DownloadListLoader implements ResourceListener {

    private static DownloadListLoader instance = new DownloadListLoader();

    /**
     * Null until a resource with a file_item array arrives; each such arrival replaces it with a
     * new list.
     */
    DownloadJsonFileList downloadList;

    private Activity activity;

    private Handler handler;

    private String storePath;
    
    private String resourceUrl;

    private DownloadListLoader() {
    }

    public static DownloadListLoader getInstance() {
        return instance;
    }

    /**
     * url names the list to fetch, downloadResourceUrl is the base that file names are appended
     * to, and storeDownloadFilesPath selects the download directory. A second call before the
     * first load finishes overwrites the saved values.
     */
    public final void load(String url, String downloadResourceUrl, String storeDownloadFilesPath, Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.storePath = storeDownloadFilesPath;
        this.resourceUrl = downloadResourceUrl;

        Thread loadTask = new Thread(new DownloadListLoadTask(this, url));
        loadTask.start();
    }

    @Override
    public synchronized final void onResourceLoaded(Resource resource) {
        try {
            if (resource != null && resource.bytes != null) {
                JSONObject object = new JSONObject(new String(resource.bytes, "UTF-8"));
                // Expected shape is {"file_item":[{"name":"a.dat","md5":"...","size":1024}]};
                // without that array nothing is parsed and the service is not started.
                JSONArray array = object.optJSONArray("file_item");
                if (array != null) {
                    downloadList = new DownloadJsonFileList();
                    DownloadJsonFile file = null;
                    for(int i = 0; i < array.length(); i++) {
                        object = array.optJSONObject(i);
                        if(object != null) {
                            file = new DownloadJsonFile();
                            // A missing key leaves name or md5 null and size 0, and array entries
                            // that are not objects are skipped.
                            if(object.has("name"))
                                file.name = object.optString("name");
                            if(object.has("md5"))
                                file.md5 = object.optString("md5");
                            if(object.has("size"))
                                file.size = object.optInt("size");
                            
                            downloadList.files.add(file);
                        }
                    }
                    // Started once the whole array is read, even when it held no objects; in that
                    // case the service finds an empty list and starts no sync.
                    FileDownloaderService.startDownload(this.activity, new Messenger(this.handler),storePath,resourceUrl);

                }
            }
        }
        catch (Exception e) {
            // Bad JSON or a failure while starting the service is only logged, and the service is
            // then not started.
            Logger.log(LogPriority.error, getClass(), "JniFileDownloadTask failed", e);
        }
    }

}
