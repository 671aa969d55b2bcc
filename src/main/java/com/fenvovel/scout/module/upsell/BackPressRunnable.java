/*
 * Runnable that runs onBackPressed on the owning handler's host activity; UpSellJsHandler posts it
 * with runOnUiThread.
 */
package com.fenvovel.scout.module.upsell;

final class BackPressRunnable implements Runnable {

    final UpSellJsHandler owner;

    BackPressRunnable(UpSellJsHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.hostActivity.onBackPressed();
    }
}
