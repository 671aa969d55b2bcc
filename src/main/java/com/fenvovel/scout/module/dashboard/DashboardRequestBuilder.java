/*
 * Serves the dashboard's background requests: handleRequest takes a request string, passes ones
 * starting with "common" to a shared SearchRequestBuilder, and otherwise dispatches on a
 * RequestTarget constant to reverse geocoding, favorites loading, syncs, ETA routing, weather,
 * place and theater details, ads and commute alerts. Inputs are read from the hosting activity's
 * Intent extras or the tapped map annotation. Results go back into those extras, the
 * user-preference holder or the annotation object, and the dashboard controller then refreshes
 * that annotation by its earlier address. Between onResume and onPause it also listens for
 * location and provider events and posts follow-up requests through the activity. Service failures
 * become a status code or a network-error message on the returned SignInResult.
 */
package com.fenvovel.scout.module.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvovel.ad.AdServiceException;
import com.fenvovel.ad.vo.AdDetailRequest;
import com.fenvovel.ad.vo.AdDetailResponse;
import com.fenvovel.ad.vo.AdStatus;
import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.media.AudioPlayer;
import com.fenvovel.entity.bindings.android.micro.dsl.RGCSearchQuery;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.map.MapException;
import com.fenvovel.map.vo.Route;
import com.fenvovel.map.vo.RouteInfo;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.map.vo.ServiceStatusCode;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.store.RouteType;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger3;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.module.FragmentType;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModuleCallbacks;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.address.list.ExtraKey;
import com.fenvovel.scout.module.commute.CommuteAlertHelper;
import com.fenvovel.scout.module.common.gcm.GcmRegisterService;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityDetail;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailRequest;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;
import com.fenvovel.scout.service.module.entity.vo.v4.FacetLocal;
import com.fenvovel.scout.service.module.entity.vo.v4.TheaterLocal;
import com.fenvovel.scout.service.weather.WeatherFetcher;
import com.fenvovel.scout.service.weather.vo.WeatherRequest;
import com.fenvovel.scout.service.weather.vo.WeatherResponse;
import com.fenvovel.scout.util.DefaultDistanceFormatter;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.util.EntityHelper;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;
import com.fenvovel.user.vo.AuthorType;
import com.fenvovel.user.vo.InboxFolder;
import com.fenvovel.user.vo.ItemMarker;
import com.fenvovel.user.vo.Marker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Parse the request, fetch data from backend and notify client.
 */
class DashboardRequestBuilder extends ModulePresenter implements LocationListener {

	/**
	 * Handles every "common..." request and fills entity details for poiDetail.
	 */
	private SearchRequestBuilder searchHandler;
	
	/**
	 * Set only in onResume. onLocationChanged compares against it, so location updates are held
	 * back for the first 1500 ms after each resume.
	 */
	private long lastLocationUpdate;
	
	/**
	 * The activity taken from the callbacks at construction. It is cast to
	 * DashboardFragmentActivity to reach its dashboardController, and it is the context for GCM
	 * registration and commute alerts.
	 */
	private Activity activity3;

	public DashboardRequestBuilder(ModuleCallbacks callbacks) {
		super(callbacks);
		activity3 = callbacks.getActivity();
		// The cast throws ClassCastException if the callbacks' activity is not a ModuleActivity.
		searchHandler = new SearchRequestBuilder((ModuleActivity) callbacks.getActivity());
	}
	
	@Override
    public final void onResume() {
    	super.onResume();    	
    	
    	// Copies the user's audio-during-call setting into the shared player on every resume, so a
    	// change made elsewhere takes effect when the dashboard returns.
    	boolean isAudioDuringCall = UserSettings.getInstance().isAudioDuringCall();
		AudioPlayer.getInstance().audioDuringCall = isAudioDuringCall;
		
		// The timestamp is reset before the listener is registered, so the first 1500 ms of fixes
		// after resume are not forwarded.
		lastLocationUpdate = System.currentTimeMillis();
		LocationService.getInstance().addListener(this);
    }
	
	@Override
    public final void onPause() {
    	super.onPause();
    	
    	// Pairs with the registration in onResume, so no location callbacks reach this presenter
    	// while it is paused.
    	LocationService.getInstance().removeListener(this);
    }
	
