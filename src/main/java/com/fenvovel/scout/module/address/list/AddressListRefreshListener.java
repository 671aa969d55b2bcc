/*
 * Handles pull-to-refresh on the address list by starting a sync request when the network is
 * available; otherwise it only stops the spinner.
 */
package com.fenvovel.scout.module.address.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;

final class AddressListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AddressListActivity activity;

    AddressListRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refreshing is refused while an undo is pending or multi-select is active, and the
        // spinner is stopped at once.
        if (activity.undoPending || activity.actionMode != null) {
            activity.stopRefreshing();
        } else if (AddressListActivity.isNetworkAvailable()) {
            activity.startRequest(RequestType.requestSync.name());
        } else {
            Toast.makeText(activity, activity.getString(R.string.commonNetworkException),
                    Toast.LENGTH_SHORT).show();
            activity.stopRefreshing();
        }
    }
}
