package com.fenvovel.scout.module.address.list;

/**
 * Values are stored by name() as view tags.
 */
enum AddressItemKind {
    /**
     * Folder item
     */
    folderItem,

    /**
     * User item
     */
    userItem
}