	@Override
	public final SignInResult handleRequest(String request) {
		// For RequestTarget requests this result starts with no status or message; the cases below
		// set them only on service errors or network failures.
		SignInResult r = null;
		// Requests starting with "common" go to the shared search builder. Any other string must
		// name a RequestTarget constant, or valueOf throws.
		if (request.startsWith("common")) {
			r = searchHandler.buildRequest(request);
		} else {
			r = new SignInResult();
			RequestTarget newRequest = RequestTarget.valueOf(request);
			switch (newRequest) {
			case requestGeocode:
				// The coordinate to reverse-geocode must already be in the Intent under
				// geocodeLatLon; a missing extra reaches the query as null.
				LatLon latLon = (LatLon) activity.getIntent()
						.getParcelableExtra(DashboardExtraKey.geocodeLatLon.name());

				EntitySearchRequest eRequest = new EntitySearchRequest();
				eRequest.context = ContextManager.getInstance().createServiceContext("RGC");
				RGCSearchQuery query = new RGCSearchQuery();
				query.setLatLon(latLon);
				eRequest.currentLocation = latLon;
				eRequest.query = query.toQuery();
				eRequest.offset = 0;
				// Offset 0 and limit 1 ask only for the single best match for the coordinate.
				eRequest.limit = 1;

				try {
					// never thrown; keeps the catch clause below valid
					if (false) {
						throw new EntityException2("");
					}

					EntitySearchResponse eResp = ServiceLocator.getInstance()
							.getEntityService().fetch(eRequest);
					
					// On OK with an empty result list, nothing is written, so the rgcResult extra
					// keeps whatever an earlier request stored.
					if (eResp.status.status == ResponseStatus2.OK.value()) {
						if (!eResp.searchResults.isEmpty()) {
							SearchResult result = eResp.searchResults.get(0);
							activity.getIntent().putExtra(DashboardExtraKey.rgcResult.name(), result);
						}

						if (eRequest.context != null) {
							String txId = eRequest.context.transactionContext.transactionId;
							// Analytics are logged only when the service context has a transaction
							// id and at least one entity result converts to a CommonSearchResult.
							if (!TextUtils.isEmpty(txId) && eResp.searchResults != null) {
								ArrayList<CommonSearchResult> results = new ArrayList<CommonSearchResult>();
								CommonSearchResults.addEntitySearchResults(results, eResp.searchResults);
								if (!results.isEmpty()) {
									AnalyticsLogger3.logSearch(SearchTrigger.RGC, txId, null, results, "", 1, 0, true);
								}
							}
						}
					} else {
						// On any non-OK status, a "dropped pin" entity is built at the requested
						// coordinate, so the caller still finds an rgcResult for the point.
						if (eRequest.currentLocation != null) {
							SearchResult result = new SearchResult();
							Entity entity = EntityHelper.createEntity(eRequest.currentLocation, getString(R.string.DroppedPin));
							result.entity = entity ;
							activity.getIntent().putExtra(DashboardExtraKey.rgcResult.name(), result);
						}
					}
				} catch (EntityException2 e1) {
					Logger.log(LogPriority.warn, getClass(), "requestAddressValidation", e1);
					r.message = getString(R.string.commonNetworkException);
				}
				break;

			case requestFavDefaultData:
				InboxFolder folder = InboxFolder.FAVORITE;
				SortType2 orderBy = SortType2.time;

				// Favorites default to newest-first order, but the likes screen defaults to
				// alphabetical order.
				if(getModuleContext() != null && getModuleContext() == FragmentType.likes) {
				    orderBy = SortType2.alphabet;
				}

				Marker marker = null;
				if (getArguments() != null) {
					// An explicit listOrder argument overrides both defaults. SortType2.valueOf
					// throws IllegalArgumentException if the stored string names no constant.
					if (getArguments().containsKey(ExtraKey.listOrder.name())) {
						orderBy = SortType2.valueOf(getArguments().getString(
								ExtraKey.listOrder.name()));
					}

					// Writes the chosen folder and order back into the arguments, so later reads
					// of these keys see the values actually used.
					getArguments().putString(ExtraKey.systemMarker.name(), folder.name());
					getArguments().putString(ExtraKey.listOrder.name(), orderBy.name());
					marker = (Marker) getArguments().getParcelable(ExtraKey.userMarker.name());
				}

				// With no arguments the marker stays null, and loadUserItems then lists the
				// favorites folder instead of one marker.
				loadUserItems(folder, marker, orderBy);
				break;
			case syncRequestSyncEntity:
				UserItemCache.getInstance().syncEntities(false);			
				break;
			case syncProfile:				
				// A fresh result object is passed to syncProfile, so nothing it records reaches
				// the result returned from this method.
				SignInResult signInResult = new SignInResult();
				UserSettings.getInstance().syncProfile(signInResult);
				break;
			case requestHomeEta:
				// The three ETA cases differ only in the target passed on; buildEtaRequest picks
				// home, work or the suspended trip from it.
				Location location = LocationService.getInstance().getLocation();
				buildEtaRequest(r, location, newRequest);
				break;
			case requestWorkEta:
				location = LocationService.getInstance().getLocation();
				buildEtaRequest(r, location, newRequest);
				break;
			case requestLastTripEta:
				location = LocationService.getInstance().getLocation();
				buildEtaRequest(r, location, newRequest);
				break;
			case registerGcm:
				Intent intent = new Intent(activity3, GcmRegisterService.class);
				GcmRegisterService.enqueueRegistration(activity3, intent);				
				break;
			case requestFindMe:
				Location currentLocation = LocationService.getInstance().getLocation();

				// Find-me does nothing without a location fix or a network. No status is set, and
				// the stored last address is left as it was.
				if (currentLocation != null) {
					if (hasNetworkConnection()) {
						EntitySearchRequest findMeRequest = new EntitySearchRequest();
						findMeRequest.context = ContextManager.getInstance().createServiceContext("EntitySearch");
						RGCSearchQuery findMeQuery = new RGCSearchQuery();
						LatLon currentLatLon = new LatLon();
						currentLatLon.lat = currentLocation.getLatitude();
						currentLatLon.lon = currentLocation.getLongitude();
						findMeQuery.setLatLon(currentLatLon);
						findMeRequest.currentLocation = currentLatLon;
						findMeRequest.query = findMeQuery.toQuery();
						findMeRequest.offset = 0;
						findMeRequest.limit = 1;

						try {
							// never thrown; keep the catch clauses below valid
							if (false) {
								throw new EntityException2("");
							}
							if (false) {
								throw new JSONException("");
							}
							
							EntitySearchResponse findMeResponse = ServiceLocator.getInstance().getEntityService().fetch(findMeRequest);
							
							// On OK the first match becomes the stored "last location address" and
							// the update time is stamped. A non-OK status clears the stored
							// address and reports an entity-service error.
							if (findMeResponse.status.status == ResponseStatus2.OK.value()) {
								if (!findMeResponse.searchResults.isEmpty()) {
									SearchResult result = findMeResponse.searchResults.get(0);
									ScoutUserPrefsHolder.INSTANCE.setLastLocationAddress(result.entity);
									ScoutUserPrefsHolder.INSTANCE.setLastUpdateTime(System.currentTimeMillis());
								}
							} else {
								r.setStatus(ResultCode.entityServiceError, findMeResponse.status);
								ScoutUserPrefsHolder.INSTANCE.clearLastLocationAddress();
							}
						} catch (EntityException2 e1) {
							Logger.log(LogPriority.warn, DashboardRequestBuilder.class, "buildFindMeRequest", e1);
							r.message = getString(R.string.commonNetworkException);
						} catch (JSONException e) {
							Logger.log(LogPriority.error, DashboardRequestBuilder.class, "buildFindMeRequest", e);
						}
					}
				}
				break;
			case buildDashboardRequest:
				// Find-me is posted through the activity rather than run here, so only the three
				// ETAs below run inside this call. Each call returns at once if the location is
				// null.
				activity.postRequest(RequestTarget.requestFindMe.name());
				
				currentLocation = LocationService.getInstance().getLocation();

				// valueOf(X.name()) yields X itself. The order trip, home, work is the order in
				// which the stored ETAs are refreshed and the update time stamped.
				buildEtaRequest(r, currentLocation, RequestTarget.valueOf(RequestTarget.requestLastTripEta.name()));
				
				buildEtaRequest(r, currentLocation, RequestTarget.valueOf(RequestTarget.requestHomeEta.name()));
				
				buildEtaRequest(r, currentLocation, RequestTarget.valueOf(RequestTarget.requestWorkEta.name()));
				break;
			case requestETA:
				GLMapDashboardPOIAnnotation currentAnnotation = (GLMapDashboardPOIAnnotation) activity
						.getIntent()
						.getParcelableExtra(
								com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.placeResultCurrentAnnotation
										.name());
				
				// Without a current annotation in the Intent, the case does nothing and no refresh
				// happens.
				if (currentAnnotation != null) {
					// The address is captured before any change so the controller can find the
					// annotation under its old key in the finally block.
					String oldName = currentAnnotation.getAddress();
					
					Entity entity = currentAnnotation.searchResult.toEntity();

					// get current location
					Location current = LocationService.getInstance().getLocation();
					if (current == null) {
						// With no location fix the case leaves before the try, so the annotation
						// is not refreshed.
						break;
					}
					
					// build route request
					com.fenvovel.map.vo.Location mapLocStart = new com.fenvovel.map.vo.Location();
					RouteRequest mapRequest = new RouteRequest();
					LatLon startLatlng = new LatLon();
					startLatlng.lat = current.getLatitude();
					startLatlng.lon = current.getLongitude();
					mapLocStart.latLon = startLatlng;
					mapRequest.origin = mapLocStart;
					// Bearing is truncated to whole degrees, and -1 marks a missing bearing.
					int heading = current.hasBearing() ? (int) current.getBearing() : -1;
					mapRequest.heading = heading;

					com.fenvovel.map.vo.Location mapLocEnd = new com.fenvovel.map.vo.Location();
					LatLon endLatLon = entity.location;
					mapLocEnd.latLon = endLatLon;
					mapLocEnd.address = entity.displayAddress;
					mapRequest.destination = mapLocEnd;
					mapRequest.avoidHighways = false;
					// The number of routes requested grows with the screen's smaller side; see
					// getDisplayScaleBucket.
					mapRequest.resultCount = getDisplayScaleBucket();
					mapRequest.avoidUnpaved = false;
					mapRequest.avoidFerries = false;
					mapRequest.preferScenic = false;
					
					RouteOption routeOption = UserSettings.getInstance().getRouteOptions();
					RouteType travelMode = UserSettings.getInstance().getRouteType();
					mapRequest.travelMode = UserSettings.toMapRouteType(
							travelMode);
					// Walking routes ignore the user's saved route options and use the all-false
					// pedestrian option.
					if (mapRequest.travelMode.value() == RouteStrategy.Pedestrian
							.value()) {
						routeOption = createPedestrianOption();
					}

					mapRequest.routeOption = routeOption;
					// fetch with new request

					mapRequest.context = ContextManager.getInstance().createServiceContext("RouteCalculation");

					try {
						RouteResponse mapResponse = ServiceLocator.getInstance().getMapService().calculateRoute(mapRequest);
						if (mapResponse.status.status == ServiceStatusCode.Ok
								.value()) {
							if (!mapResponse.routes.isEmpty()) {
								ArrayList<Route> routes = mapResponse.routes;
								// routes refers to the same list as mapResponse.routes, so sorting
								// it decides which route get(0) returns below.
								if (routes.size() > 1) {
									sortRoutes(routes);
								}

								// refresh current annotation
								Route route = mapResponse.routes.get(0);

								RouteInfo routeInfo = route.routeInfo;

								int delayValue = routeInfo.trafficDelay;
								// ETA is travel time plus traffic delay. With 900 and 120 the
								// string is "1020", which is scaled by 1000 to 1020000 before
								// formatting as a duration.
								String eta = String.valueOf(routeInfo.travelTime
										+ delayValue);

								currentAnnotation.detail = DefaultDistanceFormatter.INSTANCE.formatDuration(
										Long.valueOf(eta) * 1000).toString();
							}
						} else {
							r.setStatus(ResultCode.mapServiceError, mapResponse.status);
						}
					} catch (MapException e) {
						Logger.log(LogPriority.warn, DashboardRequestBuilder.class, "buildEtaRequest", e);
						r.message = getString(R.string.commonNetworkException);
					} catch (Exception e) {
						Logger.log(LogPriority.warn, DashboardRequestBuilder.class, "buildEtaRequest", e);
					} finally {
						((DashboardFragmentActivity) activity3).dashboardController.refreshAnnotation(oldName);
					}
				}
				break;
			case theaterDetail:
				buildTheaterRequest(r);
				break;
			case requestWeather:
				GLMapDashboardPOIAnnotation weatherAnnotation = (GLMapDashboardPOIAnnotation) activity.getIntent().getParcelableExtra(com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.placeResultCurrentAnnotation.name());
				// Weather is fetched only for an annotation with coordinates and while the mobile
				// network check passes; otherwise nothing changes and no refresh happens.
				if (weatherAnnotation != null && weatherAnnotation.latLon != null && TnConnectivityManager.getInstance().isNetworkAvailable()) {
					String oldName = weatherAnnotation.getAddress();
					
					WeatherRequest weatherRequest = new WeatherRequest();
					weatherRequest.latitude = weatherAnnotation.latLon.lat;
					weatherRequest.longitude = weatherAnnotation.latLon.lon;
					// The unit system follows the user's setting: metric only when the units type
					// is metric.
					weatherRequest.metric = UserSettings.getInstance().getUnitsType() == UnitsType.metric;
					
					try {
						WeatherFetcher weatherFetcher = WeatherFetcher.getInstance();
						WeatherResponse weatherResponse = weatherFetcher.getWeather(weatherRequest);
						
						if (weatherResponse != null) {
							// The "#" pattern gives a whole number with no decimals, for example
							// 21.6 shows as "22".
							weatherAnnotation.label = new DecimalFormat("#").format(weatherResponse.temperature);
							weatherAnnotation.category = weatherResponse.weatherCode;
						}
					} catch (Exception e) {
						Logger.log(LogPriority.warn, DashboardRequestBuilder.class, "requestWeather", e);
						r.message = getString(R.string.commonNetworkException);
					} finally {
						((DashboardFragmentActivity) activity3).dashboardController.refreshAnnotation(oldName);
					}
				}
				break;
			case poiDetail:
				GLMapDashboardPOIAnnotation detailAnnotation = (GLMapDashboardPOIAnnotation) activity.getIntent()
						.getParcelableExtra(com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.placeResultCurrentAnnotation.name());
				if (detailAnnotation != null) {
					String oldName = detailAnnotation.getAddress();
					// Detail filling is delegated to the shared search builder, which writes any
					// error into r. The annotation is refreshed afterwards, whether or not that
					// succeeded.
					searchHandler.fillEntityDetails(r);
					((DashboardFragmentActivity) activity3).dashboardController.refreshAnnotation(oldName);
				}

				break;
			case reviewRatings:
				GLMapDashboardPOIAnnotation reviewAnnotation = (GLMapDashboardPOIAnnotation) activity.getIntent()
						.getParcelableExtra(
								com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.placeResultCurrentAnnotation.name());

				if (reviewAnnotation != null) {
					Entity entity = reviewAnnotation.searchResult.toEntity();
					// An entity without a non-empty id cannot be looked up, so the case skips both
					// the request and the refresh.
					if (entity != null && entity.entityId != null && entity.entityId.length() > 0) {
						String oldName = reviewAnnotation.getAddress();

						try {
							// never thrown; keeps the catch clause below valid
							if (false) {
								throw new EntityException2("");
							}

							EntityDetailRequest entityDetailRequest = new EntityDetailRequest();

							// build transaction context
							ServiceContext context = ContextManager.getInstance().getServiceContext("EntityDetail",
									false);
							entityDetailRequest.context = context;
							entityDetailRequest.addEntityId(entity.entityId);

							EntityDetailResponse entityDetailResponse = ServiceLocator.getInstance()
									.getEntityService().fetchDetails(entityDetailRequest);

							int errorCode = entityDetailResponse.status.status;
							if (errorCode == ResponseStatus2.OK.value()) {
								ArrayList<EntityDetail> details = entityDetailResponse.entityDetails;
								if (details != null && details.size() > 0) {
									mergeEntityDetails(details, entity);
								}
							} else  if (errorCode == ResponseStatus2.UnknownEntity.value()) {
								Logger.log(LogPriority.debug, getClass(), "buildReviewRatingsRequest Entity service status " + entityDetailResponse.status.status);
							} else {
								r.setStatus(ResultCode.entityServiceError, entityDetailResponse.status);
							}
						} catch (EntityException2 e) {
							r.message = getString(R.string.commonNetworkException);
						} finally {
							((DashboardFragmentActivity) activity3).dashboardController.refreshAnnotation(oldName);
						}
					}
				}

				break;
			case adsDetail:
				// The request object is built before the checks below, but is sent only when an ad
				// with a non-empty id is found.
				AdDetailRequest adRequest = new AdDetailRequest();
				GLMapDashboardPOIAnnotation annotation = (GLMapDashboardPOIAnnotation) activity.getIntent()
						.getParcelableExtra(
								com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.placeResultCurrentAnnotation.name());

				if (annotation != null) {
					String oldName = annotation.getAddress();

					SearchAdvertisement advertisement = null;
					
					CommonSearchResult searchResult = annotation.searchResult;
					// Only annotations whose payload is a SearchAdvertisement get ad details; any
					// other payload leaves advertisement null and the case does nothing.
					if (searchResult.payload instanceof SearchAdvertisement) {
						advertisement = (SearchAdvertisement) searchResult.payload;
					}
					if (advertisement != null) {
						String adId = advertisement.id;
						if (adId == null || adId.length() <= 0) {
							// An ad without an id leaves the switch before the try, so no refresh
							// happens.
							break;
						}

						try {
							// build transaction context
							ServiceContext context = ContextManager.getInstance().getServiceContext("AdsDetail", false);
							adRequest.context = context;
							adRequest.advertisementId = adId;

							AdDetailResponse adDetailResponse = ServiceLocator.getInstance().getAdService().fetchDetail(adRequest);
							Logger.log(LogPriority.debug, getClass(), "Ads service status " + adDetailResponse.status.status);

							if (adDetailResponse.status.status == AdStatus.OK.value()) {
								if (adDetailResponse.advertisement != null
										&& adDetailResponse.advertisement.adDetails != null) {
									// ArrayList.clone is shallow: the advertisement gets its own
									// list holding the same detail objects as the response.
									advertisement.adDetails = (ArrayList) adDetailResponse.advertisement.adDetails
											.clone();
								}
							} else {
								r.setStatus(ResultCode.adServiceError, adDetailResponse.status);
							}
						} catch (AdServiceException e) {
							Logger.log(LogPriority.warn, getClass(), "buildAdsDetailRequest", e);
							r.message = getString(R.string.commonNetworkException);
						} finally {
							((DashboardFragmentActivity) activity3).dashboardController.refreshAnnotation(oldName);
						}
					}
				}

				break;
			
			case syncAlertStatus:
				// Builds the commute alert requests and submits them in one step.
				CommuteAlertHelper alertHelper = new CommuteAlertHelper(activity3);
				alertHelper.submitAlertRequests(alertHelper.buildAlertRequests());
				
				break;
			}
		}
		// For "common" requests this is whatever the search builder returned; otherwise it is the
		// result built above.
		return r;
	}
	
