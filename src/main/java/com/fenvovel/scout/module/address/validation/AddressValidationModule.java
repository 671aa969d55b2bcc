/*
 * Validates a typed street and city by running an entity search and storing the outcome in the
 * activity's Intent extras. When offline maps are downloaded and there is no network, the query is
 * built with AddressSearchQuery. Otherwise it is a plain comma-joined string, sent with the
 * current position if one is known. A single match is stored as the entity extra, several as the
 * result list, and a zero-results or other status is turned into a message or server-error status
 * on the returned SignInResult. A second action, syncBackend, asks UserItemCache to sync.
 */
package com.fenvovel.scout.module.address.validation;

import android.location.Location;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.entity.bindings.android.micro.dsl.AddressSearchQuery;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;

import org.json.JSONException;

final class AddressValidationModule extends ModulePresenter
{
	public AddressValidationModule(ModuleActivity activity)
	{
		super(activity);
	}
	
	@Override
	public final SignInResult handleRequest(String action)
	{
		SignInResult result = new SignInResult();
		// valueOf throws IllegalArgumentException for names that are not AddressCaptureAction
		// constants.
		AddressCaptureAction code = AddressCaptureAction.valueOf(action);
		EntitySearchResponse response = null;

		switch(code)
		{
			case requestAddressValidation:
				String cityName = activity.getIntent().getStringExtra(AddressCaptureExtra.cityText.name());
				String address = activity.getIntent().getStringExtra(AddressCaptureExtra.streetText.name());
				
				EntitySearchRequest searchRequest = new EntitySearchRequest();
				searchRequest.context = ContextManager.getInstance().createServiceContext("EntitySearch");
				// Map search is used only when both conditions hold: a downloaded map and no
				// network. Every other case falls back to the plain text query.
				boolean useMapSearch = MapDownloadManager.getInstance().isDownloaded() 
					&& !TnConnectivityManager.getInstance().isNetworkAvailable();
				if (useMapSearch)
				{
					AddressSearchQuery query = new AddressSearchQuery();
					query.setFirstLine(address);
					query.setSecondLine(cityName);
					searchRequest.query = query.toQuery();
				}
				else
				{
					// For example, street "1 Main St" and city "Springfield" give "1 Main
					// St,Springfield", with no space after the comma.
					searchRequest.query = address + "," + cityName;
				}
				
				searchRequest.offset = 0;
				// Only the first page is requested, holding at most five results.
				searchRequest.limit = 5;
				
				// Without a known location, currentLocation is left unset.
				Location myLocation = LocationService.getInstance().getLocation();
				if (myLocation != null)
				{
					LatLon ll = new LatLon();
					ll.lat = myLocation.getLatitude();
					ll.lon = myLocation.getLongitude();
					searchRequest.currentLocation = ll;
				}
				
				try
				{
					// The search can throw EntityException2 or JSONException; both are caught
					// below.
					response = ServiceLocator.getInstance().getEntityService().search(searchRequest);					
					
					if(response.status.status  ==  ResponseStatus2.OK.value())
					{
						ArrayList<SearchResult> dataList = response.searchResults;
						int listNum = dataList.size();
						// Exactly one result is taken as the validated address.
						if(listNum == 1)
						{
							SearchResult sr = dataList.get(0);
							activity.getIntent().putExtra(IntentExtraKey.entity.name(), sr.entity);
						}
						else if (listNum > 1)
						{
							// With two or more results the whole list is stored instead of a
							// single entity.
							activity.getIntent().putParcelableArrayListExtra(IntentExtraKey.searchResultList.name(), 
									dataList);
						}
						else
						{
							// An OK status with an empty list is reported with the network error
							// text.
							result.message = getResourceString(R.string.commonNetworkError);
						}
					}
					else if(response.status.status  ==  ResponseStatus2.ZeroResults.value())
					{
						String cityNameText = activity.getIntent().getStringExtra(AddressCaptureExtra.cityText.name());
						String streetText = activity.getIntent().getStringExtra(AddressCaptureExtra.streetText.name());
						// This message joins street and city with ", ", unlike the query, e.g. "1
						// Main St, Springfield".
						result.message = getFormattedString(R.string.validateAddressFailWithParameter,
								streetText + ", " + cityNameText);
					}
					else
					{
						// Any status other than OK or ZeroResults is recorded as a server error
						// carrying the response status.
						result.setStatus(ResultCode.serverError, response.status);
					}
					
					// A null result list is logged as 0 results.
					EventLogger.logSearch(searchRequest, response, 0, response.searchResults == null ? 0 : response.searchResults.size(), getActivityClassName());
				} 
				catch (EntityException2 e)
				{
			        Logger.log(LogPriority.warn, getClass(), "buildAddressValidationRequest", e);
			        // A service failure sets the network exception message on the returned result.
			        result.message = getResourceString(R.string.commonNetworkException);
				} 
				catch (JSONException e) 
				{
			        // A JSON failure is only logged, so the result comes back with no message set.
			        Logger.log(LogPriority.error, getClass(), "buildAddressValidationRequest", e);
				}
				break;
				
			case syncBackend:
				SignInResult syncResult = new SignInResult();
				// If sync returns false, the network exception message is set on syncResult.
				if (!UserItemCache.getInstance().sync(syncResult))
				{
					syncResult.message = getResourceString(R.string.commonNetworkException);
				}
				break;
		}
		
		return result;
	}
}
