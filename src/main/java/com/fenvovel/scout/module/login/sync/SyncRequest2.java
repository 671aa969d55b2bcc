/*
 * Sync step names, passed around as strings via name() and parsed back by SyncHelper with valueOf.
 */
package com.fenvovel.scout.module.login.sync;

public enum SyncRequest2 {
  syncRequestReceipt, // request user's receipt
  syncRequestSyncRes,
  syncRequestSyncProfile, // request user's profile
  syncUpgradeData // import user's legacy data
}
