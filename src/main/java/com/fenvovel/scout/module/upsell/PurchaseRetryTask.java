/*
 * Runnable that, each time it runs, asks the retention offer activity it was built with to perform
 * the purchase action again, then logs the retry.
 */
package com.fenvovel.scout.module.upsell;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;

/**
 * Task scheduler to retry the purchase request when failed
 */
final class PurchaseRetryTask implements Runnable {
    final RetentionOfferActivity activity;

    PurchaseRetryTask(RetentionOfferActivity retentionOfferActivity) {
        this.activity = retentionOfferActivity;
    }

    @Override
    public final void run() {
        activity.requestAction(RetentionAction.purchaseRetentionOffer.name());
        Logger.log(LogPriority.debug, getClass(), "Purcahse : retry");
    }
}
