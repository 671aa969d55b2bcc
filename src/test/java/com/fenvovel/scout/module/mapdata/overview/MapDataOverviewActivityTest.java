/*
 * Covers the download button in both plan states, and the resume on start. With no subscription on
 * the server, the tap must start UpSellOptionsActivity for a result and no
 * MapDataDownloaderService. With an active subscription, the test repeats the splash steps in
 * order and gives the storage path free space. It then runs the downloader itself, because
 * Robolectric only records started services. The last test seeds an unfinished download before the
 * screen is created and expects the downloader among the services the screen starts.
 */
package com.fenvovel.scout.module.mapdata.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.DownloadStatus;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.module.upsell.UpSellOptionsActivity;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Offline map regions are premium: an unpaid user meets the upsell, a subscriber downloads the region. */
@RunWith(RobolectricTestRunner.class)
public class MapDataOverviewActivityTest {

    @Test
    public void unpaidDownloadOpensUpsellInstead() {
        MapDataOverviewActivity screen = Robolectric.buildActivity(MapDataOverviewActivity.class).setup().get();
        screen.findViewById(R.id.mapDataOverviewDownloadView).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult upsell = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UpSellOptionsActivity.class.getName(), upsell.intent.getComponent().getClassName());
        assertEquals(1234, upsell.requestCode);
        // Drains every recorded service start; the loop ends at the first null.
        for (Intent started; (started = Shadows.shadowOf(screen).getNextStartedService()) != null; ) {
            assertNotEquals(MapDataDownloaderService.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void subscriberDownloadsTheRegion() throws Exception {
        StandInServer server = StandInServer.start();
        // day is 24 * 3600 * 1000 = 86,400,000 ms, a long because of the L. The record runs from
        // one day before now to 29 days after now.
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        server.subscriptions.put(new JSONObject().put("transaction_id", "t-2").put("sku", "premium_month").put("status", "ACTIVE")
                .put("start_time", now - day).put("end_time", now + 29 * day).put("update_time", now - day));
        // What the splash does: user service, plan sync, region versions.
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        UpSellManager.getInstance().requestSubscriptionSync();
        // Run directly, so the region versions are in place before the screen is built.
        MapDataOverviewTask.getInstance().run();
        // The device has free storage (4096-byte blocks).
        ShadowStatFs.registerStats(ContextManager.getInstance().getStoragePath(), 100000, 100000, 100000);

        MapDataOverviewActivity screen = Robolectric.buildActivity(MapDataOverviewActivity.class).setup().get();
        screen.findViewById(R.id.mapDataOverviewDownloadView).performClick();
        Intent start = null;
        for (int i = 0; i < 100 && start == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            start = Shadows.shadowOf(screen).getNextStartedService();
            // Starts of other services are dropped, so the loop keeps looking until the
            // downloader's own start appears or 100 rounds pass.
            start = start == null || MapDataDownloaderService.class.getName().equals(start.getComponent().getClassName()) ? start : null;
        }
        // startCommand(0, 1) passes no flags and start id 1; the download then proceeds while the
        // loop below polls the shared status.
        Robolectric.buildService(MapDataDownloaderService.class, start).create().startCommand(0, 1);
        File data = new File(MapDownloadManager.getInstance().getRegionDirectory(MapRegion.USWestern), "map_us-west.dat");
        for (int i = 0; i < 100 && MapDownloadManager.getDownloadStatus() != DownloadStatus.finished; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(DownloadStatus.finished, MapDownloadManager.getDownloadStatus());
        assertTrue(data.length() > 0);
    }

    @Test
    public void savedDownloadResumesBeforeRegionVersionsLoad() {
        // A download of the western region was left unfinished; the region versions are not fetched yet.
        MapDownloadManager.getInstance().setDownloadedRegion(MapRegion.USWestern);
        // Set before the screen is built so that its start-up sees the unfinished state.
        MapDownloadManager.setDownloadStatus(DownloadStatus.unFinished);
        ShadowStatFs.registerStats(ContextManager.getInstance().getStoragePath(), 100000, 100000, 100000);

        MapDataOverviewActivity screen = Robolectric.buildActivity(MapDataOverviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        boolean resumed = false;
        for (Intent started; (started = Shadows.shadowOf(screen).getNextStartedService()) != null; ) {
            resumed |= MapDataDownloaderService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(resumed);
    }
}
