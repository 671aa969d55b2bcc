package com.fenvovel.scout.module;

/** Synchronization requests sent to backend servers. */
public enum SyncRequest2 {
    /** Syncs the purchase status to the backend. */
    requestSyncPurchase,
    /* Syncs user info to the backend */
    requestSyncUserInfo,
    // Checks whether the server flags an upsell to show
    requestCheckShowUpsell,
	/* User manually logs out. */
	requestLogout,
}
