/*
 * Checks an address carried in the calling activity's intent by running an entity search for it.
 * The search uses the address's own coordinates if it has them, or else the device location. A
 * useful response is written back into the same intent under the entitySearchResponse key.
 * Failures go into the returned SignInResult as a serverError status or a message. A service
 * context is created and cached before the search call.
 */
package com.fenvovel.scout.module.applinks.validation;

import android.location.Location;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.SearchSessionCacheHolder;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;
import com.fenvovel.scout.module.common.search.SearchOriginator;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;

import org.json.JSONException;

/** Validates the address passed in the activity's intent by running an entity search. */
final class AddressValidationTask extends ModulePresenter {
    public AddressValidationTask(ModuleActivity callerActivity) {
        super(callerActivity);
    }

    @Override
    public final SignInResult handleRequest(String requestCode) {
        SignInResult result = new SignInResult();
        // An unknown request code makes valueOf throw before any search.
        ValidationEvent event = ValidationEvent.valueOf(requestCode);
        switch (event) {
            case validateAddress:
                // The address must be in the intent under the address key, because its display
                // text is read right away.
                AppLinksAddress address = (AppLinksAddress) activity.getIntent().getParcelableExtra(ValidationExtraKey.address.name());
                EntitySearchRequest searchRequest = new EntitySearchRequest();
                searchRequest.query = address.getDisplayText();
                // The address's own coordinates take priority; with neither those nor a device
                // fix, the request has no location.
                if (address.latLon != null) {
                    searchRequest.currentLocation = address.latLon;
                } else {
                    Location currentLocation = LocationService.getInstance().getLocation();
                    if (currentLocation != null) {
                        LatLon currentLatLon = new LatLon();
                        currentLatLon.lat = currentLocation.getLatitude();
                        currentLatLon.lon = currentLocation.getLongitude();
                        searchRequest.currentLocation = currentLatLon;
                    }
                }
                try {
                    // The context is saved in the search session cache before the search so that
                    // both use the same context.
                    searchRequest.context = ContextManager.getInstance().createServiceContext("EntitySearch");
                    SearchSessionCacheHolder.instance.setServiceContext(searchRequest.context);
                    EntitySearchResponse searchResponse = null;
                    // The choice depends only on the address's coordinates: a device location
                    // still goes to plain search.
                    if (address.latLon != null) {
                        searchResponse = ServiceLocator.getInstance().getEntityService().searchAtLocation(searchRequest);
                    } else {
                        searchResponse = ServiceLocator.getInstance().getEntityService().search(searchRequest);
                    }
                    if (searchResponse.status.status == ResponseStatus2.OK.value()) {
                        // Either results or suggestions is enough; zero results with one
                        // suggestion still stores the response.
                        if ((searchResponse.searchResults != null && !searchResponse.searchResults.isEmpty())
                                || (searchResponse.querySuggestions != null && !searchResponse.querySuggestions.isEmpty())) {
                            // The response travels back to the activity as an extra on its own
                            // intent, not in the returned result.
                            activity.getIntent().putExtra(ValidationExtraKey.entitySearchResponse.name(), searchResponse);
                        } else {
                            ServiceStatus status = new ServiceStatus();
                            status.status = ResponseStatus2.UnknownEntity.value();
                            // An OK response with nothing in it is still reported as serverError
                            // with an unknown-entity status.
                            result.setStatus(ResultCode.serverError, status);
                        }
                    } else {
                        // Any non-OK status is passed on as received, under serverError.
                        result.setStatus(ResultCode.serverError, searchResponse.status);
                    }
                    // Runs for OK and non-OK responses alike, with 0 as the result count when the
                    // list is null; it is skipped when an exception is thrown.
                    EventLogger.logSearch(searchRequest, searchResponse, 0, searchResponse.searchResults == null ? 0 : searchResponse.searchResults.size(),
                            SearchOriginator.AppLinks.name());
                } catch (EntityException2 e) {
                    Logger.log(LogPriority.warn, getClass(), "requestAddressValidation", e);
                    // A network failure sets only the message; no status is set here.
                    result.message = getString3(R.string.commonNetworkException);
                } catch (JSONException e) {
                    // A JSON failure is only logged, so the result comes back with nothing set by
                    // this method.
                    Logger.log(LogPriority.error, getClass(), "requestAddressValidation", e);
                }
                break;
        }
        return result;
    }
}
