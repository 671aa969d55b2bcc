/*
 * Runnable that shows a short purchase-successful toast on the given UpSellOptionsActivity, so the
 * toast can be posted to run on the UI thread.
 */
package com.fenvovel.scout.module.upsell;

import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;

final class PurchaseSuccessToast implements Runnable {

    final UpSellOptionsActivity activity;

    PurchaseSuccessToast(UpSellOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, R.string.purchaseSuccessful, Toast.LENGTH_SHORT).show();
    }
}
