/*
 * Binds one folder row from FolderItemAdapter. It shows either the folder's label and count, or an
 * undo button while the folder is in the adapter's pendingRemovals. Pressing undo cancels the
 * delayed removal runnable and redraws the row.
 */
package com.fenvovel.scout.module.address.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.FolderUserItem;

/**
 * A folder row of the favorite list: the folder's label and the number of places in it, or the
 * undo button while the folder waits for removal.
 */
public final class UserItemViewHolder extends RecyclerView.ViewHolder {

    final FolderItemAdapter adapter;
    private final TextView nameView;
    private final TextView countView;
    private final Button undoButton;
    private final View contentContainer;

    UserItemViewHolder(FolderItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.addressList0FolderNameView);
        countView = (TextView) view.findViewById(R.id.addressList0FolderCountView);
        undoButton = (Button) view.findViewById(R.id.undo_button);
        contentContainer = view.findViewById(R.id.addressList0TitleContainer);
    }

    public void bind(int position) {
        final FolderUserItem item = adapter.getItem(position);
        if (item == null) {
            // A position outside the list leaves the recycled view showing whatever it held
            // before.
            return;
        }
        if (adapter.pendingRemovals.contains(item)) {
            contentContainer.setVisibility(View.GONE);
            undoButton.setVisibility(View.VISIBLE);
            undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taking the runnable out of the map and off the handler means the delayed
                    // deletion never runs, so the folder is kept.
                    Runnable pending = adapter.pendingRunnables.remove(item);
                    if (pending != null) {
                        adapter.handler.removeCallbacks(pending);
                    }
                    adapter.pendingRemovals.remove(item);
                    // Once the item is gone from pendingRemovals, rebinding the row shows its
                    // content again.
                    adapter.notifyItemChanged(adapter.items.indexOf(item));
                    adapter.activity.undoPending = false;
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            undoButton.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled view from carrying an undo action left over
            // from another folder.
            undoButton.setOnClickListener(null);
            contentContainer.setVisibility(View.VISIBLE);
            // A folder without a marker shows an empty name, not the text "null".
            nameView.setText(item.marker == null ? "" : item.marker.label);
            countView.setText(String.valueOf(item.count));
        }
        // The tag is set in both states, so any code reading it sees the row as a folder row
        // either way.
        itemView.setTag(AddressItemKind.folderItem.name());
    }
}
