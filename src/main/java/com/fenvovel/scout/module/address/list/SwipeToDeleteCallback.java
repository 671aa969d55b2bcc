/*
 * Implements swipe-left delete with a delayed undo for both the address rows of AddressListAdapter
 * and the folder rows of FolderItemAdapter. A swipe marks the item pending, posts a removal
 * runnable that fires after 2000 ms, and records it in the adapter's pendingRunnables so
 * UndoClickListener can cancel it; the runnable does the actual delete. In favorite mode, adapter
 * positions of address rows are shifted down by the folder count before indexing the address list,
 * and section-title rows cannot be swiped away. onChildDraw paints a delete background and icon
 * behind the row as it slides.
 */
package com.fenvovel.scout.module.address.list;

import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.vo.FolderUserItem;
import com.fenvovel.scout.data.vo.UserItem;

import java.util.ArrayList;

final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Created lazily in onChildDraw the first time a row is drawn; iconLoaded marks that they are
     * ready.
     */
    Drawable backgroundDrawable;
    Drawable deleteIcon;
    boolean iconLoaded;
    int iconMargin;
    final AddressListActivity activity;

    public SwipeToDeleteCallback(AddressListActivity activity) {
        // rows are swiped to the left, where the delete background is drawn; nothing is dragged
        super(0, ItemTouchHelper.LEFT);
        this.activity = activity;
    }

    /**
     * Dragging by long press is disabled, matching the zero drag flags passed to the constructor.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Only favorite mode has pinned rows: an address row whose item is detached, that is, a
     * section title. Its position is shifted by the folder count exactly as in adjustPosition.
     */
    private boolean isPinnedItem(RecyclerView.ViewHolder viewHolder){
        ArrayList<UserItem> list;
        if (activity.getListMode() == AddressListMode.favorite) {
            if (viewHolder instanceof AddressViewHolder) {
                //UserItem Type
                if (activity.userItemAdapter == null) return false;
                list = activity.userItemAdapter.items;
                ArrayList folderList = null;
                if (activity.folderItemAdapter != null) {
                    folderList = activity.folderItemAdapter.items;
                } else {
                    folderList = activity.getIntent().getParcelableArrayListExtra(ExtraKey.folderItemList.name());
                }
                int position = viewHolder.getAdapterPosition();
                // Folder rows come first in the adapter, so their count is subtracted when the
                // folder list is present.
                if (folderList != null) {
                    position = position - folderList.size();
                }

                if (list.get(position).detached) {
                    //detached item
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts an adapter position into an index in the address list by subtracting the folder
     * count, taken from the folder adapter if present or else from the intent's folder list. With
     * 3 folders, position 5 becomes index 2; without a folder list the position is unchanged.
     */
    private int adjustPosition(int position) {
        ArrayList folderList = null;
        if (activity.folderItemAdapter != null) {
            folderList = activity.folderItemAdapter.items;
        } else {
            folderList = activity.getIntent().getParcelableArrayListExtra(ExtraKey.folderItemList.name());
        }

        if (folderList != null) {
            position = position - folderList.size();
        }
        return position;
    }


    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // Address rows are translated with adjustPosition only in favorite mode; folder rows use
        // the raw position.
        int position = viewHolder.getAdapterPosition();
        if (viewHolder instanceof AddressViewHolder) {
            //UserItem type
            if (activity.getListMode() == AddressListMode.favorite) {
                position = adjustPosition(position);
            }

            if (activity.userItemAdapter != null) {
                if (position >= 0) {
                    AddressListAdapter adapter = activity.userItemAdapter;
                    boolean pendingRemoval;
                    if (position >= adapter.items.size()) {
                        pendingRemoval = false;
                    } else {
                        UserItem item = adapter.items.get(position);
                        pendingRemoval = adapter.pendingRemovals.contains(item);
                    }
                    // Returning 0 disables swiping for a row already waiting on its undo, so the
                    // same item is not queued twice.
                    if (pendingRemoval) {
                        return 0;
                    }
                }
            }
        }
        else {
            //Folder item type
            if (activity.folderItemAdapter != null) {
                if (position >= 0) {
                    FolderItemAdapter adapter = activity.folderItemAdapter;
                    boolean pendingRemoval;
                    if (position >= adapter.items.size()) {
                        pendingRemoval = false;
                    } else {
                        FolderUserItem item = adapter.items.get(position);
                        pendingRemoval = adapter.pendingRemovals.contains(item);
                    }
                    if (pendingRemoval) {
                        return 0;
                    }
                }
            }
        }

        // All other rows fall back to the LEFT direction given to the constructor.
        return super.getSwipeDirs(recyclerView, viewHolder);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipes on pinned title rows are ignored: no pending state and no runnable are created,
        // and the data-changed flag is left untouched.
        if (isPinnedItem(viewHolder)) {
            //Do nothing
        }
        else {
            activity.onItemSwiped();
            int position = viewHolder.getAdapterPosition();
            if (viewHolder instanceof AddressViewHolder) {

                //UserItem type
                if (activity.getListMode() == AddressListMode.favorite) {
                    position = adjustPosition(position);
                }

                AddressListAdapter adapter = activity.userItemAdapter;
                UserItem pendingItem = adapter.items.get(position);
                // The contains check keeps a repeated swipe from posting a second runnable for the
                // same item.
                if (!adapter.pendingRemovals.contains(pendingItem)) {
                    adapter.pendingRemovals.add(pendingItem);
                    adapter.notifyItemChanged(position);
                    PendingRemovalRunnable pendingRemovalRunnable =
                            new PendingRemovalRunnable(adapter, position, pendingItem);
                    // The map entry stored next is what UndoClickListener uses to cancel this
                    // runnable within the 2000 ms window.
                    adapter.handler.postDelayed(pendingRemovalRunnable, 2000L);
                    adapter.pendingRunnables.put(pendingItem, pendingRemovalRunnable);
                }
                activity.userItemAdapter.notifyDataSetChanged();

                // The item is still in the list at this position because removal happens only when
                // the runnable fires.
                UserItem item = activity.userItemAdapter.getItem(position);
                activity.onSwipeRemoval(item.getEntity());
            }
            else if (viewHolder instanceof UserItemViewHolder) {
                //Folder Item
                FolderItemAdapter adapter = activity.folderItemAdapter;
                FolderUserItem pendingItem = adapter.items.get(position);
                if (!adapter.pendingRemovals.contains(pendingItem)) {
                    adapter.pendingRemovals.add(pendingItem);
                    adapter.notifyItemChanged(position);
                    FolderPendingRemovalRunnable pendingRemovalRunnable =
                            new FolderPendingRemovalRunnable(adapter, position, pendingItem);
                    adapter.handler.postDelayed(pendingRemovalRunnable, 2000L);
                    adapter.pendingRunnables.put(pendingItem, pendingRemovalRunnable);
                }
                activity.folderItemAdapter.notifyDataSetChanged();
                // Folder swipes report no entity to the activity.
                activity.onSwipeRemoval(null);
            }

            android.content.Intent data = activity.getIntent();
            // Sets the isDataChanged extra on the activity's intent after any non-pinned swipe.
            data.putExtra(ExtraKey.isDataChanged.name(), true);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // After a swipe or cancel, the icon is hidden and skipNextDraw makes the next onChildDraw
        // call return without painting, so no delete background is drawn behind the settled row.
        if (deleteIcon != null) {
            deleteIcon.setVisible(false, false);
            activity.skipNextDraw = true;
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        // -1 is RecyclerView.NO_POSITION: the row is being removed or is not bound, so nothing is
        // painted.
        if (viewHolder.getAdapterPosition() == -1) {
            return;
        }

        if (isPinnedItem(viewHolder)) {
            return;
        }

        if (activity.skipNextDraw) {
            activity.skipNextDraw = false;
            return;
        }

        if (!iconLoaded || deleteIcon == null) {
            backgroundDrawable = new ColorDrawable(
                    activity.getResources().getColor(R.color.addressList0ItemSwipeDeleteColor));
            deleteIcon = ContextCompat.getDrawable(activity, R.drawable.swipe_delete);
            iconMargin = (int) activity.getResources()
                    .getDimension(R.dimen.addressList0ItemDeleteMargin);
            iconLoaded = true;
        }

        int limit = (int) dX;
        // dX is negative while swiping left, so the background spans from the slid-away edge to
        // the right edge: a right edge of 1080 and a dX of -300 give a background from 780 to
        // 1080.
        int left = itemView.getRight() + limit;
        backgroundDrawable.setBounds(left, itemView.getTop(), itemView.getRight(),
                itemView.getBottom());
        backgroundDrawable.draw(c);

        int itemHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = deleteIcon.getIntrinsicWidth();
        int intrinsicHeight = deleteIcon.getIntrinsicWidth();

        // The icon is placed at the row's right edge less iconMargin and centered vertically: a
        // 200 px row with a 48 px icon puts its top 76 px below the row top.
        int deleteIconLeft = itemView.getRight() - iconMargin - intrinsicWidth;
        int deleteIconRight = itemView.getRight() - iconMargin;
        int deleteIconTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        int deleteIconBottom = deleteIconTop + intrinsicHeight;

        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        // The superclass call translates the row itself by dX after the background is painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