	/**
	 * Loads one day's theater data for the annotation stored under requestTheaterAnnotation. The
	 * day is the page index counted from today, and it records which page the response belongs to.
	 */
	private void buildTheaterRequest(SignInResult r) {
		GLMapDashboardPOIAnnotation addressAnnotation = (GLMapDashboardPOIAnnotation) activity.getIntent()
				.getParcelableExtra(
						com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.requestTheaterAnnotation
								.name());

		if (addressAnnotation != null) {
			// The page index defaults to 0, which means today.
			int theaterPageIndex = activity.getIntent()
					.getIntExtra(
							com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.theaterPageIndex.name(), 0);

			String oldName = addressAnnotation.getAddress();

			Entity entity = addressAnnotation.searchResult.toEntity();
			// An entity without an id returns before the try, so neither the refresh nor the
			// page-id extra below is written.
			if (entity == null || entity.entityId == null) {
				return;
			}

			try {
				// never thrown; keeps the catch clause below valid
				if (false) {
					throw new EntityException2("");
				}
				
				EntityDetailRequest entityDetailRequest = new EntityDetailRequest();

				// build transaction context
				ServiceContext context = ContextManager.getInstance().getServiceContext("EntityDetail", false);

				Calendar calendar = Calendar.getInstance();
				// Shifts the current date and time by the page index in days; with index 2 the
				// request date is two days from now.
				calendar.add(Calendar.DATE, theaterPageIndex);
				Date requestDate = calendar.getTime();

				entityDetailRequest.context = context;
				entityDetailRequest.addEntityId(entity.entityId);
				entityDetailRequest.requestDate = requestDate;

				EntityDetailResponse entityDetailResponse = ServiceLocator.getInstance().getEntityService().fetchDetailsOnDate(entityDetailRequest);
				Logger.log(LogPriority.debug, getClass(), "Entity service status " + entityDetailResponse.status.status);

				int code = entityDetailResponse.status.status;
				if (code == ResponseStatus2.OK.value()) {
					ArrayList<EntityDetail> details = entityDetailResponse.entityDetails;
					// One slot is inserted per returned detail: its first theater when both facets
					// exist and it lists theaters, otherwise an empty TheaterLocal.
					if (details != null && details.size() > 0){
						for (EntityDetail detail : details) {
							if (entity.facet != null && detail.facet != null
									&& !detail.facet.theaters.isEmpty()) {
								insertTheaterLocal(entity, theaterPageIndex, detail.facet.theaters.get(0));
							} else {
								insertTheaterLocal(entity, theaterPageIndex, null);
							}
						}
					}
				} else if (code == ResponseStatus2.UnknownEntity.value()) {
					// An unknown entity or any other error status still inserts an empty
					// placeholder, so the page slot is filled.
					insertTheaterLocal(entity, theaterPageIndex, null);
					Logger.log(LogPriority.debug, getClass(), "buildTheaterRequest Entity service status " + entityDetailResponse.status.status);
				} else {			
						insertTheaterLocal(entity, theaterPageIndex, null);
						r.setStatus(ResultCode.entityServiceError, entityDetailResponse.status);
				}
			} catch (EntityException2 e) {
				Logger.log(LogPriority.warn, getClass(), "buildEntityDetailRequest", e);
				r.message = getString(R.string.commonNetworkException);
			} finally {
				// The refresh is keyed by the theater annotation's old address, but happens only
				// when a current place annotation is also in the Intent.
				if ((GLMapDashboardPOIAnnotation) activity.getIntent()
						.getParcelableExtra(com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.placeResultCurrentAnnotation.name()) != null) {
					((DashboardFragmentActivity) activity3).dashboardController.refreshAnnotation(oldName);
				}
				
				// Always records the page index this response served, including after a failure,
				// so the caller can tell which page finished.
				activity.getIntent()
						.putExtra(com.fenvovel.scout.module.dashboard.place.DashboardExtraKey.theaterPageResponseId.name(), theaterPageIndex);
			}
		}
	}
	
