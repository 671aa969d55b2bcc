package com.fenvovel.scout.util;

import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.user.vo.AuthorType;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.ItemMarker;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Utility for Sorting UserItems.
 */
public final class UserItemSorter {

    static LatLon getLatLon(UserItem userItem) { return getItemLocation(userItem); }

    /** Returns the location of the item's entity, or {@code null} if it has no entity. */
    static LatLon getItemLocation(UserItem userItem) {
        // A user item without an entity has no location.
        Entity entity = userItem.getEntity();
        return entity != null ? entity.location : null;
    }

    /**
     * Sort UserItems in place by the given sort type.
     *
     * @param userItems      userItem list to sort
     * @param sortType       the sort type
     * @param sortedByEventTime whether to sort by event time
     * @param inboxFolder    inbox folder where the data to be sorted comes from.
     */
    public static void sortUserItems(ArrayList<UserItem> userItems,
                                     SortType2 sortType, boolean sortedByEventTime, InboxFolder inboxFolder) {
        // Sorts in place, so the caller's list is reordered.
        Collections.sort(userItems, new UserItemComparator(sortType, inboxFolder, sortedByEventTime));
    }

    /**
     * get the time of this item had been marked to an inbox folder. if it hasn't been marked, return the item's utcTimestamp
     * @param userItem the computed user item
     * @param inboxFolder the inbox folder the item is on
     * @return SystemMarker time if exist or else, UserItem utcTimestamp
     */
    public static long getMarkerTime(UserItem userItem, InboxFolder inboxFolder) {

        // Only markers written by the system are checked; a removed marker is skipped.
        for (ItemMarker marker : userItem.item.getMarkers(AuthorType.SYSTEM)) {
            // Marker ids are compared with the folder enum's name, ignoring case.
            if (!marker.isRemoved && marker.markerId.equalsIgnoreCase(inboxFolder.name())) {
                return marker.markedUtcTimestamp;
            }
        }
        // Falls back to the item's own timestamp when no marker matches.
        return userItem.item.modifiedUtcTimestamp;
    }
}
