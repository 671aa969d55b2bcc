/*
 * Runs as an Android service that downloads the mandatory map files for one region and reports
 * their state to a client Messenger. startDownload reads the manifest XML kept by
 * MapDownloadManager, parses it with MapDataXmlHandler and hands the listed files to a
 * SyncRequest2. That request's callbacks (onProgress, onComplete, onPaused) are turned into
 * DownloadProgressInfo messages sent on replyMessenger. Connectivity changes stop the sync when
 * the network drops and restart it for the stored region when it returns. Every path shares the
 * fileSync field and checks its running flag before starting another sync.
 */
package com.fenvovel.scout.module.mapdata.overview;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StatFs;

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
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.module.mapdata.FileEntry;
import com.fenvovel.scout.module.mapdata.Manifest;
import com.fenvovel.scout.module.mapdata.MapDataXmlHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class MapDataDownloaderService extends Service implements ConnectivityListener, SyncCallback {
    /**
     * Counts retries after failed runs; onComplete is the only place that changes it.
     */
    private int retryCount;
    private final IBinder binder = new MapDataDownloaderBinder(this);
    private SyncRequest2 fileSync;
    /**
     * Time of the last progress message, used to throttle onProgress.
     */
    private long lastProgressTime;
    /**
     * Client's Messenger taken from the start intent; every send is skipped while it is null.
     */
    private Messenger replyMessenger;

    /**
     * Removes the connectivity listener before stopping, so a network callback arriving during
     * shutdown cannot start a new sync.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TnConnectivityManager.getInstance().removeListener(this);
        stopDownload();
    }

    /**
     * A sticky restart passes a null intent, which has no region, so the service stops itself
     * rather than running without one.
     */
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final String region = intent == null ? null : intent.getStringExtra(MapDataExtraKey.mapDataRegion.name());
        if (region != null && !region.isEmpty()) {
            TnConnectivityManager connectivityManager = TnConnectivityManager.getInstance();
            // With no network the download is not started here, but the listener below is still
            // registered, so onNetworkChanged starts it once connectivity returns.
            if(connectivityManager.isNetworkAvailable() || connectivityManager.isWifiAvailable()) {
              startDownload(MapRegion.fromString(region));
            }
            connectivityManager.addListener(this);
            replyMessenger = intent.getParcelableExtra(MapDataExtraKey.serviceMessenger.name());
        } else {
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * When the network returns, this uses the region stored in MapDownloadManager by the last
     * startDownload, not the one from the intent.
     */
    @Override
    public final void onNetworkChanged(boolean available, boolean wifiAvailable) {
        if(!available) {
            DownloadProgressInfo downloaderProgressInfo = new DownloadProgressInfo();
            downloaderProgressInfo.state = DownloadStatus.noNetwork;
            try {
                if (replyMessenger != null) {
                    Message message = new Message();
                    message.obj = downloaderProgressInfo;
                    replyMessenger.send(message);
                }
            } catch (RemoteException e) {
                Logger.log(LogPriority.warn, MapDataDownloaderService.class, "send message failed.", e);
            }
            stopDownload();
        } else {
            Logger.log(LogPriority.debug, MapDataDownloaderService.class, "Network Recover... fileSync : " 
                    + (fileSync==null? "empty" : fileSync));
            // The running check keeps a second sync from starting while one is still active.
            if(fileSync == null || !fileSync.running)
              startDownload(MapDownloadManager.getInstance().getDownloadedRegion());
        }
    }

    /**
     * Messages are throttled against lastProgressTime, which startDownload also sets. A callback
     * 100 ms after the last report is dropped and one at 160 ms is sent. Callbacks are also
     * dropped once fileSync has stopped running.
     */
    @Override
    public final void onProgress(int fileCount, int totalFiles, long bytesDone, long bytesTotal) {
        // report progress at most once every 150 ms
        if(System.currentTimeMillis() - lastProgressTime >= 150 && fileSync != null && fileSync.running) {
            DownloadProgressInfo downloaderProgressInfo = new DownloadProgressInfo();
            downloaderProgressInfo.state = DownloadStatus.downloading;
            downloaderProgressInfo.fileCount = fileCount;
            downloaderProgressInfo.totalFiles = totalFiles;
            downloaderProgressInfo.bytesDone = bytesDone;
            downloaderProgressInfo.bytesTotal = bytesTotal;
            try {
                Message msg = new Message();
                msg.obj = downloaderProgressInfo;
                if (replyMessenger != null) {
                    replyMessenger.send(msg);
                }
            } catch (RemoteException e) {
                Logger.log(LogPriority.warn, MapDataDownloaderService.class, "send message failed.", e);
            }
            lastProgressTime = System.currentTimeMillis();
        }
        
    }

    /**
     * A run succeeds only if every result has a null or ok status. Failed runs are retried while
     * retryCount is below 2: the first failure raises it from 0 to 1 and the second from 1 to 2,
     * both retrying, and the third failure is reported as failed, so there are three attempts in
     * all.
     */
    @Override
    public final void onComplete(List<FileResult> results, long costTime) {
        boolean isSuccessful = true;
        boolean needRetry = false;
        String region;
        for (FileResult fr : results) {
            Logger.log(LogPriority.debug, MapDataDownloaderService.class, (fr.path + " - status: " + fr.status));
            if (fr.status != null && fr.status != FileStatus.ok) {
              isSuccessful = false;
              // A file whose MD5 did not match is deleted, so the bad copy is not left in the
              // region directory.
              if(fr.status == FileStatus.md5NotMatch) {
                File file = new File(fr.path);
                boolean deleted = file.delete();
                Logger.log(LogPriority.warn, MapDataDownloaderService.class, fr.path + " is deleted for that MD5 is wrong. " + deleted);
              }
            }
        }
        Logger.log(LogPriority.debug, MapDataDownloaderService.class, 
                "isSuccessful: " + isSuccessful + ", total cost time: " + costTime);

        DownloadProgressInfo downloaderProgressInfo = new DownloadProgressInfo();
        if (isSuccessful) {
            downloaderProgressInfo.state = DownloadStatus.success;
            // On success totalFiles is set to the fixed value 100 rather than a real count.
            downloaderProgressInfo.totalFiles = 100;
            MapDownloadManager.getInstance().setDownloadStatus(com.fenvovel.scout.data.store.DownloadStatus.finished);
            // Log analytics Analytics.ContentAction.COMPLETED.name()
            region = regionName(MapDownloadManager.getInstance().getDownloadedRegion());
            AnalyticsLogger.logDownloadMapPartial(Analytics.ContentAction.COMPLETED.name(), region);
            // The success state is replaced by dataBroken when MapDownloadManager reports the
            // download broken; the status stays finished either way.
            if (MapDownloadManager.getInstance().isDownloadBroken()) {
            	downloaderProgressInfo.state = DownloadStatus.dataBroken;
            }
        } else {

        	if (retryCount < 2) {
                needRetry = true;
                retryCount++;
            } else {
                // Log analytics Analytics.ContentAction.DOWNLOAD.name()  ResultStatus.FAIL
                downloaderProgressInfo.state = DownloadStatus.failed;
                MapDownloadManager.getInstance().setDownloadStatus(com.fenvovel.scout.data.store.DownloadStatus.unFinished);
                region = regionName(MapDownloadManager.getInstance().getDownloadedRegion());
                AnalyticsLogger.logDownloadMap(Analytics.ContentAction.DOWNLOAD.name(), region, ResultStatus.FAIL.name());
            }
        }
        
        // A retry sends no result message. A final outcome sends its message and then stops the
        // sync, which sends a second, cancelled message. Only success stops the service; after a
        // final failure it stays running, so a later network change can start the download again.
        if (!needRetry) {
            try {
                if (replyMessenger != null) {
                    Message msg = new Message();
                    msg.obj = downloaderProgressInfo;
                    replyMessenger.send(msg);
                }
            } catch (RemoteException e) {
                Logger.log(LogPriority.warn, MapDataDownloaderService.class, "send message failed.", e);
            }
            stopDownload();
            if (isSuccessful) {
              stopSelf();
            }
        } else {
            stopDownload();
            // stopDownload has already waited for the executor, so running is normally false here
            // and the retry starts right away.
            if(fileSync == null || !fileSync.running)
              startDownload(MapDownloadManager.getInstance().getDownloadedRegion());
        }
        
    }

    /**
     * Sends paused first and then stops the sync, so the client also gets the cancelled message
     * from stopDownload.
     */
    @Override
    public final void onPaused() {
        DownloadProgressInfo downloaderProgressInfo = new DownloadProgressInfo();
        downloaderProgressInfo.state = DownloadStatus.paused;
        try {
            if (replyMessenger != null) {
                Message msg = new Message();
                msg.obj = downloaderProgressInfo;
                replyMessenger.send(msg);
            }
        } catch (RemoteException e) {
            Logger.log(LogPriority.warn, MapDataDownloaderService.class, "send message failed.", e);
        }
        stopDownload();
        
    }

    /**
     * Returns at once if a sync is running. The region and an unFinished status are stored before
     * parsing, so if anything below fails the status stays unFinished and onNetworkChanged can
     * reuse the region. The catch-all catch covers a null configuration, XML errors and a bad
     * number attribute: the exception is only printed and no sync starts.
     */
    private void startDownload(MapRegion region) {
        if (fileSync != null && fileSync.running) {
          return;
        }
        // When an update is available, the region's existing data is deleted before a new download
        // begins.
        if(MapDownloadManager.getInstance().isUpdateAvailable()) {
            MapDownloadManager.getInstance().deleteRegion(region);
        }
        MapDownloadManager.getInstance().setDownloadedRegion(region);
        MapDownloadManager.getInstance().setDownloadStatus(com.fenvovel.scout.data.store.DownloadStatus.unFinished);
        // A previously downloaded configuration is preferred; the latest one for the region is
        // used only when none is stored.
        String configurations = MapDownloadManager.getInstance().getDownloadedConfiguration();
        if (configurations == null) {
            configurations = MapDownloadManager.getInstance().getLatestConfiguration(region);
        }
        try {
            MapDataXmlHandler handler = new MapDataXmlHandler();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            XMLReader xmlreader = factory.newSAXParser().getXMLReader();
            xmlreader.setContentHandler(handler);
            InputSource is = new InputSource(new ByteArrayInputStream(configurations.getBytes("utf-8")));
            xmlreader.parse(is);
            Manifest manifest = handler.manifest;
            String datapath = MapDownloadManager.getInstance().getCurrentDataPath(region);
            String destPath = MapDownloadManager.getInstance().getRegionDirectory(region);
            if (manifest != null && manifest.mandatory != null) {
                FileSyncRequest request = new FileSyncRequest();
                request.destination = destPath;
                
                for (FileEntry fileEntry : manifest.mandatory.files) {
                  FileSyncBean file = new FileSyncBean();
                  file.md5 = fileEntry.md5;
                  // Each source path joins the data path and the entry name, for example
                  // "/maps/v2" and "tiles.bin" give "/maps/v2/tiles.bin"; all files go to the
                  // region directory.
                  file.path = datapath + "/" + fileEntry.name;
                  file.size = fileEntry.size;
                  request.addFile(file);
                }
                
                // StatFs can throw for a path that does not exist; blockSize then stays 0 and the
                // buffer size key is never set.
                StatFs statFs = null;
                int blockSize = 0;
                try {
                   statFs = new StatFs(destPath);
                   blockSize = statFs.getBlockSize();
                } catch (Exception ex) {
                }
                FileSyncConfig syncConfig = new FileSyncConfig();
                syncConfig.put("filesync.thread.count", "2");
                if (blockSize > 0) {
                   syncConfig.put("filesync.download.dataBuffer.size", String.valueOf(blockSize));
                }
                fileSync = new SyncRequest2(syncConfig, request, this);
                fileSync.start();
                // Resetting the timer here delays the first progress message by at least 150 ms
                // after the start.
                lastProgressTime = System.currentTimeMillis();
            }
            
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
    }

    /**
     * Stops the sync and polls its executor every 100 ms, blocking the calling thread for up to 10
     * seconds. The cancelled message is sent whether or not the executor has terminated by then.
     * fileSync is kept afterwards, and its running flag is what later calls check.
     */
    private void stopDownload() {
        if(fileSync != null) {
            fileSync.stop();
            ThreadPoolExecutor threadPoolExecutor = fileSync.executor;
            // Polling begins here; if the executor is still running after 10000 ms the loop gives
            // up and moves on.
            long lastTime = System.currentTimeMillis();
            try {
                // wait up to 10 seconds for the sync threads to finish
                while (!threadPoolExecutor.isTerminated() && (System.currentTimeMillis() - lastTime < 10000)) {
                  Thread.sleep(100);
                }
                DownloadProgressInfo downloaderProgressInfo = new DownloadProgressInfo();
                downloaderProgressInfo.cancelled = true;
                Message msg = new Message();
                msg.obj = downloaderProgressInfo;
                if (replyMessenger != null) {
                    replyMessenger.send(msg);
                }
            } catch (RemoteException e) {
                Logger.log(LogPriority.warn, MapDataDownloaderService.class, "send message failed.", e);
            } catch (InterruptedException e) {
                Logger.log(LogPriority.warn, MapDataDownloaderService.class, "InterruptedException.", e);
            }
        }
    }
    
    /**
     * Only the three US regions map to analytics names; any other region gives an empty string. A
     * null region makes the switch throw NullPointerException.
     */
    private static String regionName(MapRegion region) {
      String regionName = "";
      switch(region) {
        case USEastern:
        	regionName = Analytics.Region.EASTERN_US.name();
          break;
        case USCentral:
        	regionName = Analytics.Region.CENTRAL_US.name();
          break;
        case USWestern:
        	regionName = Analytics.Region.WESTERN_US.name();
          break;
        default:
          break;
      }
      return regionName;
    }
    
    /**
     * Puts the region name and reply Messenger under the same keys that onStartCommand reads, then
     * starts the service.
     */
    public static void start(Context context, String mapRegion, Messenger messenger) {
        Intent serviceIntent = new Intent(context, MapDataDownloaderService.class);
        serviceIntent.putExtra(MapDataExtraKey.mapDataRegion.name(), mapRegion);
        serviceIntent.putExtra(MapDataExtraKey.serviceMessenger.name(), messenger);
        context.startService(serviceIntent);
    }
    
    /**
     * Stopping the service runs onDestroy, which removes the listener and stops any active sync.
     */
    public static void stop(Context context) {
        Intent serviceIntent = new Intent(context, MapDataDownloaderService.class);
        context.stopService(serviceIntent);
    }
}
