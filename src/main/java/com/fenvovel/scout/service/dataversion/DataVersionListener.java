package com.fenvovel.scout.service.dataversion;

/**
 * If data version changed, update local data versions
 */

public interface DataVersionListener {
    /**
     * Called on the worker thread after each successful map version fetch.
     */
    public void onDataVersionsUpdated();
}
