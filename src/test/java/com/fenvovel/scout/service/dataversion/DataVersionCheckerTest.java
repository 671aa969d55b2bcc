/*
 * Starts the data-version check with a listener that sets a flag, polls while the checker's
 * checking field is true, then expects the listener to have been called and MapVersionPrefs to
 * hold the map version "14M06" and an entity version text containing "data-version".
 */
package com.fenvovel.scout.service.dataversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvovel.scout.data.store.MapVersionPrefs;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The data-version check reads the map and place data versions from the servers and tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class DataVersionCheckerTest {

    @Test
    public void checkStoresServerVersionsAndNotifies() throws Exception {
        StandInServer.start();
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        AtomicBoolean updated = new AtomicBoolean();
        // startCheck returns true when a check has been started; the lambda is the listener that
        // is told when it is done.
        assertTrue(DataVersionChecker.getInstance().startCheck(() -> updated.set(true)));
        // The checking field is read directly; the wait ends after 100 rounds.
        for (int i = 0; i < 100 && DataVersionChecker.getInstance().checking; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(updated.get());
        assertEquals("14M06", MapVersionPrefs.getInstance().getMapDataVersion());
        assertTrue(MapVersionPrefs.getInstance().getEntityRawVersion().contains("data-version"));
    }
}
