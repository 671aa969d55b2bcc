package com.fenvovel.scout.module.address.list;

/**
 * Intent extras of the address list; the loader keeps its data in them and the adapters read it
 * back.
 */
public enum ExtraKey {

    type,

    userItemList,

    folderItemList,

    noteType,

    listOrder,

    systemMarker,

    userMarker,

    keyword,

    isDataChanged
}
