/*
 * Feeds a RecyclerView with user items taken from the launching activity's intent. Items marked
 * detached render as section title rows, and all other items render as address rows bound by
 * AddressViewHolder. refresh rebuilds the list from the intent extras, optionally keeping only
 * address entities that have notes. getDisplayName resolves the label shown on a row, which is
 * also the source of the fast-scroll section letter. The pendingRemovals list, the handler and the
 * pendingRunnables map are shared with SwipeToDeleteCallback, PendingRemovalRunnable and
 * UndoClickListener to stage a delayed delete that can still be undone.
 */
package com.fenvovel.scout.module.address.list;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.log.answers.SessionEvent;
import com.fenvovel.scout.module.common.Note;
import com.fenvovel.scout.log.answers.UpgradeField;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.scout.util.AddressFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AddressListAdapter extends RecyclerView.Adapter implements Refreshable, ItemStyleSource {

    AddressListActivity activity;
    ArrayList<UserItem> items = new ArrayList();
    /**
     * Items swiped away but not yet deleted; bind shows an undo button instead of content for
     * them, and getSwipeDirs blocks a second swipe on them.
     */
    List<Object> pendingRemovals = new ArrayList<>();
    Handler handler = new Handler();
    /**
     * Maps each pending item to its posted removal runnable so UndoClickListener can cancel it on
     * the handler.
     */
    HashMap<Object, Runnable> pendingRunnables = new HashMap<>();

    public AddressListAdapter(AddressListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AddressViewHolder createHolder(ViewGroup parent, int viewType) {
        View v;
        // View types are the ViewTypes constants minus one; getItemViewType returns the same
        // shifted values, so both places must change together.
        if (viewType == ViewTypes.TITLE - 1) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.address_list0titleitem, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.address_list0item, parent, false);
        }

        return new AddressViewHolder(this, v);
    }

    @Override
    public String getSectionText(int pos) {
        // The fast-scroll bubble text is the first character of the display name, for example "H"
        // for a name starting with H; an empty list or an empty name gives an empty string.
        if (!items.isEmpty()) {
            String name = getDisplayName(items.get(pos));
            if (!name.isEmpty()) {
                return Character.toString(name.charAt(0));
            }
        }

        return "";
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Detached items act as section headers; the bounds check keeps an out-of-range position
        // on the ordinary item type.
        if (items != null && position < items.size() && items.get(position).detached) {
            viewType = ViewTypes.TITLE - 1;
        } else {
            viewType = ViewTypes.ITEM - 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AddressViewHolder vh = (AddressViewHolder) viewHolder;
        vh.bind(position);
    }

    public UserItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public void refresh() {
        // The list is rebuilt from scratch from the intent extras; this method does not notify
        // observers itself.
        items.clear();

        // Note mode keeps only address entities that carry an item and at least one cached note,
        // and counts their notes for analytics: two such entries with 3 and 1 notes log one event
        // with a count of 4.
        if (activity.getIntent().getBooleanExtra(ExtraKey.noteType.name(), false)) {
            if (activity.getIntent().hasExtra(ExtraKey.userItemList.name())) {
                ArrayList<UserItem> list = activity.getIntent()
                        .getParcelableArrayListExtra(ExtraKey.userItemList.name());

                if (list != null && !list.isEmpty()) {
                    int number = 0;
                    for (UserItem item : list) {
                        if (item.getEntity() != null
                                && item.getEntity().entityKind == EntityKind.Address) {

                            ArrayList<Note> notes = UserItemCache.getNotes(item.getEntity());
                            if (item.item != null && notes != null && !notes.isEmpty()) {
                                items.add(item);
                                number += UserItemCache.getInstance()
                                        .getNotes(item.getEntity()).size();
                            }
                        }
                    }
                    if (number > 0) {
                        Answers.getInstance().logCustom(
                                new CustomEvent(SessionEvent.NOTES_ON_CARD.name())
                                        .putCustomAttribute(UpgradeField.notesCount.name(),
                                                Integer.valueOf(number)));
                    }
                }
            }
        } else {
            // Normal mode keeps every item that has an entity, in intent order.
            if (activity.getIntent().hasExtra(ExtraKey.userItemList.name())) {
                ArrayList<UserItem> list = activity.getIntent()
                        .getParcelableArrayListExtra(ExtraKey.userItemList.name());

                if (list != null && !list.isEmpty()) {
                    for (UserItem item : list) {
                        if (item.getEntity() != null) {
                            items.add(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Label precedence: the home label if the entity id matches the stored home address, else the
     * work label, else the item's own name, else a name formatted from the entity. A null entity
     * matches neither home nor work.
     */
    final String getDisplayName(UserItem item) {
        String displayName = "";
        boolean isHome = false;
        boolean isWork = false;
        Entity entity = item.getEntity();
        Entity home = HomeWorkAddresses.getInstance().getHome();
        Entity work = HomeWorkAddresses.getInstance().getWork();
        if (home != null && entity != null && home.entityId.equals(entity.entityId)) {
            isHome = true;
        } else if (work != null && entity != null && work.entityId.equals(entity.entityId)) {
            isWork = true;
        }

        if (isHome) {
            displayName = activity.getString(R.string.homeAddress);
        } else if (isWork) {
            displayName = activity.getString(R.string.workAddress);
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = item.item.name;
        }
        if (TextUtils.isEmpty(displayName)) {
            displayName = AddressFormatter.getEntityName(entity);
        }
        return displayName;
    }

}
