/*
 * Opens the onebox straight into results for a keyword passed in the intent, both on creation and
 * on each new intent. It runs a term search when a network is available and an address search
 * otherwise.
 */
package com.fenvovel.scout.module.onebox;

import android.content.Intent;
import android.os.Bundle;

import com.fenvovel.core.connectivity.TnConnectivityManager;

public class AutoOneboxActivity extends OneboxActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPlaceList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPlaceList();
    }

    /**
     * A missing extra yields a null keyword, which is passed on as is.
     */
    private void openPlaceList() {
        String keyword = getIntent().getStringExtra("keyword_from_scout_connect");
        if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
            searchWithTerm(keyword);
        } else {
            // Without a network, fall back to an address search on the keyword
            searchAddress(keyword, "");
        }
    }

}
