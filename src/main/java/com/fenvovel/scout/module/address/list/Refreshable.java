/*
 * Lets each list section rebuild its rows on request.
 */
package com.fenvovel.scout.module.address.list;

/**
 * A list section that rebuilds its rows from the activity's intent extras.
 */
interface Refreshable {

    void refresh();

    /**
     * Only calls refresh, so implementers only need to write refresh.
     */
    default void reload() {
        refresh();
    }
}
