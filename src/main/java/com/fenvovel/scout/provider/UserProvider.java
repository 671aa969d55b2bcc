/*
 * Supplies user-service settings and upsell offers. getUser builds and caches a ServiceConfig once
 * under a lock. getOffers requests the locale's offers file through ResourceManager with this
 * object as listener, and also pushes the returned resource through onResourceLoaded itself. That
 * method parses the resource, falls back to the bundled asset on bad JSON, and triggers a
 * subscription sync after each successful parse.
 */
package com.fenvovel.scout.provider;

import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.app.resource.Resource;
import com.fenvovel.app.resource.ResourceListener;
import com.fenvovel.app.resource.ResourceManager;
import com.fenvovel.app.resource.ResourceMode;
import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.config.asset.EnvironmentConfig;
import com.fenvovel.scout.config.asset.ResourceConfig;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.app2.DatabaseType;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.upsell.UpSellManager;
import com.fenvovel.scout.util.AssetLoader;
import com.fenvovel.user.ServiceConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProvider implements ResourceListener {
	private static UserProvider INSTANCE = new UserProvider();
	private ServiceConfig user = null;
	private JSONObject offers = null;

	private UserProvider() {}

	public static UserProvider getInstance() {
		return INSTANCE;
	}

	public final synchronized ServiceConfig getUser() {
		if (this.user != null) {
			return this.user;
		}
		this.user = new ServiceConfig();
		this.user.put("service.user.sqlite.database", DatabaseType.scoutUserServiceDatabase.name());
		this.user.put("USER", EnvironmentConfig.getInstance().getHostEnvironment().getProperty("USER"));
		return this.user;
	}

	/**
	 * A locale "en_US" requests "service/user/en_US/offers.json"; if no usable resource comes
	 * back, offers stays null and null is returned.
	 */
	public final JSONObject getOffers() {
		if (this.offers != null) {
			return this.offers;
		}
		String filename = "service/user/" + AppPrefs.getInstance().getCurrentLocale() + "/offers.json";
		MapResourceRequest mapResourceRequest = ResourceConfig.getInstance().getResource();
		Resource offerResource = ResourceManager.getInstance().getResource(filename, ResourceMode.localThenRemote, ResourceMode.remoteUpdate, mapResourceRequest.endpoint, this);
		onResourceLoaded(offerResource);
		return this.offers;
	}

	@Override
	public final void onResourceLoaded(Resource result) {
		String filename = "";
		try {
			filename = "service/user/" + AppPrefs.getInstance().getCurrentLocale() + "/offers.json";
			// The path is rebuilt from the current locale, so a resource requested for a different
			// locale, a null result or null data is ignored and offers keeps its previous value.
			if (result != null && filename.equals(result.path) && result.data != null) {
				String content = new String(result.data);
				this.offers = new JSONObject(content);
				UpSellManager.getInstance().syncSubscriptionIfNeeded();
			}
		} catch (JSONException e) {
			// Malformed JSON falls back to the bundled asset at the same path; if that also fails
			// to parse, offers stays unchanged and both failures are logged.
			filename = "service/user/" + AppPrefs.getInstance().getCurrentLocale() + "/offers.json";
			String localJsonText = AssetLoader.readAssetText(ContextManager.getInstance().getAppInfo().application, filename);
			Logger.log(LogPriority.debug, this.getClass(), "load offer from local.");
			try {
				this.offers = new JSONObject(localJsonText);
				UpSellManager.getInstance().syncSubscriptionIfNeeded();
			} catch (JSONException e2) {
				Logger.log(LogPriority.error, this.getClass(), "load offer from local failed.", e2);
			}
			Logger.log(LogPriority.error, this.getClass(), "load default offer failed.", e);
		}
	}
}
