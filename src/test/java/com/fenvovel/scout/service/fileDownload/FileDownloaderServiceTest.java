/*
 * Downloads a car model from StandInServer the way the profile screen does. OfflineDataManager
 * gives the download URL, and DownloadListLoader loads the list and starts FileDownloaderService.
 * The test then runs that service and polls until OfflineDataManager lists "sportsCar" among the
 * downloaded icons in "models".
 */
package com.fenvovel.scout.service.fileDownload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenvovel.scout.data.store.OfflineDataManager;
import com.fenvovel.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
        // The arguments are the list path, the URL from startDownload, the "models" folder, the
        // activity used as context, and a handler on the main looper.
        DownloadListLoader.getInstance().load("app/carMod/carStyle.json", url, "models", profile, new Handler(Looper.getMainLooper()));
        Intent start = null;
        // The assignment inside the condition keeps the last intent seen. This loop only sleeps,
        // so it waits for work done outside the main looper to start the service.
        for (int i = 0; i < 100 && (start = Shadows.shadowOf(profile).getNextStartedService()) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(FileDownloaderService.class.getName(), start.getComponent().getClassName());

        // Robolectric does not run a started service by itself, so the service is built from the
        // captured intent and given one start command with flags 0 and start id 1.
        Robolectric.buildService(FileDownloaderService.class, start).create().startCommand(0, 1);
        // Polls at most 100 rounds until "sportsCar" shows up under "models".
        for (int i = 0; i < 100 && !OfflineDataManager.getDownloadedCarIcons("models").contains("sportsCar"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(OfflineDataManager.getDownloadedCarIcons("models").contains("sportsCar"));
    }
}
