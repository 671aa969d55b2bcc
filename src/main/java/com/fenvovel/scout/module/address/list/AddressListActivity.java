/*
 * Builds a sectioned RecyclerView whose adapter stacks the folder section, when there is one,
 * above the place section, so flat positions count folders first. AddressListLoader answers the
 * requests posted by name. Every success refreshes the list and stops the spinner, and the first
 * load is followed by an entity sync when the network is up. Deletes run removal on the user item
 * cache in background threads, shorten the lists kept in the intent and set isDataChanged, which a
 * back press turns into a RESULT_OK result. Multi-select state lives in selectedItems and the
 * adapter's activatedPositions, and both are cleared when the action mode ends.
 */
package com.fenvovel.scout.module.address.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.FolderUserItem;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.log.FavoriteAnalytics;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.SwipeAction;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.Marker;

import java.util.ArrayList;

/**
 * The favourite or recent places (ExtraKey.type holds the AddressListMode). Favorites show the
 * user's folders first, then the places grouped by letter or date. A row is swiped away with a
 * short undo window, a long press starts multi-select, pulling down syncs with the user server.
 * A tap returns the place to a caller that asked for one, or shows it on the map; a tapped folder
 * opens its own list.
 */
public class AddressListActivity extends ModuleActivity implements ActionMode.Callback {

    /**
     * This is the id of the only menu item that multi-select adds; any other clicked id is
     * ignored.
     */
    private static final int MENU_DELETE = 1;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    AddressListAdapter2 listAdapter;
    AddressListAdapter userItemAdapter;
    /**
     * It is null unless this is the top-level favorites list, and folderSection points to the same
     * adapter; getItem relies on the null to know there are no folder rows.
     */
    FolderItemAdapter folderItemAdapter;
    FolderItemAdapter folderSection;
    /**
     * It is non-null only while multi-select runs, when taps toggle rows instead of opening them;
     * onDestroyActionMode resets it.
     */
    ActionMode actionMode;
    /** Set while a swiped row waits for removal; pull-to-refresh does not sync then. */
    boolean undoPending;
    boolean skipNextDraw;
    /**
     * Holds the rows picked in multi-select, folders and places mixed, and matches them with
     * equals when they are toggled.
     */
    private final ArrayList<Object> selectedItems = new ArrayList<Object>();

    /**
     * A negative request code starts the list without a result. Zero or more starts it for a
     * result, which makes getCallingActivity non-null, so a tapped place is returned instead of
     * shown on the map.
     */
    public static boolean launch(Activity activity, AddressListMode mode, int requestCode) {
        Intent intent = createIntent(activity, AddressListActivity.class);
        intent.putExtra(ExtraKey.type.name(), mode.name());
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    static boolean isNetworkAvailable() {
        return TnConnectivityManager.getInstance().isNetworkAvailable();
    }

    /**
     * The number of places in the favorite or the recent folder, for the delete analytics; read
     * from the user item cache, which the list's loader filled.
     */
    static int countItems(boolean favorite) {
        ArrayList<UserItem> items = UserItemCache.getInstance().searchUserItems("",
                favorite ? InboxFolder.FAVORITE : InboxFolder.RECENT_STOP, SortType2.time, favorite);
        // Only the size is used, so a null result counts as 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing list mode is written into the intent as favorite before super.onCreate, so
        // every later read of the extra finds a value.
        if (!getIntent().hasExtra(ExtraKey.type.name())) {
            getIntent().putExtra(ExtraKey.type.name(), AddressListMode.favorite.name());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list);
        Marker folder = getIntent().getParcelableExtra(ExtraKey.userMarker.name());
        TextView title = (TextView) findViewById(R.id.commonTitleTextView);
        // A folder marker means this list was opened from a folder row; it gets the folder's label
        // and no folder section.
        if (folder != null) {
            title.setText(folder.label);
        } else {
            title.setText(getListMode() == AddressListMode.favorite ? getString(R.string.addressListFavorites) : getString(R.string.addressListRecents));
        }

        recyclerView = (RecyclerView) findViewById(R.id.addressListRecyclerView);
        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.addressListFastScroller);
        recyclerView.setLayoutManager(new FastScrollLayoutManager(this, fastScroller));
        listAdapter = new AddressListAdapter2(this);
        // Folders appear only in the top-level favorites, and their section is added first, so its
        // rows take the first flat positions.
        if (getListMode() == AddressListMode.favorite && folder == null) {
            folderItemAdapter = folderSection = new FolderItemAdapter(this);
            listAdapter.addSection(folderItemAdapter);
        }
        userItemAdapter = new AddressListAdapter(this);
        listAdapter.addSection(userItemAdapter);
        recyclerView.setAdapter(listAdapter);
        fastScroller.setRecyclerView(recyclerView);
        new ItemTouchHelper(new SwipeToDeleteCallback(this)).attachToRecyclerView(recyclerView);

        final GestureDetector gestureDetector = new GestureDetector(this, new AddressListGestureListener(this));
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The detector only watches the events; returning false leaves scrolling and
                // swiping to the list itself.
                gestureDetector.onTouchEvent(e);
                return false;
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.addressListRefreshLayout);
        refreshLayout.setOnRefreshListener(new AddressListRefreshListener(this));

