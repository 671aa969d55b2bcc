/*
 * Handles the requestTinyUrl request by reading the shared Entity from the calling activity's
 * intent. It builds a ScoutMeTinyUrlRequest from the entity's address, coordinates and name, plus
 * stored app and user data, and asks the ScoutMe service for a short URL. On success the URL is
 * written back onto that same intent under ShareExtraKey.s4aTinyUrl. On a ScoutMeException, the
 * returned result carries a network error message instead.
 */
package com.fenvovel.scout.module.share;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.config.asset.ScoutMeConfig;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.scoutme.ScoutMeException;
import com.fenvovel.scout.service.scoutme.vo.ScoutMeTinyUrlRequest;
import com.fenvovel.scout.util.AddressFormatter;

/**
 * This is the background task that requests a tiny URL for the shared entity.
 */
class ShareTinyUrlTask extends ModulePresenter {

	public ShareTinyUrlTask(ModuleActivity caller) {
		super(caller);
	}

	@Override
	public final SignInResult handleRequest(String requestType) {
	    final SignInResult result = new SignInResult();
		// valueOf throws IllegalArgumentException for any string that does not match a
		// ShareRequestType name, so callers must pass ShareRequestType.requestTinyUrl.name().
		final ShareRequestType requestMode = ShareRequestType.valueOf(requestType);
		switch (requestMode) {
		// ================================================================
		// Get tiny URL from server
		// ================================================================
		case requestTinyUrl:
		    {
		        final Entity entity = activity.getIntent().getParcelableExtra(ShareExtraKey.entity.name());
		        assert entity != null;
	            // The query is the formatted address, "@", the latitude, a comma and the
	            // longitude; for example, lat 40.5 and lon -3.2 give "<address>@40.5,-3.2".
	            final String greatSearchQuery = AddressFormatter.formatAddress(entity.displayAddress) + "@" + entity.location.lat + "," + entity.location.lon;
				final ContextManager contextManager = ContextManager.getInstance();

				final ScoutMeTinyUrlRequest request = new ScoutMeTinyUrlRequest();
				request.query = greatSearchQuery;
				request.name = entity.name;
				request.clientVer = contextManager.getAppInfo().versionName;
				request.phoneNumber = AppPrefs.getInstance().getPhoneNumber();
				request.userId = AppPrefs.getInstance().getUserId();
				request.token = ScoutMeConfig.getInstance().getConfig().getProperty("scoutMe.token");
				request.requestType = "shareAddress";
				try {
	                final String shortUrl = ServiceLocator.getInstance().getScoutMeService().requestTinyUrl(request).tinyUrl;
	                // The URL is handed back through the activity's intent, not the returned
	                // SignInResult, whose message is assigned only on failure.
	                activity.getIntent().putExtra(ShareExtraKey.s4aTinyUrl.name(), shortUrl);
	            } catch (ScoutMeException e) {
	                result.message = getString(R.string.commonNetworkException);
	            }
			}
			break;
		}
		return result;
	}
}
