/*
 * Android started service that downloads the files listed by DownloadListLoader into a directory
 * derived from the store path. It only downloads names also known to OfflineDataManager, and it
 * reports progress to the client as DownloadProgress objects sent through a Messenger.
 * onStartCommand saves the paths and messenger, starts a SyncRequest2 when a network is up, and
 * registers for connectivity changes. Losing connectivity sends NETWORK_LOST and stops the task,
 * and regaining it restarts the task. The sync calls back onProgress, throttled to one message per
 * 150 ms, and onFinished, which retries a failed run at most twice over the service's life before
 * reporting FAILED. fileSyncTask is the shared state that every path checks before starting or
 * stopping.
 */
package com.fenvovel.scout.service.fileDownload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;

import com.fenvovel.core.connectivity.ConnectivityListener;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.log.Logger;
import com.fenvovel.filesync.FileResult;
import com.fenvovel.filesync.FileStatus;
import com.fenvovel.filesync.FileSyncConfig;
import com.fenvovel.filesync.SyncCallback;
import com.fenvovel.filesync.SyncRequest2;
import com.fenvovel.filesync.vo.FileSyncBean;
import com.fenvovel.filesync.vo.FileSyncRequest;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.DownloadState;
import com.fenvovel.scout.data.store.OfflineDataManager;
import com.fenvovel.scout.module.IntentExtraKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Service that downloads the listed resource files.
 */
public class FileDownloaderService extends Service implements ConnectivityListener, SyncCallback {
    
    /**
     * fileSync object.
     */
    private SyncRequest2 fileSyncTask;
    
    /**
     * messenger of main process for progress updating.
     */
    private Messenger messenger;
    
    /**
     * store download files path
     */
    private String storeDownloadFilesPath;

    /**
     * download Resource Url
     */
    private String downloadResourceUrl;

    /**
     * last update time for progress updating.
     */
    private long lastProgressTime;
    
    /**
     * retry count.
     */
    private int retryCount;

    /**
     * Starts the download service.
     * 
     * @param context
     * @param messenger
     */
    public static void startDownload(Context context, Messenger messenger, String storeDownLoadPath,
            String downloadResourceUrl) {

        // The messenger travels as a Parcelable extra, and both strings go under DownloadExtraKey
        // names that onStartCommand reads back. Calling startService on an instance that is
        // already running delivers a new onStartCommand to it rather than creating a second
        // service.
        Intent intent = new Intent(context, FileDownloaderService.class);
        intent.putExtra(IntentExtraKey.serviceMessenger.name(), messenger);
        intent.putExtra(DownloadExtraKey.key_storeDownloadFilesPath.name(), storeDownLoadPath);
        intent.putExtra(DownloadExtraKey.key_downloadResourceUrlPth.name(), downloadResourceUrl);
        context.startService(intent);
    }

    /**
     * @see android.app.Service#onStartCommand(Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there are no paths or messenger to work with, so the service stops
        // itself.
        if (intent == null) {
            stopSelf();
        } else {
            // Paths are always read, and the sync started only when a network is up; otherwise a
            // later connectivity event starts it.
            storeDownloadFilesPath = intent.getStringExtra(DownloadExtraKey.key_storeDownloadFilesPath.name());
            downloadResourceUrl = intent.getStringExtra(DownloadExtraKey.key_downloadResourceUrlPth.name());
            if (TnConnectivityManager.getInstance().isNetworkAvailable() || TnConnectivityManager.getInstance().isWifiAvailable()) {
                startFileSync(downloadResourceUrl, storeDownloadFilesPath);
            }
            // Registered even when the sync was started right away, so that a later network loss
            // stops it; the listener is removed in onDestroy.
            TnConnectivityManager.getInstance().addListener(this);
            if (intent != null) this.messenger = intent.getParcelableExtra(IntentExtraKey.serviceMessenger.name());
        }

        // Not sticky: if the process is killed, the system does not restart the service, and the
        // download must be started again through startDownload.
        return Service.START_NOT_STICKY;
    }

    /**
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before stopping, so that a late connectivity event cannot start
        // a new sync on a destroyed service.
        TnConnectivityManager.getInstance().removeListener(this);
        // This may block for up to 10 seconds while the sync threads finish.
        stopDownloadTask();
    }

    /**
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent arg0) {
        // Started-only service; binding returns no interface.
        return null;
    }

    /**
     * @see ConnectivityListener#onConnectivityChanged(boolean, boolean)
     */
    @Override
    public final void onConnectivityChanged(boolean connected, boolean changed) {
        // Connection loss is reported before the stop, so the client sees NETWORK_LOST followed by
        // the finished message that stopDownloadTask sends.
        if (!connected) {
            DownloadProgress progress = new DownloadProgress();
            progress.status = DownloadStatus.NETWORK_LOST;
            try {
                if (messenger != null) {
                    Message msg = new Message();
                    msg.obj = progress;
                    messenger.send(msg);
                }
            }
            catch (RemoteException e) {
                Logger.log(LogPriority.warn, FileDownloaderService.class, "send message failed.", e);
            }
            stopDownloadTask();
        }
        else {
            Logger.log(LogPriority.debug, FileDownloaderService.class, "Network Recover... fileSync : "
                    + (fileSyncTask == null ? "empty" : fileSyncTask));
            // Restarts only when no task is running and both saved strings are non-empty.
            if (fileSyncTask == null || !fileSyncTask.running) {
                new StringBuilder("downloadResourceUrl").append(downloadResourceUrl).append(",storeDownLoadFilesPath")
                        .append(storeDownloadFilesPath);
                if (downloadResourceUrl != null && !downloadResourceUrl.isEmpty() && storeDownloadFilesPath != null && !storeDownloadFilesPath.isEmpty())
                    startFileSync(downloadResourceUrl, storeDownloadFilesPath);
            }
        }
    }

