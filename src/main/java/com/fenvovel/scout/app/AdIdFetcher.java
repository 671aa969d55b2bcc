/*
 * Fetches the Google Play advertising ID when run. If one is returned, it is stored in
 * ScoutApplication.startupValue and saved under the k_adsId preference key. Failures from I/O, or
 * from Play services being unavailable or repairable, are logged as warnings and leave both values
 * unchanged.
 */
package com.fenvovel.scout.app;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.PrefKey;

import java.io.IOException;

final class AdIdFetcher implements Runnable {

    final ScoutApplication application;

    AdIdFetcher(ScoutApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // This Play services call blocks and must not run on the main thread.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ContextManager.getInstance().getAppInfo().application);
        } catch (IOException e) {
            Logger.log(LogPriority.warn, this.getClass(), "get adId IOException");
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger.log(LogPriority.warn, this.getClass(), "get adId GooglePlayServicesNotAvailableException");
        } catch (GooglePlayServicesRepairableException e) {
            Logger.log(LogPriority.warn, this.getClass(), "get adId GooglePlayServicesRepairableException");
        }
        // Null info, which follows any caught failure, skips both writes and keeps whatever ID was
        // stored before.
        if (adInfo != null) {
            ScoutApplication.startupValue = adInfo.getId();
            AppPrefs.getInstance().putString(PrefKey.k_adsId.name(), ScoutApplication.startupValue);
        }
    }
}
