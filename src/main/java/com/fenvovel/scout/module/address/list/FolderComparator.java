/*
 * Sorts folder rows alphabetically by their marker label, ignoring case; a missing marker or label
 * sorts as an empty string.
 */
package com.fenvovel.scout.module.address.list;

import com.fenvovel.scout.data.vo.FolderUserItem;

import java.util.Comparator;

/**
 * Orders the favorite folders by their label, ignoring case.
 */
final class FolderComparator implements Comparator<FolderUserItem> {

    final AddressListLoader loader;

    FolderComparator(AddressListLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(FolderUserItem lhs, FolderUserItem rhs) {
        // A null marker or label becomes "", so such folders sort before every labelled folder and
        // never cause a null dereference.
        String left = lhs.marker == null || lhs.marker.label == null ? "" : lhs.marker.label;
        String right = rhs.marker == null || rhs.marker.label == null ? "" : rhs.marker.label;
        return left.compareToIgnoreCase(right);
    }
}
