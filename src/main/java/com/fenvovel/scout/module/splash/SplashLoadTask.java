/*
 * Background task that loads splash-time data and then hands control back to SplashActivity.
 * doInBackground runs loadSplashData. That method stores the legal URLs in the activity's intent
 * and starts the session, preference, entity, subscription, advertising-id and paywall steps in
 * order. Any throwable from those steps is logged and the remaining steps are skipped. It then
 * pads the run to one second unless fastLaunch is set, marks legacy data imported when address
 * data exists, and returns 1. onPostExecute answers 1 by calling proceedToNextScreen.
 */
package com.fenvovel.scout.module.splash;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MigrationCache;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.util.LocaleSetter;
import com.fenvovel.scout.module.SessionManager;
import com.fenvovel.scout.module.SessionManager2;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.legal.LegalUrls;
import com.fenvovel.scout.module.mapdata.overview.MapDataOverviewTask;
import com.fenvovel.scout.module.migration.UserDataMigrator;
import com.fenvovel.scout.module.place.board.PlaceBoardItems;
import com.fenvovel.scout.module.upsell.PaywallConfig;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.user.ServiceHolder;
import com.fenvovel.user.ServiceType;

import java.io.IOException;

public final class SplashLoadTask extends AsyncTask {

	private SplashActivity activity;
	boolean finished;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadSplashData();
	}

	@Override
	protected final void onPostExecute(Object result) {

		// Only result 1 moves on, and loadSplashData returns 1 on every path that completes, so
		// the activity proceeds even after a failed load.
		switch ((Integer) result) {
			case 1:
				activity.proceedToNextScreen();
		}
	}

	public SplashLoadTask(SplashActivity activity) {
		this.activity = activity;
		this.finished = false;
	}

	private Integer loadSplashData() {
		// The clock starts before any work, so the one-second minimum below counts load time
		// rather than adding to it.
		long l_loadStartTime = System.currentTimeMillis();
		boolean fastLaunch = activity.getIntent().getBooleanExtra(SplashExtra.fastLaunch.name(), Boolean.parseBoolean("false"));
		try {
			String tocUrl = LegalUrls.getInstance().termsUrl;
			// The terms and privacy URLs go into the activity's own intent, which is where
			// PrivacyLinkSpan reads the privacy URL when clicked.
			activity.getIntent().putExtra(SplashExtra.tocUrl.name(), tocUrl);
			String privacyUrl = LegalUrls.getInstance().privacyUrl;
			activity.getIntent().putExtra(SplashExtra.privacyUrl.name(), privacyUrl);
			try {
				// This step has its own catch, so a failed user service init is logged and the
				// later steps still run.
				ServiceHolder.getInstance().getService(ServiceType.DEFAULT).init();
			} catch (Throwable e) {
				Logger.log(LogPriority.warn, this.getClass(), "init user service failed.");
			}
			LocaleSetter.applyLocale();
			SessionManager2.getInstance().start();
			ScoutUserPrefsHolder.INSTANCE.load();
			HomeWorkAddresses.getInstance().loadHome();
			// Category files are initialized before the four category loads that follow.
			EntityManager.getInstance().initCategoryFiles();
			EntityManager.getInstance().loadCategories(activity.getApplication(), EntityCategory.all);
			EntityManager.getInstance().loadCategories(activity.getApplication(), EntityCategory.dashboard);
			EntityManager.getInstance().loadCategories(activity.getApplication(), EntityCategory.event);
			EntityManager.getInstance().loadCategories(activity.getApplication(), EntityCategory.poi);
			PlaceBoardItems.preloadIcons(activity);
			UpSellManager.getInstance().requestSubscriptionSync();
			UpSellManager.getInstance().applySubscriptionSources();
			MapDataOverviewTask.getInstance().start();
			// A paid offer on an anonymous account triggers a sign-in here; its SignInResult is
			// not read afterwards.
			if (UpSellManager.getInstance().isPaidOffer() && AppPrefs.getInstance().isAnonymousUser()) {
				SignInResult signInResult = new SignInResult();
				SessionManager.getInstance().signIn(signInResult, activity);
			}
			try {
				// This is a blocking call, which is why it sits in the background task. Its three
				// checked failures are logged, and the paywall load still follows.
				AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
				if (adInfo != null) {
					AppPrefs.getInstance().setAdvertisingId(adInfo.getId());
				}
			} catch (IOException ex) {
				Logger.log(LogPriority.warn, this.getClass(), "get Advertising Id failed", ex);
			} catch (GooglePlayServicesNotAvailableException ex1) {
				Logger.log(LogPriority.warn, this.getClass(), "get Advertising Id failed", ex1);
			} catch (GooglePlayServicesRepairableException ex2) {
				Logger.log(LogPriority.warn, this.getClass(), "get Advertising Id failed", ex2);
			}
			PaywallConfig.getInstance().loadPaywall();
			Logger.log(LogPriority.warn, this.getClass(), "Download Micro Data is Broken: " + MapDownloadManager.getInstance().isDownloadBroken());
		} catch (Throwable localThrowable) {
			Logger.log(LogPriority.warn, getClass(),
					"load background data failed during splash task.", localThrowable);
		}
		// keep the splash screen up for at least one second unless launched fast
		if (!fastLaunch) {
			long l_loadTimeUsed = System.currentTimeMillis() - l_loadStartTime;
			// Pads the run to one second. For example, 350 ms of loading gives a 650 ms sleep,
			// while 1200 ms gives 0.
			long sleepTime = l_loadTimeUsed >= 1000L ? 0L : 1000L - l_loadTimeUsed;
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException ex) {
				Logger.log(LogPriority.warn, this.getClass(), "thread sleep failed during splash task.", ex);
			}
		}
		// Runs after the delay and outside the catch-all try. Import is marked done only when the
		// data is legacy and the migrator finds address data.
		if (MigrationCache.getInstance().isLegacyUserData()) {
			if (UserDataMigrator.hasAddressData(activity)) {
				MigrationCache.getInstance().setImportDataDone(true);
			}
		}
		return 1;
	}
}
