package com.fenvovel.scout.module.address.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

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

/** J18: a swiped row waits 2 s for undo, then goes, taking its section title when it was the last under it. */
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

    private RecyclerView.ViewHolder swipeRow(int position) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        new SwipeToDeleteCallback(activity).onSwiped(holder, ItemTouchHelper.LEFT);
        return holder;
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

        swipeRow(1);
        assertTrue(activity.userItemAdapter.pendingRemovals.contains(only));
        assertEquals(4, activity.userItemAdapter.items.size());

        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, activity.userItemAdapter.items.size());
        assertSame(next, activity.userItemAdapter.items.get(0));
        assertFalse(activity.undoPending);
        assertTrue(activity.getIntent().getBooleanExtra(ExtraKey.isDataChanged.name(), false));
    }

    @Test
    public void undoCancelsThePendingRemoval() {
        UserItem first = item("Alpha", false);
        UserItem second = item("Beta", false);
        open(first, second);

        RecyclerView.ViewHolder holder = swipeRow(0);
        new UndoClickListener((AddressViewHolder) holder, first).onClick(null);
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(2, activity.userItemAdapter.items.size());
        assertFalse(activity.userItemAdapter.pendingRemovals.contains(first));
    }
}