        // This is the first load; its success in onActionSucceeded starts the entity sync.
        postRequest(RequestType.requestDefaultData.name());
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new AddressListLoader(this);
    }

    @Override
    protected final void onClickDelegate(View view) {
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        // This runs for every request, so both the first load and the entity sync redraw the list
        // and end the spinner; only the first load chains the sync.
        refreshList();
        stopRefreshing();
        // places saved before their details were fetched are completed from the entity service
        if (RequestType.requestDefaultData.name().equals(requestName) && isNetworkAvailable()) {
            postRequest(RequestType.requestSyncEntity.name());
        }
    }

    @Override
    protected final void onActionFailed(String requestName) {
        // A failure keeps the current rows and only stops the spinner.
        stopRefreshing();
    }

    /** Opened to the refresh listener of this package. */
    @Override
    public void startRequest(String requestName) {
        super.startRequest(requestName);
    }

    final AddressListMode getListMode() {
        String mode = getIntent().getStringExtra(ExtraKey.type.name());
        // A null mode falls back to favorite, while an unknown name makes valueOf throw.
        return mode == null ? AddressListMode.favorite : AddressListMode.valueOf(mode);
    }

    final void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void refreshList() {
        listAdapter.refresh();
        // The empty view shows only when countUnchecked is 0 and the intent carries a place list.
        findViewById(R.id.addressListEmptyView).setVisibility(
                listAdapter.countUnchecked() == 0 && getIntent().hasExtra(ExtraKey.userItemList.name())
                        ? View.VISIBLE : View.GONE);
    }

    /**
     * The row at the flat list position, as the row's tag (an AddressItemKind name) tells: a
     * folder or a place; null for a title row or a position outside the list.
     */
    final Object getItem(int position, String name) {
        if (AddressItemKind.folderItem.name().equals(name)) {
            return folderItemAdapter == null ? null : folderItemAdapter.getItem(position);
        }
        if (AddressItemKind.userItem.name().equals(name)) {
            if (folderItemAdapter != null) {
                // Places follow the folder section, so the flat position is shifted by its row
                // count: if that count is 3, position 5 is place 2.
                position -= folderItemAdapter.getItemCount();
            }
            UserItem item = userItemAdapter.getItem(position);
            // Detached places are treated as absent, so taps and deletes skip them.
            return item == null || item.detached ? null : item;
        }
        return null;
    }

    /** A tap on a row: in multi-select it toggles the row, else it opens the folder or place. */
    final void onContactTapped(View child) {
        int position = recyclerView.getChildAdapterPosition(child);
        // The row's tag decides which section the position is read from.
        Object item = getItem(position, (String) child.getTag());
        if (item == null) {
            return;
        }
        if (actionMode != null) {
            selectSingleUserItem(position, item);
        } else if (item instanceof FolderUserItem) {
            // The folder opens in a new copy of this activity with its marker, so that list shows
            // the folder's places and no folder section.
            Intent intent = createIntent(this, AddressListActivity.class);
            intent.putExtra(ExtraKey.type.name(), AddressListMode.favorite.name());
            intent.putExtra(ExtraKey.userMarker.name(), ((FolderUserItem) item).marker);
            startActivity(intent);
        } else {
            Entity entity = ((UserItem) item).getEntity();
            // This is non-null only when the list was started for a result, so the place goes back
            // to the caller; otherwise it is shown on the map.
            if (getCallingActivity() != null) {
                Intent data = new Intent();
                data.putExtra(IntentExtraKey.entity.name(), entity);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                MapActivity.launchForEntity(this, entity);
            }
        }
    }

    final void onTapHandled() {
        // Keeps the multi-select title in step after a tap and does nothing outside multi-select.
        if (actionMode != null) {
            refreshActionMode();
        }
    }

    /** Selects the row, or clears it when it is selected already. */
    final void selectSingleUserItem(int position, Object item) {
        if (selectedItems.remove(item)) {
            // Selection marks are keyed by flat adapter position.
            listAdapter.activatedPositions.delete(position);
        } else {
            selectedItems.add(item);
            listAdapter.activatedPositions.put(position, true);
        }
        // The whole list is redrawn so the row shows its new state.
        listAdapter.notifyDataSetChanged();
    }

    final void refreshActionMode() {
        if (actionMode == null) {
            return;
        }
        if (selectedItems.isEmpty()) {
            // An empty selection ends multi-select; otherwise the title is the count, so three
            // selected rows give "3".
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(selectedItems.size()));
        }
    }

    /** A row was swiped: no sync until its removal has run or was undone. */
    final void onItemSwiped() {
        undoPending = true;
        stopRefreshing();
        // Multi-select ends, clearing selectedItems and activatedPositions, because the swipe
        // moves the rows those positions refer to.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    final void onSwipeRemoval(Entity entity) {
        if (getListMode() == AddressListMode.favorite) {
            // Favorites log the forced variant; both pass the folder's current place count from
            // the cache.
            FavoriteAnalytics.logDeletePersonalDataForced(SwipeAction.LEFT, countItems(true), ResultStatus.SUCCESS);
        } else {
            FavoriteAnalytics.logDeletePersonalData(SwipeAction.LEFT, countItems(false), ResultStatus.SUCCESS);
        }
    }

    /**
     * Deletes the place at the position on the user server, from the folder this list shows, and
     * drops it from the list kept in the intent. The caller removes its row.
     */
    final void deleteUserItem(ArrayList<UserItem> items, int position) {
        // Out-of-range positions, such as -1 from indexOf, and detached places return without
        // deleting anything.
        if (position < 0 || position >= items.size() || items.get(position).detached) {
            return;
        }
        final UserItem item = items.get(position);
        // The folder to delete from is this list's folder marker, else the system folder named in
        // systemMarker, else FAVORITE.
        Marker marker = getIntent().getParcelableExtra(ExtraKey.userMarker.name());
        if (marker == null) {
            String folder = getIntent().getStringExtra(ExtraKey.systemMarker.name());
            marker = UserItemCache.systemMarker(folder == null ? InboxFolder.FAVORITE : InboxFolder.valueOf(folder));
        }
        final Marker from = marker;
        // Removal runs off the main thread and is not awaited, so the caller can drop the row at
        // once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserItemCache.getInstance().removeUserItem(item.item.itemId, from.markerId, from.type);
            }
        }, "deleteUserItem").start();
        ArrayList<UserItem> kept = getIntent().getParcelableArrayListExtra(ExtraKey.userItemList.name());
        // The list is written back only when the intent held one and the place was in it.
        if (kept != null && kept.remove(item)) {
            getIntent().putParcelableArrayListExtra(ExtraKey.userItemList.name(), kept);
        }
        // Marks the change so that onBackPressed reports it to the caller.
        getIntent().putExtra(ExtraKey.isDataChanged.name(), true);
    }

    /** Deletes the folder on the user server and drops it from the folders kept in the intent. */
    final void deleteFolderItem(final FolderUserItem item) {
        // The background step runs only for a folder with a marker, but the intent list is
        // rewritten either way.
        if (item.marker != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UserItemCache.getInstance().saveMarker(item.marker);
                }
            }, "deleteFolder").start();
        }
        ArrayList<FolderUserItem> kept = getIntent().getParcelableArrayListExtra(ExtraKey.folderItemList.name());
        if (kept != null) {
            // The loop walks backwards so that removing by index skips no entry; every folder with
            // the same marker id is dropped.
            for (int i = kept.size() - 1; i >= 0; i--) {
                Marker marker = kept.get(i).marker;
                if (marker != null && item.marker != null && marker.markerId.equals(item.marker.markerId)) {
                    kept.remove(i);
                }
            }
            getIntent().putParcelableArrayListExtra(ExtraKey.folderItemList.name(), kept);
        }
        getIntent().putExtra(ExtraKey.isDataChanged.name(), true);
    }

    @Override
    public void onBackPressed() {
        // A result is set only after a delete; otherwise the default RESULT_CANCELED stands.
        if (getIntent().getBooleanExtra(ExtraKey.isDataChanged.name(), false)) {
            Intent data = new Intent();
            data.putExtra(ExtraKey.isDataChanged.name(), true);
            setResult(Activity.RESULT_OK, data);
        }
        super.onBackPressed();
    }

    // ---------------------------------------------------------------------------------------------
    // Multi-select, started by a long press

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.commonDelete);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Nothing in the menu changes after creation, so this returns false.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        if (menuItem.getItemId() != MENU_DELETE) {
            return false;
        }
        for (Object item : selectedItems) {
            if (item instanceof FolderUserItem) {
                deleteFolderItem((FolderUserItem) item);
                // Only getItem supplies folders, and only when folderItemAdapter exists, so the
                // adapter is non-null here.
                folderItemAdapter.items.remove(item);
            } else {
                // indexOf gives -1 for a place no longer in the list; deleteUserItem then does
                // nothing, and nothing is removed.
                int index = userItemAdapter.items.indexOf(item);
                deleteUserItem(userItemAdapter.items, index);
                if (index >= 0) {
                    userItemAdapter.items.remove(index);
                }
            }
        }
        // One analytics event covers the whole batch, counted after the deletes were started.
        FavoriteAnalytics.logDeletePersonalData(SwipeAction.DELETE, countItems(getListMode() == AddressListMode.favorite), ResultStatus.SUCCESS);
        // Ending the mode runs onDestroyActionMode, which clears the selection.
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets all multi-select state so that the next tap opens rows again.
        actionMode = null;
        selectedItems.clear();
        listAdapter.activatedPositions.clear();
        listAdapter.notifyDataSetChanged();
        findViewById(R.id.addressListSortContainer).setVisibility(View.VISIBLE);
    }
}
