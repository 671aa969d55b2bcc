/*
 * Exercises the address list screen against the shared UserItemCache. Places are first added to
 * folders through addEntityBySystem. The list is then opened from the dashboard's favourites
 * button or through launch, and rows are swiped with a SwipeToDeleteCallback built around the
 * activity. The assertions read both the adapter items and the cache: a swipe removes the
 * on-screen row after a delay, and the folder entry afterwards. The helpers build entities, lay
 * out the RecyclerView so that view holders exist, and poll the main looper.
 */
package com.fenvovel.scout.module.address.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.EntityHelper;
import com.fenvovel.stub.StandInServer;
import com.fenvovel.user.vo.InboxFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The dashboard opens the favourites; a swiped place can be undone, else it leaves the list and the folder. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    /**
     * Up to 200 rounds of 100 ms looper time plus a 50 ms sleep. It returns silently on timeout,
     * so the assertion that follows fails instead.
     */
    private static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Builds the entity through EntityHelper at the given latitude and a fixed longitude, then
     * sets entityId to the name. Places with different names therefore never share an id.
     */
    private static Entity place(String name, double lat) {
        LatLon at = new LatLon();
        at.lat = lat;
        at.lon = -122.08;
        Entity entity = EntityHelper.createEntity(at, name);
        entity.entityId = name;
        return entity;
    }

    /**
     * The RecyclerView is measured and laid out to 480 by 800 so that it has holders to return.
     * Without that layout, findViewHolderForAdapterPosition finds no row. The position is the
     * item's index in the adapter list, so the item must still be present.
     */
    private static RecyclerView.ViewHolder row(AddressListActivity list, UserItem item) {
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 480, 800);
        return list.recyclerView.findViewHolderForAdapterPosition(list.userItemAdapter.items.indexOf(item));
    }

    @Test
    public void swipedFavoriteIsUndoneThenRemoved() throws Exception {
        // Started first, so any request the screens make reaches a running server.
        StandInServer.start();
        final Entity bean = place("Bean Counter Cafe", 37.39), castro = place("Castro Street Coffee", 37.38);
        // Both places are in the favourites folder before the screens exist, so the list reads
        // them when it loads.
        UserItemCache.getInstance().addEntityBySystem(bean, null, InboxFolder.FAVORITE);
        UserItemCache.getInstance().addEntityBySystem(castro, null, InboxFolder.FAVORITE);

        DashboardFragmentActivity dashboard = Robolectric.buildActivity(DashboardFragmentActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboardFavorites).performClick();
        Intent open = Shadows.shadowOf(dashboard).getNextStartedActivity();
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, open).setup().get();
        // Two places give four items because each place follows a header item for its first
        // letter. This puts the coffee place at index 3.
        idleUntil(() -> list.userItemAdapter.items.size() == 4);
        // grouped by first letter: B, Bean Counter Cafe, C, Castro Street Coffee
        assertEquals(4, list.userItemAdapter.items.size());
        UserItem castroRow = list.userItemAdapter.items.get(3);
        assertEquals("Castro Street Coffee", castroRow.item.name);

        SwipeToDeleteCallback swipe = new SwipeToDeleteCallback(list);
        // onSwiped is called directly with LEFT instead of a drag gesture, marking the row for
        // removal.
        swipe.onSwiped(row(list, castroRow), ItemTouchHelper.LEFT);
        // The undo button is found on the swiped row itself after a fresh layout. Clicking it
        // cancels the pending removal.
        row(list, castroRow).itemView.findViewById(R.id.undo_button).performClick();
        // Advancing 3000 ms of looper time gives any delayed removal the chance to run. The count
        // staying at 4 shows that undo cancelled it.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(4, list.userItemAdapter.items.size());

        swipe.onSwiped(row(list, castroRow), ItemTouchHelper.LEFT);
        // 2000 ms lets the pending removal fire. The list drops from 4 to 2, so the place and its
        // now-empty letter header leave together.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(2, list.userItemAdapter.items.size());
        // The folder entry leaves the cache asynchronously after the row goes, so the test waits
        // on the cache separately. The other favourite must remain.
        idleUntil(() -> !UserItemCache.getInstance().hasEntityItem(castro, InboxFolder.FAVORITE));
        assertFalse(UserItemCache.getInstance().hasEntityItem(castro, InboxFolder.FAVORITE));
        assertTrue(UserItemCache.getInstance().hasEntityItem(bean, InboxFolder.FAVORITE));
    }

    /** A place swiped out of the recents leaves that folder only; it stays a favourite. */
    @Test
    public void swipedRecentStaysFavorite() throws Exception {
        final Entity villa = place("Villa Street Bistro", 37.39);
        UserItemCache.getInstance().addEntityBySystem(villa, null, InboxFolder.FAVORITE);
        // Putting the same place in both folders is what tells a folder-only removal apart from a
        // removal of the place.
        UserItemCache.getInstance().addEntityBySystem(villa, null, InboxFolder.RECENT_STOP);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list activity is built from the intent that launch records on the host; -1 is passed
        // as given.
        AddressListActivity.launch(host, AddressListMode.recent, -1);
        final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // Recent mode shows just one item for the single place, with no letter header.
        idleUntil(() -> list.userItemAdapter.items.size() == 1);

        new SwipeToDeleteCallback(list).onSwiped(row(list, list.userItemAdapter.items.get(0)), ItemTouchHelper.LEFT);
        // Advances 2000 ms so that the delayed removal runs and the list empties.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(0, list.userItemAdapter.items.size());
        idleUntil(() -> !UserItemCache.getInstance().hasEntityItem(villa, InboxFolder.RECENT_STOP));
        assertFalse(UserItemCache.getInstance().hasEntityItem(villa, InboxFolder.RECENT_STOP));
        assertTrue(UserItemCache.getInstance().hasEntityItem(villa, InboxFolder.FAVORITE));
    }
}
