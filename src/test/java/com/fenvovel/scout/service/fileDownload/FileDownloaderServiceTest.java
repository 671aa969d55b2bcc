/*
 * Exercises FileDownloaderService against StandInServer, checking the result through
 * OfflineDataManager.getDownloadedCarIcons. The first test gets the download URL for the car model
 * folder from OfflineDataManager, then has DownloadListLoader load carStyle.json. It captures the
 * service Intent that this starts and runs the service until sportsCar is listed under models. The
 * second test fills the loader's file list by hand and starts the service while no network is
 * active. It then restores the network, tells the service that connectivity changed, and waits for
 * the same result.
 */
package com.fenvovel.scout.service.fileDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.fenvovel.scout.data.store.OfflineDataManager;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Choosing a car icon that is not on the device downloads its model files from the resource server. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderServiceTest {

    @Test
    public void chosenCarModelIsDownloaded() throws Exception {
        StandInServer.start();
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // What the profile screen does for a car icon that is not installed.
        String url = OfflineDataManager.getInstance().startDownload("app/carMod",
                new ArrayList<>(Arrays.asList("sportsCar.mod", "sportsCar_grey.mod")));
        // The handler runs on the main looper. Loading does not finish on the test thread, so the
        // started service is polled for below.
        DownloadListLoader.getInstance().load("app/carMod/carStyle.json", url, "models", profile, new Handler(Looper.getMainLooper()));
        Intent start = null;
        // Polls up to 100 times, 50 ms apart, until the caller's shadow reports a started service.
        for (int i = 0; i < 100 && (start = Shadows.shadowOf(profile).getNextStartedService()) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(FileDownloaderService.class.getName(), start.getComponent().getClassName());

        // Robolectric does not run a started service by itself. The test builds it from the
        // captured Intent and delivers onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(FileDownloaderService.class, start).create().startCommand(0, 1);
        // Each round idles the main looper for 100 ms and then sleeps 50 ms, for at most 100
        // rounds.
        for (int i = 0; i < 100 && !OfflineDataManager.getDownloadedCarIcons("models").contains("sportsCar"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(OfflineDataManager.getDownloadedCarIcons("models").contains("sportsCar"));
    }

    @Test
    public void downloadStartedOfflineBeginsWhenTheNetworkReturns() throws Exception {
        StandInServer.start();
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The car's file list as the list loader reads it from carStyle.json.
        DownloadJsonFileList list = new DownloadJsonFileList();
        String[][] items = {{"sportsCar.mod", "b5b7a707e389b1daf55888c969b584dd", "30"},
                {"sportsCar_grey.mod", "495dab72b25037078356fd49e841eeec", "35"}};
        for (String[] item : items) {
            DownloadJsonFile file = new DownloadJsonFile();
            file.name = item[0];
            file.md5 = item[1];
            file.size = Integer.parseInt(item[2]);
            list.files.add(file);
        }
        // Sets the list the loader would otherwise read from carStyle.json, with the same names,
        // checksums and sizes.
        DownloadListLoader.getInstance().downloadList = list;
        String url = OfflineDataManager.getInstance().startDownload("app/carMod",
                new ArrayList<>(Arrays.asList("sportsCar.mod", "sportsCar_grey.mod")));
        FileDownloaderService.startDownload(profile, new Messenger(new Handler(Looper.getMainLooper())), "models", url);
        Intent start = Shadows.shadowOf(profile).getNextStartedService();

        // The device has no network when the service starts.
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = Shadows.shadowOf(manager);
        // Keeps the active network info before it is cleared, so the same object can be put back
        // later.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With a null active network, getActiveNetworkInfo reports no connection when the service
        // starts.
        connectivity.setActiveNetworkInfo(null);
        FileDownloaderService service = Robolectric.buildService(FileDownloaderService.class, start).create()
                .startCommand(0, 1).get();

        // The network comes back.
        connectivity.setActiveNetworkInfo(online);
        // The service is told of the change directly, after the shadow already reports the network
        // as active again.
        service.onConnectivityChanged(true, false);
        for (int i = 0; i < 100 && !OfflineDataManager.getDownloadedCarIcons("models").contains("sportsCar"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(OfflineDataManager.getDownloadedCarIcons("models").contains("sportsCar"));
    }
}
