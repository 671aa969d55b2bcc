/*
 * Runs the sync steps that follow sign-in for a ModuleActivity. startSync clears legacy
 * credentials, marks legacy user data as skipped, records the first step in AppPrefs and starts it
 * on the module as a request. It picks the legacy data upgrade when MigrationCache reports the
 * import flag set, and the receipt request otherwise. performSync executes one named step and
 * returns a SignInResult whose message carries a network error when a profile or item sync fails.
 * importLegacyData uploads translated legacy data with a bounded number of attempts.
 */
package com.fenvovel.scout.module.login.sync;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.MigrationCache;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.migration.MicroDataMigrator;
import com.fenvovel.scout.module.migration.UserDataMigrator;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.service.dataversion.DataVersionChecker;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;
import com.fenvovel.user.UserServiceException;
import com.fenvovel.user.vo.ErrorCode;
import com.fenvovel.user.vo.ImportClientDataRequest;
import com.fenvovel.user.vo.TranslatedData;

import java.util.ArrayList;

public final class SyncHelper {

  private ModuleActivity module;

  public SyncHelper(final ModuleActivity activity) {
    this.module = activity;
  }

  public void startSync() {
    // clean legacy data & related status
    UserDataMigrator.clearCredentials();
    MigrationCache.getInstance().markLegacyUserDataSkipped();
    if(MigrationCache.getInstance().isImportDataDone()) {
    	// The step name is saved in AppPrefs before the request starts, using the same name that
    	// startRequest receives.
    	AppPrefs.getInstance().setSyncResCurrentAction(SyncRequest2.syncUpgradeData.name());
    	module.startRequest(SyncRequest2.syncUpgradeData.name());
    } else {
    	AppPrefs.getInstance().setSyncResCurrentAction(SyncRequest2.syncRequestReceipt.name());
    	module.startRequest(SyncRequest2.syncRequestReceipt.name());
    }
  }

  public SignInResult performSync(final String action) {
    final SignInResult result = new SignInResult();
    final long startTime = System.currentTimeMillis();
    switch (SyncRequest2.valueOf(action)) {
    case syncRequestSyncProfile:
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + requestSyncProfile : " + startTime);

      // The last update time is stamped before the profile sync runs, whether or not that sync
      // succeeds.
      UserItemCache.getInstance().setLastUpdateTime(System.currentTimeMillis());
      if (!UserSettings.getInstance().syncProfile(result)) {
        result.message = module.getString(R.string.commonNetworkException);
      }
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + requestSyncProfile : " + (System.currentTimeMillis() - startTime));

      break;

    case syncRequestReceipt:
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + requestReceipt : " + startTime);

      // No failure is checked for the receipt step, so its result never carries a message.
      UpSellManager.getInstance().requestSubscriptionSync();
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + requestReceipt cost : " + (System.currentTimeMillis() - startTime));

      break;

    case syncRequestSyncRes:
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + requestSyncRes : " + startTime);
      
      DataVersionChecker.getInstance().checkDataVersions();

      // signInResult2 is the same object as result, so the message set below is returned to the
      // caller.
      SignInResult signInResult2 = result;
      boolean b = UserItemCache.getInstance().sync(signInResult2);
      if (!b) {
    	  signInResult2.message = module.getString(R.string.commonNetworkException);
      }
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + requestSyncRes : " + (System.currentTimeMillis() - startTime));
      
      break;

    case syncUpgradeData:
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + upgradeData : " + startTime);

      // Legacy data import is skipped entirely for a paid offer.
      if (!UpSellManager.getInstance().isPaidOffer()) {
        try {
          // Up to three upload attempts are made. Local migration, resetting the import flag and
          // deleting legacy data happen only after a successful upload, in that order.
          if (importLegacyData(UserDataMigrator.getAllTranslatedData(module), 3)) {
            UserDataMigrator.migrateLocalData(module);
            MigrationCache.getInstance().setImportDataDone(false);
            UserDataMigrator.deleteLegacyUserData(module);
          }
        } catch (final Throwable t) {
          // Any Throwable from translation, upload or migration is logged and swallowed, so
          // preferences and micro data are still applied.
          Logger.log(LogPriority.warn, getClass(), "legacy translate data failed", t);
        }
      }

      UserDataMigrator.applyPreferences();

      try {
        MicroDataMigrator.migrateMicroData();
      } catch (final Throwable t) {
        Logger.log(LogPriority.warn, getClass(), "checkLegacyMapData failed", t);
      }
      Logger.log(LogPriority.debug, getClass(), "Sync-Res + upgradeData : " + startTime);
      break;
    }

    return result;
  }


  /**
   * Returns false without contacting the service when data is null or maxTries is 0 or less.
   */
  private boolean importLegacyData(final ArrayList<TranslatedData> data, int maxTries) {
    // The post-decrement makes maxTries the exact attempt count: with 3 the checks are 3>0, 2>0,
    // 1>0, and then 0>0 stops the loop.
    while (data != null && maxTries-- > 0) {
      final ImportClientDataRequest request = new ImportClientDataRequest();
      request.applicationId = ContextManager.getInstance().getAppId();
      request.applicationSignature = ContextManager.getInstance().getDeviceSecret();
      request.secureToken = ContextManager.getInstance().getUserId();
      request.context = ContextManager.getInstance().createServiceContext("UpgradeProduct");
      request.translatedData = data;

      try {
        // Success means the response status equals ErrorCode.OK's value; any other status falls
        // through to the next attempt.
        if (ServiceHolder.getInstance().getService(ServiceType.DEFAULT).importClientData(request).status.status == ErrorCode.OK.value()) {
          AnalyticsLogger.logLegacyProfile(request.context);
          Logger.log(LogPriority.debug, getClass(), "importData success");
          return true;
        }
      } catch (UserServiceException e) {
        // A UserServiceException is printed and counts as a failed attempt; other exceptions
        // propagate to the catch in performSync.
        e.printStackTrace();
      }

    }

    return false;
  }

}