    /**
     * start to download
     * 
     * @param downloadResourceUrl download resource url
     * @param storeDownloadFilesPath path where the downloaded files are stored
     */
    private void startFileSync(String downloadResourceUrl, String storeDownloadFilesPath) {
        // Guards against a second concurrent sync; a task that exists but is no longer running
        // gets replaced.
        if (fileSyncTask != null && fileSyncTask.running) return;

        try {
            ArrayList<String> resLi = OfflineDataManager.getInstance().fileNames;
            for (String item : resLi) {
            }

            // The target directory is derived from the store path by OfflineDataManager.
            String groupPath = OfflineDataManager.getInstance().getDownloadDirectory(storeDownloadFilesPath);
            
            DownloadJsonFileList list = DownloadListLoader.getInstance().downloadList;
            // With no parsed list, or an empty one, nothing starts and fileSyncTask stays as it
            // was.
            if (list != null && list.files.size() > 0) {
                FileSyncRequest request = new FileSyncRequest();
                request.targetDir = groupPath;
                
                for (DownloadJsonFile jsonFile : list.files) {
                    FileSyncBean fileSyncBean = new FileSyncBean();
                    String filename = jsonFile.name;
                    if (resLi != null) {
                        for (int i = 0; i < resLi.size(); i++) {
                            String item = resLi.get(i);
                            // Example: the list entry "Map.dat" matches the known name "map.dat"
                            // and is queued with the URL base + "/Map.dat". A name that matches
                            // two known entries is queued twice, and a null or empty name never
                            // matches.
                            if (!TextUtils.isEmpty(item) && !TextUtils.isEmpty(filename) && filename.equalsIgnoreCase(item)) {
                                fileSyncBean.md5 = jsonFile.md5;
                                fileSyncBean.url = downloadResourceUrl + "/" + jsonFile.name;
                                new StringBuilder().append(downloadResourceUrl).append("/").append(jsonFile.name);
                                fileSyncBean.size = jsonFile.size;
                                request.add(fileSyncBean);
                            }
                        }
                    }
                }
                
                // Stays 0 if StatFs fails, for example when the directory does not exist yet, and
                // then no buffer size is put into the config.
                int blockSize = 0;
                try {
                    StatFs statFs = new StatFs(groupPath);
                    blockSize = statFs.getBlockSize();
                }
                catch (Exception e) {
                }

                FileSyncConfig config = new FileSyncConfig();
                // Two download threads; the data buffer follows the filesystem block size when it
                // is known, for example 4096.
                config.put("filesync.thread.count", "2");
                if (blockSize > 0) config.put("filesync.download.dataBuffer.size", String.valueOf(blockSize));
                fileSyncTask = new SyncRequest2(config, request, this);
                fileSyncTask.start();
                // Starting the throttle clock here means any progress callback within 150 ms of
                // the start is dropped.
                lastProgressTime = System.currentTimeMillis();
            }
        }
        catch (Exception e) {
            // Any failure while building or starting the request is only printed, and no progress
            // message is sent.
            e.printStackTrace();
        }
    }

    /**
     * command fileSync to stop.
     */
    private void stopDownloadTask() {
        // Stops the task, then waits for its executor to terminate, and sends the finished message
        // either way. fileSyncTask is kept rather than cleared, so later checks rely on its
        // running flag.
        if (fileSyncTask != null) {
            fileSyncTask.stop();
            ThreadPoolExecutor threadPool = fileSyncTask.executor;
            try {
                long begin = System.currentTimeMillis();
                // Polls every 100 ms for at most 10 s; for example, threads that end after 350 ms
                // end the wait at the check about 400 ms in.
                while (!threadPool.isTerminated() && System.currentTimeMillis() - begin < 10000) {
                    Thread.sleep(100);
                }
                DownloadProgress progress = new DownloadProgress();
                // Sent on every stop, including the stop before a retry and the stop after a
                // network loss, with status left at its default.
                progress.finished = true;
                Message msg = new Message();
                msg.obj = progress;
                if (messenger != null) messenger.send(msg);
            }
            catch (RemoteException e) {
                Logger.log(LogPriority.warn, DownloadProgress.class, "send message failed.", e);
            }
            catch (InterruptedException e) {
                Logger.log(LogPriority.warn, DownloadProgress.class, "InterruptedException.", e);
            }
        }
    }

