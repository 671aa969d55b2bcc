/*
 * Supplies the folder rows of the favorite list from the activity's intent and builds a
 * UserItemViewHolder for each row. A swipe-to-delete goes through three shared fields. The item is
 * added to pendingRemovals, and its delayed runnable is kept in pendingRunnables and posted on
 * handler. The holder reads these fields to show the undo button and cancel the runnable.
 * FolderPendingRemovalRunnable clears them and removes the row when the delay ends.
 */
package com.fenvovel.scout.module.address.list;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.FolderUserItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The folder rows at the top of the favorite list. Like {@link AddressListAdapter}, rows marked in
 * pendingRemovals show an undo button until their delayed runnable runs.
 */
final class FolderItemAdapter extends RecyclerView.Adapter implements Refreshable {

    final AddressListActivity activity;
    /**
     * The row data; getItemCount, getItem and the pending-removal runnable all read this one list.
     */
    ArrayList<FolderUserItem> items = new ArrayList<FolderUserItem>();
    /**
     * Points to the same list object as items, so changes made through either name show in both.
     */
    final ArrayList<FolderUserItem> folders = items;
    /**
     * Items whose rows show the undo button instead of their content; bind checks membership with
     * contains.
     */
    List<Object> pendingRemovals = new ArrayList<Object>();
    Handler handler = new Handler();
    /**
     * The delayed removal runnable for each pending item, kept so the undo button can find it and
     * cancel it on handler.
     */
    HashMap<Object, Runnable> pendingRunnables = new HashMap<Object, Runnable>();

    FolderItemAdapter(AddressListActivity activity) {
        this.activity = activity;
    }

    final UserItemViewHolder createHolder(ViewGroup parent) {
        return new UserItemViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_list0folderitem, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UserItemViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row here is a folder row, so this is ViewTypes.FOLDER_SECTION shifted down by one:
        // 1 - 1 = 0.
        return ViewTypes.FOLDER_SECTION - 1;
    }

    final FolderUserItem getItem(int position) {
        // An out-of-range position gives null rather than throwing, and bind then leaves the
        // holder unchanged.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Folders come from the intent, where the loader put them; a keyword search removes them. */
    @Override
    public void refresh() {
        // The list is cleared before refilling, so repeated refreshes never duplicate folders, and
        // a missing extra leaves the section empty.
        items.clear();
        ArrayList<FolderUserItem> folders = activity.getIntent()
                .getParcelableArrayListExtra(ExtraKey.folderItemList.name());
        if (folders != null) {
            items.addAll(folders);
        }
    }
}
