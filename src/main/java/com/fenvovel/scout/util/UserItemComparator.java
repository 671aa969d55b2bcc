/*
 * Orders user items for one of three sort modes chosen at construction. By distance, the item
 * nearest the current device location comes first. By time, the newest marker or event start time
 * comes first. By name, items whose names start with a letter come ahead of the rest. The folder
 * and the event-time flag set at construction only affect the time mode.
 */
package com.fenvovel.scout.util;

import android.location.Location;

import com.fenvovel.core.gps.LocationService;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.service.module.entity.vo.EntityKind;
import com.fenvovel.user.vo.InboxFolder;

import java.util.Comparator;
import java.util.Locale;

/**
 * Sorts the user items based on the sort type.
 */
final class UserItemComparator implements Comparator {
    final SortType2 sortType;

    /**
     * Folder passed to UserItemSorter.getMarkerTime when reading each item's time.
     */
    final InboxFolder user;

    /**
     * When true, events with a positive start time sort by that start time instead of their marker
     * time.
     */
    final boolean useEventTime;

    UserItemComparator(SortType2 sortType, InboxFolder user, boolean useEventTime) {
        this.sortType = sortType;
        this.user = user;
        this.useEventTime = useEventTime;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Any sortType not handled by the switch leaves this at 0, so every pair compares equal.
        int result = 0; // Defaults to two objects being equal
        // This is a raw Comparator, so both arguments must be UserItem or the cast throws
        // ClassCastException.
        UserItem uI1 = (UserItem)obj1;
        UserItem uI2 = (UserItem)obj2;

        switch (sortType) {
            case distance:
                Location here = LocationService.getInstance().getLocation();
                int dist_item1 = 0;
                int dist_item2 = 0;
                // With no known location both distances stay 0, so every pair compares equal.
                if (here != null) {
                    dist_item1 = DistanceUtils.distanceToLocation(UserItemSorter.getLatLon(uI1), here);
                    dist_item2 = DistanceUtils.distanceToLocation(UserItemSorter.getLatLon(uI2), here);
                }
                // Ascending order, so the closer item sorts first.
                result = dist_item1 > dist_item2 ? 1 : (dist_item1 == dist_item2 ? 0 : -1);
                break;
            case time:
                long time1 = UserItemSorter.getMarkerTime(uI1, user);
                if (useEventTime && uI1.getEntity() != null && uI1.getEntity().entityKind == EntityKind.Event) {
                    long eventStartTime = EntityHelper.getEventStartTime(uI1.getEntity());
                    if (eventStartTime > 0) {
                        time1 = eventStartTime;
                    }
                }

                long time2 = UserItemSorter.getMarkerTime(uI2, user);
                if (useEventTime && uI2.getEntity() != null && uI2.getEntity().entityKind == EntityKind.Event) {
                    long eventStartTime = EntityHelper.getEventStartTime(uI2.getEntity());
                    if (eventStartTime > 0) {
                        time2 = eventStartTime;
                    }
                }

                // The reversed comparison puts the later time first: comparing 2000 with 1000
                // gives -1.
                result = time1 < time2 ? 1 : (time1 == time2 ? 0 : -1);
                break;
            case alphabet:
                // keep all non alphabetical characters to the end of the list
                String name1 = uI1.item.name.toUpperCase(java.util.Locale.US);
                String name2 = uI2.item.name.toUpperCase(java.util.Locale.US);

                // An empty name becomes a space so that charAt(0) below has a character to read; a
                // space is not a letter, so such names sort after letter-initial ones.
                if (name1.length() == 0)
                    name1 = " ";
                if (name2.length() == 0)
                    name2 = " ";

                char name1char = name1.charAt(0);
                char name2char = name2.charAt(0);

                // Letter-initial names come before the others: "APPLE" against "42ND" gives -1.
                // When both names fall in the same group, plain String order applies to the
                // upper-cased names.
                if (Character.isLetter(name1char) && !Character.isLetter(name2char)) {
                    result = -1;
                } else if (Character.isLetter(name2char) && !Character.isLetter(name1char)) {
                    result = 1;
                } else {
                    result = name1.compareTo(name2);
                }

                break;
        }

        return result;
    }

}