	/**
	 * A null local becomes an empty TheaterLocal. It is inserted at the page index when the list
	 * is longer than that index and appended otherwise: with 2 theaters and index 1 it goes to
	 * position 1, with 1 theater and index 3 it goes to the end. Nothing is inserted when the
	 * entity or its facet is null.
	 */
	private static void insertTheaterLocal(Entity entity, int theaterPageIndex, TheaterLocal local) {
		if (local == null) {
			local = new TheaterLocal();
		}

		if (entity != null && entity.facet != null) {
			if (entity.facet.theaters.size() > theaterPageIndex) {
				entity.facet.theaters.add(theaterPageIndex, local);
			} else {
				entity.facet.theaters.add(local);
			}
		}
	}
	
	/**
	 * Copies each detail's non-null facet fields over the entity's facet, creating an empty facet
	 * first if the entity has none. Fields that are null in a detail keep their old values.
	 */
	private static void mergeEntityDetails(ArrayList<EntityDetail> details, Entity entity) {
		if (details == null || details.size() <= 0 || entity == null) {
			return;
		}

		for (EntityDetail entityDetail : details) {
			FacetLocal oldFacet = entity.facet;
			if (oldFacet == null) {
				 oldFacet = new FacetLocal();
				 entity.facet = oldFacet;
			}
			
			FacetLocal newFacet = entityDetail.facet;
			
			if (oldFacet == null || newFacet == null ) {
				continue;
			}
			
			if (newFacet.ratings != null) {
				oldFacet.ratings = newFacet.ratings;
				// Marks the entity whenever ratings arrive from a detail.
				entity.marked = true;
			}
			
			if (newFacet.edges != null) {
				oldFacet.edges = newFacet.edges;
			}
			
			if (newFacet.openHours != null) {
				oldFacet.openHours = newFacet.openHours;
			}

			if (newFacet.overview != null) {
				oldFacet.overview = newFacet.overview;
			}

			if (newFacet.reviews != null) {
				oldFacet.reviews = newFacet.reviews;
			}
			
			// The available-facet list is replaced for every detail, so with several details the
			// last one's list is what remains.
			entity.availableFacets.clear();
			entity.availableFacets.addAll(entityDetail.availableFacets);
		}
	}

