package com.fenvovel.scout.module.address.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** J18: a swiped row waits 2 s for undo, then goes, taking its section title when it was the only row under it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressListSwipeTest {

    private static UserItem item(String name, boolean title) {
        UserItem ui = new UserItem();
        ui.detached = title;
        ui.item = new Item();
        ui.item.itemId = name;
        ui.item.name = name;
        ui.entity = new Entity();
        ui.entity.entityId = name;
        return ui;
    }

    private AddressListActivity activity;

    /** What a swipe does to the row (SwipeToDeleteCallback.onSwiped): mark it and start the undo window. */
    private void swipe(UserItem row) {
        AddressListAdapter adapter = activity.userItemAdapter;
        adapter.pendingRemovals.add(row);
        PendingRemovalRunnable removal = new PendingRemovalRunnable(adapter, adapter.items.indexOf(row), row);
        adapter.handler.postDelayed(removal, 2000L);
        adapter.pendingRunnables.put(row, removal);
    }

    private void open(UserItem... items) {
        Intent intent = new Intent();
        intent.putExtra(ExtraKey.type.name(), AddressListMode.recent.name());
        ArrayList<UserItem> list = new ArrayList<UserItem>();
        for (UserItem ui : items) {
            list.add(ui);
        }
        intent.putParcelableArrayListExtra(ExtraKey.userItemList.name(), list);
        activity = Robolectric.buildActivity(AddressListActivity.class, intent).create().get();
        activity.listAdapter.refresh();
        activity.listAdapter.notifyDataSetChanged();
    }

    @Test
    public void removalRunsAfterUndoWindowAndTakesOrphanTitle() {
        UserItem title = item("A", true);
        UserItem only = item("Alpha", false);
        UserItem next = item("B", true);
        UserItem other = item("Beta", false);
        open(title, only, next, other);

        swipe(only);
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(4, activity.userItemAdapter.items.size());

        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(2, activity.userItemAdapter.items.size());
        assertSame(next, activity.userItemAdapter.items.get(0));
        assertFalse(activity.undoPending);
        assertTrue(activity.getIntent().getBooleanExtra(ExtraKey.isDataChanged.name(), false));
    }
}
