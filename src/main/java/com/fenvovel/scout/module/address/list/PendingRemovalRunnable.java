/*
 * Runs when a swiped address row's undo window expires. It asks the activity to delete the item,
 * then removes the row, and also removes the section title if the row was the last one under it.
 * Finally it clears the item from the adapter's pending state and resets the activity's
 * undoPending flag.
 */
package com.fenvovel.scout.module.address.list;

import com.fenvovel.scout.data.vo.UserItem;

final class PendingRemovalRunnable implements Runnable {

    final AddressListAdapter adapter;
    final int position;
    final UserItem item;

    PendingRemovalRunnable(AddressListAdapter adapter, int position, UserItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run() {

        adapter.activity.deleteUserItem(adapter.items, position);

        // The item is looked up again because rows may have moved since the swipe; the captured
        // position is only passed to the activity's delete.
        int index = adapter.items.indexOf(item);
        if (index >= 0 && index < adapter.items.size()) {
            final UserItem item = adapter.items.get(index);
            if (adapter.pendingRemovals.contains(item)) {
                adapter.pendingRemovals.remove(item);
            }
            if (adapter.items.contains(item)) {
                if (index - 1 >= 0) {
                    UserItem preItem = adapter.items.get(index - 1);
                    if (preItem != null && preItem.detached) {

                        UserItem postItem = null;
                        if (index + 1 < adapter.items.size()) {
                            postItem = adapter.items.get(index + 1);
                        }

                        // A title is orphaned when the next row is another title or the list ends.
                        // For [Title A, X, Title B, Y] with X at 1, rows 1 and then 0 are removed,
                        // leaving [Title B, Y]; the descending order keeps index - 1 valid after
                        // the first removal.
                        if ((postItem != null && postItem.detached) || postItem == null) {
                            //Last item under this title, remove the title item together

                            for (int i = index; i >= index - 1; i--) {

                                adapter.items.remove(i);
                                adapter.notifyItemRemoved(i);
                            }
                        } else {
                            //Should keep the title item
                            adapter.items.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                    } else {
                        adapter.items.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                } else {
                    adapter.items.remove(index);
                    adapter.notifyItemRemoved(index);
                }
            }
        }

        adapter.notifyDataSetChanged();
        adapter.activity.undoPending = false;
    }
}
