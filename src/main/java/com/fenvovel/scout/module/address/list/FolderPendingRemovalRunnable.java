/*
 * Finishes a folder's delayed removal once its undo window has passed. It deletes the folder
 * through the activity, drops the item from the adapter's pending maps, removes the row and clears
 * the activity's undoPending flag.
 */
package com.fenvovel.scout.module.address.list;

import com.fenvovel.scout.data.vo.FolderUserItem;

/**
 * Runs when the undo window of a swiped folder ends: deletes the folder and removes its row.
 */
final class FolderPendingRemovalRunnable implements Runnable {

    final FolderItemAdapter adapter;
    final int position;
    final FolderUserItem item;

    FolderPendingRemovalRunnable(FolderItemAdapter adapter, int position, FolderUserItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run() {
        adapter.activity.deleteFolderItem(item);
        adapter.pendingRemovals.remove(item);
        adapter.pendingRunnables.remove(item);
        // The row is found again by indexOf at run time. If the list no longer holds the item, for
        // example after refresh rebuilt it, only the full redraw below happens.
        int index = adapter.items.indexOf(item);
        if (index >= 0) {
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        }
        adapter.notifyDataSetChanged();
        // Clearing the flag here and in the undo click handler means either way of ending the undo
        // window releases it.
        adapter.activity.undoPending = false;
    }
}
