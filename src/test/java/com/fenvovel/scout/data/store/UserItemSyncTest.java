/*
 * Drives the UserItemCache singleton against StandInServer after the credentials are refreshed and
 * the session is signed in. The round trip checks that a favourite survives losing the local user
 * database. The second test checks that clear resets the stored sync time to 0.
 */
package com.fenvovel.scout.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvovel.scout.app2.DatabaseType;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;
import com.fenvovel.user.vo.InboxFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A favourite saved on the device goes to the user server with the item sync and comes back to a device
 * whose local user data was wiped.
 */
@RunWith(RobolectricTestRunner.class)
public class UserItemSyncTest {

    @Test
    public void favouriteSyncsUpAndBackToAWipedDevice() throws Exception {
        StandInServer.start();
        SessionManager.getInstance().refreshCredentials();
        SessionManager2.getInstance().signIn();
        Entity place = new Entity();
        place.entityId = "place-1";
        place.name = "Cafe";
        UserItemCache items = UserItemCache.getInstance();
        items.addEntityBySystem(place, null, InboxFolder.FAVORITE);
        assertTrue(items.hasEntityItem(place, InboxFolder.FAVORITE));
        assertTrue(items.sync(new SignInResult()));

        // Three things are wiped: the database file is deleted, the default service is released,
        // and the sync time is cleared. With the time cleared, the next sync fetches from the
        // start instead of only the changes made since the first sync.
        RuntimeEnvironment.getApplication().deleteDatabase(DatabaseType.scoutUserServiceDatabase.name());
        ServiceHolder.getInstance().getService(ServiceType.DEFAULT).release();
        items.clearLastUpdateTime();
        // This confirms the wipe worked, so the favourite seen after the second sync must have
        // come from the server.
        assertFalse(items.hasEntityItem(place, InboxFolder.FAVORITE));

        assertTrue(items.sync(new SignInResult()));
        assertTrue(items.hasEntityItem(place, InboxFolder.FAVORITE));
    }

    /** Once the item store is cleared, the next sync starts from the beginning again. */
    @Test
    public void clearedStoreForgetsTheLastSyncTime() {
        UserItemCache items = UserItemCache.getInstance();
        // Any nonzero time works, so that the reset to 0 after clear can be seen.
        items.setLastUpdateTime(1700000000000L);
        assertEquals(1700000000000L, items.getLastUpdateTime());
        items.clear();
        assertEquals(0L, items.getLastUpdateTime());
    }
}