    /**
     * @see SyncCallback#onProgress(int, int, long, long)
     */
    @Override
    public final void onProgress(int doneCount, int totalCount, long downloadSize, long totalSize) {
        // Calls that arrive under 150 ms after the last sent update, or after the sync start, are
        // dropped. For example, callbacks at 100 and 200 ms after the start send only the second
        // one.
        if (System.currentTimeMillis() - lastProgressTime < 150) return;
        // Nothing is sent once the task has stopped, so late callbacks cannot follow the finished
        // message.
        if (fileSyncTask != null && fileSyncTask.running) {
            DownloadProgress progress = new DownloadProgress();
            progress.status = DownloadStatus.DOWNLOADING;
            progress.filesDone = doneCount;
            progress.filesTotal = totalCount;
            progress.downloadedBytes = downloadSize;
            progress.totalBytes = totalSize;

            try {
                Message msg = new Message();
                msg.obj = progress;
                if (messenger != null) messenger.send(msg);
            }
            catch (RemoteException e) {
                Logger.log(LogPriority.warn, FileDownloaderService.class, "send message failed.", e);
            }
            // The clock only moves forward when a message actually goes out.
            lastProgressTime = System.currentTimeMillis();
        }
    }

    /**
     * @see SyncCallback#onFinished(java.util.List, long)
     */
    @Override
    public final void onFinished(List<FileResult> results, long timeCost) {
        boolean successful = true;
        for (FileResult result : results) {
            Logger.log(LogPriority.debug, FileDownloaderService.class, result.path + " - status: "
                    + (result.status == null ? "null" : result.status));
            // A null status counts as success, and any other status that is not ok marks the whole
            // run as failed.
            if (result.status == null || result.status == FileStatus.ok) continue;
            successful = false;

            // A file with a wrong MD5 is deleted so that the bad copy is not left in the target
            // directory.
            if (result.status == FileStatus.md5NotMatch) {
                boolean deleted = new File(result.path).delete();
                Logger.log(LogPriority.warn, FileDownloaderService.class, result.path
                        + " is deleted for that MD5 is wrong. " + deleted);
            }
        }

        Logger.log(LogPriority.debug, FileDownloaderService.class, "isSuccessful: " + successful
                + ", total cost time: " + timeCost);

        DownloadProgress progress = new DownloadProgress();
        boolean needUpdate = true;
        if (successful) {
            progress.status = DownloadStatus.FINISHED;
            // On success, filesTotal carries 100 rather than a file count.
            progress.filesTotal = 100;
            OfflineDataManager.getInstance().setDownloadStatus(DownloadState.finished);
            
            // DOWNLOADED replaces FINISHED when OfflineDataManager reports the store path as fully
            // downloaded.
            if (OfflineDataManager.getInstance().isDownloaded(storeDownloadFilesPath)) {
                progress.status = DownloadStatus.DOWNLOADED;
            }

        }
        else {
            // Failures that arrive while retryCount is 0 or 1 restart the sync, and the third
            // failure reports FAILED. The count is never reset, so it spans every run of this
            // service instance.
            if (retryCount < 2) {
                retryCount++;
                // The old task is stopped first, which also sends a finished message. A new sync
                // is then started from the same saved list and paths, and no status message is
                // sent.
                stopDownloadTask();
                if (fileSyncTask == null || !fileSyncTask.running) {
                    startFileSync(downloadResourceUrl, storeDownloadFilesPath);
                }
                needUpdate = false;
            }
            else {
                progress.status = DownloadStatus.FAILED;
                OfflineDataManager.getInstance().setDownloadStatus(DownloadState.unFinished);
            }
        }

        // On success or on final failure the status goes out and the task is stopped, but only
        // success stops the service. After a failure the service keeps running, so a later
        // connectivity-regained event can restart the sync.
        if (needUpdate) {
            try {
                Message msg = new Message();
                msg.obj = progress;
                if (messenger != null) messenger.send(msg);
            }
            catch (RemoteException e) {
                Logger.log(LogPriority.warn, FileDownloaderService.class, "send message failed.", e);
            }

            stopDownloadTask();
            if (successful) {
                stopSelf();
            }
        }
    }

    /**
     * Reports a cancelled download to the client.
     */
    public final void onCanceled() {
        DownloadProgress progress = new DownloadProgress();
        progress.status = DownloadStatus.CANCELED;
        try {
            if (messenger != null) {
                Message msg = new Message();
                msg.obj = progress;
                messenger.send(msg);
            }
        }
        catch (RemoteException e) {
            Logger.log(LogPriority.warn, FileDownloaderService.class, "send message failed.", e);
        }
        stopDownloadTask();
    }
}
