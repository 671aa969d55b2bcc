package com.fenvovel.scout.module.upsell;

/**
 * Request actions sent to the upsell module; the module answers with a
 * callback carrying the same action (esp. for async calls like sync and
 * purchase).
 */
public enum UpSellActivityAction {

    // sync related, to let vm try to update the view
    syncPurchase,

    // an activity result callback from native
    activityResult,

    // for indicated to handle the real purchase request callback
    purchase,

    /**
     * Handled by signing in through SessionManager.
     */
    addCredential,

    /**
     * Not handled by UpSellJsHandler.handleRequest; it falls to the default branch.
     */
    direction
}
