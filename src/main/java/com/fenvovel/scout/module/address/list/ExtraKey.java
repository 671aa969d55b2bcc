/*
 * Keys for the address list's intent extras; each constant's name() is the extra key, as when
 * refresh() reads folderItemList.
 */
package com.fenvovel.scout.module.address.list;

/**
 * Intent extras of the favourites and recents list.
 */
public enum ExtraKey {
    type,
    keyword,
    listOrder,
    noteType,
    systemMarker,
    userMarker,
    userItemList,
    folderItemList,
    isDataChanged
}
