/*
 * Integer ids for the kinds of rows in the address list. Adapters return each id minus one as
 * their view type, so FOLDER_SECTION is handed out as 0.
 */
package com.fenvovel.scout.module.address.list;

/**
 * Row kinds of the address list. The adapters hand these out shifted down by one.
 */
final class ViewTypes {

    static final int FOLDER_SECTION = 1;

    static final int TITLE = 2;

    static final int ITEM = 3;

    /**
     * USER_ITEM and ADDRESS_ITEM share the values of TITLE and ITEM, 2 and 3, so the two names in
     * each pair cannot be told apart.
     */
    static final int USER_ITEM = TITLE;

    static final int ADDRESS_ITEM = ITEM;

    static final int LOADING = 4;

    static final int NO_RESULT = 5;

    static final int EMPTY_FAVORITE = 6;

    static final int EMPTY_RECENT = 7;

    private ViewTypes() {
    }
}
