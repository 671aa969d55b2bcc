/*
 * Cancels a staged swipe deletion when the undo button is tapped. The posted removal runnable is
 * removed from the handler, the item leaves the pending collections, and its row is rebound in its
 * normal state. The cancel is then logged with the total item count.
 */
package com.fenvovel.scout.module.address.list;

import android.view.View;

import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.log.ResultStatus;
import com.fenvovel.scout.log.FavoriteAnalytics;
import com.fenvovel.scout.log.SwipeAction;

final class UndoClickListener implements View.OnClickListener {

    final AddressViewHolder holder;
    final UserItem item;

    UndoClickListener(AddressViewHolder holder, UserItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // user wants to undo the removal, let's cancel the pending task
        Runnable pendingRemovalRunnable = holder.adapter.pendingRunnables.get(item);
        holder.adapter.pendingRunnables.remove(item);
        if (pendingRemovalRunnable != null) {
            holder.adapter.handler.removeCallbacks(pendingRemovalRunnable);
        }
        holder.adapter.pendingRemovals.remove(item);
        // this will rebind the row in "normal" state
        holder.adapter.notifyItemChanged(holder.adapter.items.indexOf(item));
        // undoPending makes AddressListRefreshListener refuse pull-to-refresh;
        // PendingRemovalRunnable is where the flag is reset.
        holder.adapter.activity.undoPending = true;
        holder.adapter.notifyDataSetChanged();

        // Favorite mode logs through the forced variant and counts items with true; other modes
        // use the plain variant with false.
        if (holder.adapter.activity.getListMode() == AddressListMode.favorite) {
            int totalItemCount = AddressListActivity.countItems(true);
            FavoriteAnalytics
                    .logDeletePersonalDataForced(SwipeAction.CANCEL, totalItemCount,
                            ResultStatus.SUCCESS);
        } else {
            int totalItemCount = AddressListActivity.countItems(false);
            FavoriteAnalytics
                    .logDeletePersonalData(SwipeAction.CANCEL, totalItemCount,
                            ResultStatus.SUCCESS);
        }

    }
}