	/**
	 * Puts the user items for one marker, or for a whole system folder when the marker is null,
	 * into the Intent's userItemList extra. The likes screen is passed through as a flag to the
	 * cache.
	 */
	private void loadUserItems(InboxFolder folder, Marker marker, SortType2 orderBy) {
		ArrayList<UserItem> userItemList;
		boolean isLike = (getModuleContext() == FragmentType.likes) ? true : false;
		
		if (marker != null) {
			userItemList = UserItemCache.getInstance().loadUserItems(marker, orderBy, isLike);

			// The explicit iterator lets items be removed while looping without a
			// ConcurrentModificationException. An item is dropped when it has no system-authored
			// markers.
			for (Iterator<UserItem> i = userItemList.iterator(); i.hasNext();) {
				UserItem userItem = i.next();

				ArrayList<ItemMarker> itemMarkers = userItem.item
						.getItemMarkers(AuthorType.SYSTEM);
				if (itemMarkers == null || itemMarkers.size() == 0) {
					i.remove();
				}
			}
		} else {
			userItemList = UserItemCache.getInstance().listUserItemsBySystem(folder, orderBy, isLike);
		}
			
		activity.getIntent().putParcelableArrayListExtra(
				DashboardExtraKey.userItemList.name(), userItemList);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Once 1500 ms have passed since resume, every fix is stored in the Intent and an update
		// action is posted, because the timestamp is not advanced here.
		long current = System.currentTimeMillis();
		if (current - lastLocationUpdate >= 1500) {
			activity.getIntent().putExtra(
					DashboardExtraKey.currentLocation.name(), location);
			activity.postRequest(RequestTarget.updateCurrentLocationAction.name());
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Posted for any provider being disabled, not only GPS.
		activity.postRequest(RequestTarget.gpsProviderDisabled.name());
	}

	@Override
	public void onProviderEnabled(String currentProvider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Only the GPS provider going out of service is reported; other status changes and
		// providers are ignored.
		if (LocationManager.GPS_PROVIDER.equals(provider)) {

			if (status == LocationProvider.OUT_OF_SERVICE) {
				activity.postRequest(RequestTarget.gpsError.name());
			}
		}
	}

	/**
	 * True when either the mobile network or Wi-Fi is reported available.
	 */
	private static boolean hasNetworkConnection() {
		TnConnectivityManager connect = TnConnectivityManager.getInstance();
		return connect.isNetworkAvailable() || connect.isWifiAvailable();
	}
	
	/**
	 * Computes and stores the drive time from location to home, work or the suspended trip's
	 * destination. It returns quietly without a fix, without a network unless maps are downloaded,
	 * or without a target.
	 */
	private void buildEtaRequest(SignInResult r, Location location,
			RequestTarget request) {
		if (location == null) {
			return;
		}
		
		// check the network
		if (!hasNetworkConnection() && !MapDownloadManager.getInstance().isDownloaded()) {
			return;
		}
		
		Entity entity2 = null;
		boolean isTrip = false;
		switch (request) {
		case requestHomeEta:
			entity2 = HomeWorkAddresses.getInstance().getHome();
			isTrip = false;
			break;
		case requestWorkEta:
			entity2 = HomeWorkAddresses.getInstance().getWork();
			isTrip = false;
			break;
		case requestLastTripEta:
			// The trip ETA is computed only while a suspended navigation item exists; otherwise
			// the target stays null and the method returns.
			if (ScoutUserPrefsHolder.INSTANCE.getNavigationSuspendedItem() != null) {
			    entity2 = ScoutUserPrefsHolder.INSTANCE.getNavigationSuspendedItem().getEntity();
				isTrip = true;
			}
			break;
		}
		
		// Also reached for any request other than the three ETA targets, since none of the switch
		// cases set the target.
		if (entity2 == null) {
			return;
		}

        int egovDistance = DistanceUtils.distanceToLocation(entity2.location, location);
        // A target under 750 m away, or a home or work target more than 300 km away, clears that
        // stored ETA to an empty string instead of routing. A suspended trip 400 km away is still
        // routed, while one 600 m away is cleared.
        if (egovDistance < 750 || (isTrip == false && egovDistance > DistanceUtils.kilometersToMeters(300.0))) {
            switch (request) {
            case requestHomeEta:
                ScoutUserPrefsHolder.INSTANCE.setLastHomeEta("");
                break;
            case requestWorkEta:
                ScoutUserPrefsHolder.INSTANCE.setLastWorkEta("");
                break;
            case requestLastTripEta:
                ScoutUserPrefsHolder.INSTANCE.setLastTripEta("");
                break;
            }
            // The update time is stamped even when an ETA is cleared, matching a successful
            // refresh.
            ScoutUserPrefsHolder.INSTANCE.setLastUpdateTime(System.currentTimeMillis());
            return;
        }

		// build map request
		com.fenvovel.map.vo.Location mapLocStart = new com.fenvovel.map.vo.Location();
		
		RouteRequest mapRequest = new RouteRequest();
		LatLon startLatlng = new LatLon();
		startLatlng.lat = location.getLatitude();
		startLatlng.lon = location.getLongitude();
		mapLocStart.latLon = startLatlng;
		mapRequest.origin = mapLocStart;
		int heading = location.hasBearing() ? (int)location.getBearing() : -1;
		mapRequest.heading = heading;

		com.fenvovel.map.vo.Location mapLocEnd = new com.fenvovel.map.vo.Location();
		LatLon location2 = entity2.location;
		mapLocEnd.latLon = location2;
		mapLocEnd.address = entity2.displayAddress;
		mapRequest.destination = mapLocEnd;
		mapRequest.avoidHighways = false;
		// Same route setup as the requestETA case: the result count comes from the screen size and
		// walking routes use the pedestrian option.
		mapRequest.resultCount = getDisplayScaleBucket();
		mapRequest.avoidUnpaved = false;
		mapRequest.avoidFerries = false;
		mapRequest.preferScenic = false;

		RouteOption routeOption = UserSettings.getInstance().getRouteOptions();

		RouteType travelMode = UserSettings.getInstance().getRouteType();
		
		mapRequest.travelMode = UserSettings.toMapRouteType(travelMode);
		if(mapRequest.travelMode.value() == RouteStrategy.Pedestrian.value()){
			routeOption = createPedestrianOption();			
		}
		mapRequest.routeOption = routeOption;

		// fetch with new request
		ServiceContext serviceContext = ContextManager.getInstance().createServiceContext("RouteCalculation");
		mapRequest.context = serviceContext;
		
		try {
			RouteResponse mapResponse = ServiceLocator.getInstance().getMapService().calculateRoute(mapRequest);
			int statusCode = mapResponse.status.status;
			if (statusCode == ServiceStatusCode.Ok.value()) {
				if (!mapResponse.routes.isEmpty()) {
					ArrayList<Route> routes = mapResponse.routes;
					if (routes.size() > 1) {
						sortRoutes(routes);
					}

					Route route = mapResponse.routes.get(0);

					RouteInfo routeInfo = route.routeInfo;

					int delayValue = routeInfo.trafficDelay;
					String eta = String.valueOf(routeInfo.travelTime + delayValue);

					// Only the preference slot for this request's target is updated; the other two
					// stored ETAs keep their values.
					switch (request) {
					case requestHomeEta:
						ScoutUserPrefsHolder.INSTANCE.setLastHomeEta(eta);
						break;
					case requestWorkEta:
						ScoutUserPrefsHolder.INSTANCE.setLastWorkEta(eta);
						break;
					case requestLastTripEta:
						ScoutUserPrefsHolder.INSTANCE.setLastTripEta(eta);
						break;
					}

					ScoutUserPrefsHolder.INSTANCE.setLastUpdateTime(System.currentTimeMillis());
				}
			} else {
				r.setStatus(ResultCode.mapServiceError, mapResponse.status);
			}
			
			// Reached for OK and non-OK responses alike, so every completed route call is logged
			// with its status code.
			AnalyticsLogger.logRouteRequest(serviceContext, statusCode, mapLocStart,
					mapLocEnd, entity2, mapRequest.travelMode, mapResponse,
					mapRequest.avoidTolls,  "");
			
		} catch (MapException e) {
			Logger.log(LogPriority.warn, DashboardRequestBuilder.class, "buildEtaRequest", e);
			r.message = getString(R.string.commonNetworkException);
		} catch (JSONException e) {
			Logger.log(LogPriority.warn, DashboardRequestBuilder.class, "buildEtaRequest", e);
		}
	}

	/**
	 * Maps the screen's smaller side to a route count: 1080x1920 gives 1080, above 500, so 3;
	 * 480x800 gives 2; 320x480 gives 1.
	 */
	private static int getDisplayScaleBucket() {
	    int screenWidth = ContextManager.getInstance().getAppInfo().screenWidth;
	    int screenHeight = ContextManager.getInstance().getAppInfo().screenHeight;
	    int smallestScreenWidth = Math.min(screenHeight, screenWidth);

	    int index;

	    if (smallestScreenWidth > 500) {
	        index = 3;
	    } else if (smallestScreenWidth > 400) {
	        index = 2;
	    } else {
	        index = 1;
	    }

	    return index;
	}
	
	/**
	 * sort routes
	 */
	private void sortRoutes(ArrayList<Route> routes) {
		// The order is whatever RouteComparator defines, and callers take the first element after
		// sorting as the route to show.
		Collections.sort(routes, new RouteComparator(this));
	}
	
	/**
	 * A fresh option with all four avoid flags off, used in place of the user's saved options for
	 * walking routes.
	 */
	private static RouteOption createPedestrianOption(){
		RouteOption pedesOption = new RouteOption();
		pedesOption.avoidTolls = false;
		pedesOption.avoidCarpool = false;
		pedesOption.avoidUnpaved = false;
		pedesOption.avoidFerries = false;
		return pedesOption;
	}
}
