/*
 * Receives the common-search result broadcast and skips any broadcast whose sender class name
 * equals the owner's class. Other broadcasts put their result container in a static, lock-guarded
 * slot and then pass it to the owner callback. Code elsewhere can take that slot once through
 * getCurrentCommonSearchResultContainer.
 */
package com.fenvovel.scout.module.common.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;

/**
 * Encapsulate the local broadcast entity search ads.
 */
public class CommonSearchBroadcastHandler extends BroadcastReceiver {
    /**
     * Shared by every handler instance; it holds the container from the most recent accepted
     * broadcast until someone takes it or clears it.
     */
    private static CommonSearchResultContainer commonSearchResultContainer;
    private static final Object lock = new Object();
    private CommonSearchResultCallback owner;

    public CommonSearchBroadcastHandler(CommonSearchResultCallback owner) {
        this.owner = owner;
    }

    /**
     * Take-once read: it returns the stored container and empties the slot under the lock, so a
     * second call returns null until another broadcast arrives.
     */
    public static CommonSearchResultContainer getCurrentCommonSearchResultContainer() {
        CommonSearchResultContainer temp = null;
        synchronized (lock) {
            if (commonSearchResultContainer != null) {
                temp = commonSearchResultContainer;
                commonSearchResultContainer = null;
            }
        }
        return temp;
    }

    public static void clearCurrentCommonSearchResultContainer() {
        synchronized (lock) {
            if (commonSearchResultContainer != null) {
                commonSearchResultContainer = null;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent result) {
        if (result != null && "com.fenvovel.commonsearch.ads".equals(result.getAction())) {
            // CommonSearchController.sendResultBroadcast puts the sending activity's class name in
            // broadcastSender, so an owner of that same class ignores its own results.
            if (!owner.getClass().getName().equals(result.getStringExtra(SearchExtraKey.broadcastSender.name()))) {
                CommonSearchResultContainer searchResultContainer = (CommonSearchResultContainer) result.
                        getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                synchronized (lock) {
                    // The slot is written before the callback runs, so the callback can already
                    // fetch the container through the static getter.
                    commonSearchResultContainer = searchResultContainer;
                }
                owner.onSearchResultReceived(searchResultContainer);
            }
        }
    }
}
