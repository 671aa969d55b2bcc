/*
 * Answers the map screen's action strings and relays location events, using the activity's intent
 * extras as the shared channel for both inputs and outputs. handleRequest passes actions beginning
 * with "common" to a SearchRequestBuilder. Other names map to a MapAction, read the selected
 * annotation or coordinates from the intent, and call the entity, ad, weather or route service.
 * Results go back as extras or onto the annotation and entity objects that were read. Failures are
 * reported on the returned SignInResult as a status or a network message, while location callbacks
 * store vehicle location and GPS error flags before posting update messages.
 */
package com.fenvovel.scout.module.map;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import com.fenvovel.ad.AdServiceException;
import com.fenvovel.ad.vo.AdDetailRequest;
import com.fenvovel.ad.vo.AdDetailResponse;
import com.fenvovel.ad.vo.AdStatus;
import com.fenvovel.ad.vo.SearchAdvertisement;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.core.log.Logger;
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
import com.fenvovel.scout.data.store.AppUsageStatsHolder;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.GeneralPrefs;
import com.fenvovel.scout.data.store.PoiTipKey;
import com.fenvovel.scout.data.store.UnitsType;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.SearchExtraKey;
import com.fenvovel.scout.module.common.search.SearchRequestBuilder;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.DisplayMode;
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
import com.fenvovel.scout.util.DistanceFormatter;
import com.fenvovel.scout.util.EntityHelper;
import com.fenvovel.scout.widget.map.GLMapEntityAnnotation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

class MapDataLoader extends ModulePresenter implements LocationListener {

    /**
     * Shared by the "common" actions, which it turns into whole results, and by poiDetail, where
     * it fills the caller's result with page entity details.
     */
    private SearchRequestBuilder searchHelper;

    /**
     * Constructs a presenter for the specified activity.
     *
     * @param activity The activity.
     */
    public MapDataLoader(ModuleActivity activity) {
        super(activity);
        searchHelper = new SearchRequestBuilder(activity);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registration is tied to the resumed state: onPause removes the same listener, so the
        // intent writes in onLocationChanged and onStatusChanged stop while the activity is
        // paused.
        LocationService.getInstance().addListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        LocationService.getInstance().removeListener(this);
    }

    @Override
    public final com.fenvovel.scout.module.SignInResult handleRequest(final String action) {
        com.fenvovel.scout.module.SignInResult result;
        // The prefix check runs before any enum lookup, so "common" names never need to be
        // MapAction constants, and the builder supplies the whole result.
        if (action.startsWith("common")) {
            result = searchHelper.buildRequest(action);
        } else {
            result = new com.fenvovel.scout.module.SignInResult();
            // valueOf throws IllegalArgumentException for a name that is not a MapAction constant.
            // Constants without a case here, such as updateVehicleLocation or providerDisabled,
            // fall through and return the empty result.
            switch (MapAction.valueOf(action)) {
                case loadData:
                    try {
                        DataStoreRegistry.initialize();
                        // The swipe tip flag defaults to true when it was never stored. It is put
                        // into the intent before the sleep, so an interrupted sleep still leaves
                        // the flag published.
                        boolean isDisplaySwipePoiInstruction = GeneralPrefs.getInstance().getEntertainmentPreferencesStore().getBoolean(PoiTipKey.swipe_poi_instruction.name(),
                                true);
                        activity.getIntent().putExtra(MapExtraKey.isDisplaySwipePoiInstruction.name(), isDisplaySwipePoiInstruction);
                        // The load action returns only after this fixed 450 ms pause. An
                        // interruption is logged as a warning and the result stays empty.
                        Thread.sleep(450);
                    } catch (InterruptedException e) {
                        Logger.log(LogPriority.warn, getClass(), "buildLoadDataRequest sleep failed", e);
                    }
                    break;
                case requestGeocode:
                    // Reverse geocode: the coordinates come from the geocodeLatLon extra, and
                    // offset 0 with limit 1 asks for a single match, which is all that gets
                    // published.
                    LatLon latLon = activity.getIntent().getParcelableExtra(MapExtraKey.geocodeLatLon.name());
                    EntitySearchRequest request = new EntitySearchRequest();
                    request.context = ContextManager.getInstance().createServiceContext("RGC");
                    RGCSearchQuery query = new RGCSearchQuery();
                    query.setLatLon(latLon);
                    request.currentLocation = latLon;
                    request.query = query.toQuery();
                    request.offset = 0;
                    request.limit = 1;
                    try {
                        ServiceLocator.getInstance();
                        EntitySearchResponse response = ServiceLocator.getEntityService().search(request);
                        // On OK with a match, that first result is published highlighted. On OK
                        // with no match, nothing is published and earlier extras stay in place.
                        // The dropped-pin fallback covers every non-OK status.
                        if (response.status.status == ResponseStatus2.OK.value()) {
                            if (!response.searchResults.isEmpty()) {
                                SearchResult searchResult = response.searchResults.get(0);
                                // A result without an entity is still published, just not
                                // highlighted.
                                if (searchResult.entity != null) {
                                    searchResult.entity.highlighted = true;
                                }
                                addSearchResultToIntent(searchResult);
                            }
                        } else {
                            // If RGC fails, fall back to a dropped pin at the requested location.
                            if (request.currentLocation != null) {
                                SearchResult tempResult = new SearchResult();
                                tempResult.entity = EntityHelper.createEntity(request.currentLocation, getString(R.string.DroppedPin));
                                addSearchResultToIntent(tempResult);
                            }
                        }
                    } catch (EntityException2 e) {
                        Logger.log(LogPriority.warn, getClass(), "requestAddressValidation", e);
                        // A thrown service error writes no search extras, so the caller sees only
                        // the network message.
                        result.message = getString(R.string.commonNetworkException);
                    }
                    break;
                case adsDetail:
                    AdDetailRequest adsRequest = new AdDetailRequest();
                    //Get selected ad object from intent
                    GLMapEntityAnnotation glAnnotation = activity.getIntent().getParcelableExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name());
                    // Nothing is requested, and the result stays empty, when the annotation extra
                    // is missing, its payload is not a SearchAdvertisement, or the ad id is null
                    // or empty.
                    if (glAnnotation != null) {
                        int requestId = glAnnotation.getId();
                        CommonSearchResult commonResult = glAnnotation.searchResult;
                        SearchAdvertisement adsCommonEntity = null;
                        if (commonResult.payload instanceof SearchAdvertisement) {
                            adsCommonEntity = (SearchAdvertisement) commonResult.payload;
                        }

                        if (adsCommonEntity != null) {
                            String entityId = adsCommonEntity.id;
                            if (entityId != null && entityId.length() > 0) {
                                try {
                                    adsRequest.context = ContextManager.getInstance().getServiceContext("AdsDetail", false);
                                    adsRequest.adId = entityId;
                                    ServiceLocator.getInstance();
                                    AdDetailResponse AdDetailResponse = ServiceLocator.getAdService().getAdDetail(adsRequest);
                                    Logger.log(LogPriority.debug, getClass(), "Ads service status " + AdDetailResponse.status.status);
                                    if (AdDetailResponse.status.status == AdStatus.OK.value()) {
                                        if (AdDetailResponse.advertisement != null && AdDetailResponse.advertisement.adDetails != null) {
                                            // The details are stored on the payload object the
                                            // annotation carries, as a shallow clone of the
                                            // response list.
                                            adsCommonEntity.adDetails = (ArrayList) AdDetailResponse.advertisement.adDetails.clone();
                                        }
                                        // poiDetailResponseId, carrying the annotation id, is
                                        // published only on OK status. A failed status records
                                        // adServiceError with the service status instead.
                                        activity.getIntent().putExtra(MapExtraKey.poiDetailResponseId.name(), requestId);
                                    } else {
                                        result.setStatus(ResultCode.adServiceError, AdDetailResponse.status);
                                    }
                                } catch (AdServiceException e) {
                                    Logger.log(LogPriority.warn, getClass(), "buildAdsDetailRequest", e);
                                    result.message = getString(R.string.commonNetworkException);
                                }
                            }
                        }
                    }
                    break;
                case poiDetail:
                    glAnnotation = activity.getIntent().getParcelableExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name());
                    if (glAnnotation != null) {
                        int requestId = glAnnotation.getId();
                        // Whatever loadPageEntityDetails leaves on result, the annotation id is
                        // published afterwards, so the response id is set even when result carries
                        // an error.
                        searchHelper.loadPageEntityDetails(result);
                        activity.getIntent().putExtra(MapExtraKey.poiDetailResponseId.name(), requestId);
                    }
                    break;
                case reviewRatings:
                    glAnnotation = activity.getIntent().getParcelableExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name());
                    if (glAnnotation != null) {
                        int requestId = glAnnotation.getId();
                        CommonSearchResult commonResult = glAnnotation.searchResult;
                        Entity entity = commonResult.getEntity();
                        // The detail call needs a non-empty entity id. Without one, neither the
                        // request nor the ratings response id happens.
                        if (entity != null && entity.entityId != null && entity.entityId.length() > 0) {
                            try {
                                EntityDetailRequest entityDetailRequestEntitiesRequest = new EntityDetailRequest();
                                entityDetailRequestEntitiesRequest.context = ContextManager.getInstance().getServiceContext("EntityDetail", false);
                                entityDetailRequestEntitiesRequest.addEntityId(entity.entityId);
                                ServiceLocator.getInstance();
                                EntityDetailResponse EntityResponse = ServiceLocator.getEntityService().getEntityDetail(entityDetailRequestEntitiesRequest);
                                if (EntityResponse.status.status == ResponseStatus2.OK.value()) {
                                    // On OK, the fetched facets are merged into the entity held by
                                    // the annotation's search result. UnknownEntity is only logged
                                    // and leaves result without an error.
                                    mergeEntityDetails(EntityResponse.entityDetails, entity);
                                } else if (EntityResponse.status.status == ResponseStatus2.UnknownEntity.value()) {
                                    Logger.log(LogPriority.debug, getClass(), "buildReviewRatingsRequest Entity service status " + EntityResponse.status.status);
                                } else {
                                    result.setStatus(ResultCode.entityServiceError, EntityResponse.status);
                                }
                            } catch (EntityException2 e) {
                                result.message = getString(R.string.commonNetworkException);
                            }
                            // This sits outside the try, so poiRatingsResponseId is published
                            // after success, an unknown entity, an error status or a thrown
                            // exception alike.
                            activity.getIntent().putExtra(MapExtraKey.poiRatingsResponseId.name(), requestId);
                        }
                    }
                    break;
                case requestWeather:
                    glAnnotation = activity.getIntent().getParcelableExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name());
                    // Weather is requested only for an annotation that has coordinates, and only
                    // while the network is reported available. Otherwise the action does nothing
                    // and the result stays empty.
                    if (glAnnotation != null && glAnnotation.latLon != null && TnConnectivityManager.getInstance().isNetworkAvailable()) {
                        WeatherRequest weatherRequest = new WeatherRequest();

                        weatherRequest.latitude = glAnnotation.latLon.lat;
                        weatherRequest.longitude = glAnnotation.latLon.lon;
                        // metric is true only for the metric units setting; every other units type
                        // asks for non-metric values.
                        weatherRequest.metric = (UserSettings.getInstance().getUnitsType() == UnitsType.metric);

                        try {
                            WeatherResponse weatherEntity = WeatherFetcher.getInstance().getWeather(weatherRequest);
                            if (weatherEntity != null) {
                                // Pattern "#" formats with no fraction digits, rounding half-even
                                // by default: 21.6 gives "22" and 22.5 also gives "22". A null
                                // response leaves the label and category untouched.
                                DecimalFormat formatter = new DecimalFormat("#");
                                glAnnotation.label = formatter.format(weatherEntity.temperature);
                                glAnnotation.category = weatherEntity.weatherCode;
                            }
                        } catch (Exception e) {
                            Logger.log(LogPriority.warn, MapDataLoader.class, "requestWeather", e);
                            result.message = getString(com.fenvovel.app.android.cingular.R.string.commonNetworkException);
                        }
                    }
                    break;
                case requestETA:
                    glAnnotation = activity.getIntent().getParcelableExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name());
                    if (glAnnotation != null) {
                        CommonSearchResult commonResult = glAnnotation.searchResult;
                        Entity entity = commonResult.getEntity();

                        // There may be no last known location yet, and an ETA needs both a
                        // location and an entity, so the request is skipped when either is missing.
                        Location currentLoc = LocationService.getInstance().getLocation();
                        if (entity == null || currentLoc == null) {
                            break;
                        }

                        // Only the latitude and longitude of the current fix go into the origin;
                        // the bearing is sent separately as the heading.
                        com.fenvovel.map.vo.Location origin = new com.fenvovel.map.vo.Location();

                        LatLon latLonModel = new LatLon();
                        latLonModel.lat = currentLoc.getLatitude();
                        latLonModel.lon = currentLoc.getLongitude();

                        origin.latLon = latLonModel;

                        RouteRequest routRequst = new RouteRequest();
                        routRequst.origin = origin;

                        // The heading is the current bearing in degrees when the location has
                        // one, and -1 when it does not.
                        routRequst.heading = currentLoc.hasBearing() ? (int) currentLoc.getBearing() : -1;

                        com.fenvovel.map.vo.Location destination = new com.fenvovel.map.vo.Location();
                        destination.latLon = entity.location;
                        destination.address = entity.displayAddress;

                        routRequst.destination = destination;
                        // The request's own avoid and scenic flags are fixed to false. User
                        // avoidance preferences reach the service only through routeOption below.
                        routRequst.avoidHighways = false;

                        int resolutionX = ContextManager.getInstance().getAppInfo().screenWidth;
                        int resolutionY = ContextManager.getInstance().getAppInfo().screenHeight;

                        //map screen resolution to number of requested routes
                        int resolution = Math.min(resolutionY, resolutionX);
                        // For example, 1080x1920 gives a shorter side of 1080 and 3 routes,
                        // 480x800 gives 480 and 2, and 320x480 gives 320 and 1. A shorter side of
                        // exactly 500 or 400 falls to the lower count.
                        routRequst.resultCount = (resolution > 500) ? 3 : (resolution > 400) ? 2 : 1;
                        routRequst.avoidUnpaved = false;
                        routRequst.avoidFerries = false;
                        routRequst.preferScenic = false;

                        // Route options normally come from user settings. When the travel mode
                        // derived from the route type is pedestrian, they are replaced with a
                        // fresh RouteOption whose four avoid flags are false.
                        RouteOption routeOption = UserSettings.getInstance().getRouteOptions();
                        routRequst.travelMode = UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());

                        if (routRequst.travelMode.value() == RouteStrategy.Pedestrian.value()) {
                            routeOption = new RouteOption();
                            routeOption.avoidTolls = false;
                            routeOption.avoidCarpool = false;
                            routeOption.avoidUnpaved = false;
                            routeOption.avoidFerries = false;
                        }

                        routRequst.routeOption = routeOption;

                        routRequst.context = ContextManager.getInstance().createServiceContext("RouteCalculation");

                        try {
                            ServiceLocator.getInstance();
                            RouteResponse response = ServiceLocator.getMapService().calculateRoute(routRequst);
                            // The routes list is sorted in place, so get(0) below reads the route
                            // RouteComparator ranks first: fewest whole minutes of travel plus
                            // traffic delay, then shortest distance.
                            if (response.status.status == ServiceStatusCode.Ok.value()) {
                                // OK with no routes leaves the annotation detail unset and the
                                // result empty.
                                if (!response.routes.isEmpty()) {
                                    ArrayList<Route> routeList = response.routes;
                                    if (routeList.size() > 1) {
                                        //sort all the routes
                                        Collections.sort(routeList, new RouteComparator(this));
                                    }

                                    Route firstRoute = response.routes.get(0);
                                    RouteInfo routeInfo = firstRoute.routeInfo;
                                    int trafficDelayTime = routeInfo.trafficDelay;
                                    // The ETA is travel time plus traffic delay, taken as seconds
                                    // and scaled to milliseconds for formatDuration; for example,
                                    // 1500 + 300 = 1800 s becomes 1,800,000 ms. The formatted text
                                    // goes into the annotation's detail.
                                    long duration = trafficDelayTime + routeInfo.travelTime;
                                    String durationTime = String.valueOf(duration);
                                    DistanceFormatter toFormatedEtaString = DefaultDistanceFormatter.INSTANCE;
                                    this.activity.getApplication();
                                    // gets the duration we are estimated to arrive at our destination
                                    long secs = Long.valueOf(durationTime);
                                    CharSequence etaTime = toFormatedEtaString.formatDuration(secs * 1000L);
                                    glAnnotation.detail = etaTime.toString();
                                }
                            } else {
                                // A non-OK status records routeServiceError. A MapException adds
                                // the network message, whereas any other exception is only logged
                                // and leaves the result empty.
                                result.setStatus(ResultCode.routeServiceError, response.status);
                            }
                        } catch (MapException e) {
                            Logger.log(LogPriority.warn, MapDataLoader.class, "buildEtaRequest", e);
                            result.message = getString(com.fenvovel.app.android.cingular.R.string.commonNetworkException);
                        } catch (Exception e) {
                            Logger.log(LogPriority.warn, MapDataLoader.class, "buildEtaRequest", e);
                        }
                    }
                    break;
                case theaterDetail:
                    buildTheaterRequest(result);
                    break;
            }
        }

        // The same result object is returned for every action; for "common" actions it is the
        // builder's own result.
        return result;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The location and a cleared GPS error flag are stored before showMessage is called for
        // updateVehicleLocation, so both extras are set by the time the message is sent.
        activity.getIntent().putExtra(MapExtraKey.vehicleLocation.name(), location);
        activity.getIntent().putExtra(MapExtraKey.isGpsError.name(), false);
        showMessage(MapAction.updateVehicleLocation.name());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Only the "gps" provider going OUT_OF_SERVICE counts; TEMPORARILY_UNAVAILABLE and other
        // providers are ignored. The loss is recorded in usage stats and reported through the same
        // updateVehicleLocation action with the error flag set.
        if ("gps".equals(provider) && status == LocationProvider.OUT_OF_SERVICE) {
            AppUsageStatsHolder.INSTANCE.setLostGps();
            activity.getIntent().putExtra(MapExtraKey.isGpsError.name(), true);
            showMessage(MapAction.updateVehicleLocation.name());
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Any provider being disabled triggers the message, and no provider name is put into the
        // intent.
        showMessage(MapAction.providerDisabled.name());
    }

    private void addSearchResultToIntent(SearchResult entitySearchResult) {
        // The single result is wrapped into a list and stored twice: as the raw list, and inside a
        // container in normal display mode. Any searchCategory extra is then removed.
        ArrayList<CommonSearchResult> commonSearchResultList = CommonSearchResults.wrapSearchResult(entitySearchResult);
        activity.getIntent().putExtra(SearchExtraKey.commonSearchResultList.name(), commonSearchResultList);
        CommonSearchResultContainer container = CommonSearchResultContainer.createFromResults(commonSearchResultList);
        container.displayMode = DisplayMode.normal;
        activity.getIntent().putExtra(IntentExtraKey.searchResultContainer.name(), container);
        activity.getIntent().removeExtra(IntentExtraKey.searchCategory.name());
    }

    /**
     * Fill in entity object with newly acquired facet data.
     *
     * @param entityDetails - entity detail object list
     * @param entity        - current entity object to be updated
     */
    private static void mergeEntityDetails(final ArrayList<EntityDetail> entityDetails, Entity entity) {
        // Nothing happens for a null or empty detail list or a null entity. A facet is created on
        // the entity first if missing. Each detail with a facet overwrites only the fields it has
        // non-null, so ratings from a first detail and reviews from a second both end up on the
        // entity.
        if (entityDetails != null && entityDetails.size() > 0 && entity != null) {
            for (EntityDetail entityDetail : entityDetails) {
                FacetLocal currentFacet = entity.facet;
                if (currentFacet == null) {
                    currentFacet = new FacetLocal();
                    entity.facet = currentFacet;
                }
                FacetLocal newFacet = entityDetail.facet;
                if (currentFacet != null && newFacet != null) {
                    if (newFacet.ratings != null) {
                        currentFacet.ratings = newFacet.ratings;
                        // marked is set only when ratings arrive, and it is never cleared here.
                        entity.marked = true;
                    }
                    if (newFacet.edges != null) {
                        currentFacet.edges = newFacet.edges;
                    }
                    if (newFacet.openHours != null) {
                        currentFacet.openHours = newFacet.openHours;
                    }
                    if (newFacet.overview != null) {
                        currentFacet.overview = newFacet.overview;
                    }
                    if (newFacet.reviews != null) {
                        currentFacet.reviews = newFacet.reviews;
                    }

                    // availableFacets is replaced, not merged, for each detail with a facet, so
                    // the last such detail decides the final list.
                    entity.availableFacets.clear();

                    entity.availableFacets.addAll(entityDetail.availableFacets);
                }
            }
        }
    }

    private void buildTheaterRequest(SignInResult result) {
        // Theater data comes from the requestTheaterAnnotation extra, and the page index, default
        // 0, selects the day.
        GLMapEntityAnnotation theaterAnnotation = activity.getIntent().getParcelableExtra(MapExtraKey.requestTheaterAnnotation.name());
        if (theaterAnnotation != null) {
            int requestedPage = activity.getIntent().getIntExtra(MapExtraKey.theaterPageIndex.name(), 0);
            int requestId = theaterAnnotation.getId();
            CommonSearchResult commonResult = theaterAnnotation.searchResult;
            Entity entity = commonResult.getEntity();
            if (entity != null && entity.entityId != null) {
                try {
                    EntityDetailRequest entityDetailRequestEntitiesRequest = new EntityDetailRequest();
                    ServiceContext context = ContextManager.getInstance().getServiceContext("EntityDetail", false);
                    //query date is today offset by the requested page in days
                    Calendar calendarForDayOffset = Calendar.getInstance();
                    // For example, page 2 asks for two days after now, at the current time of day,
                    // and page 0 asks for today.
                    calendarForDayOffset.add(Calendar.DATE, requestedPage);
                    Date queryDate = calendarForDayOffset.getTime();
                    entityDetailRequestEntitiesRequest.context = context;
                    entityDetailRequestEntitiesRequest.addEntityId(entity.entityId);

                    entityDetailRequestEntitiesRequest.requestDate = queryDate;

                    ServiceLocator.getInstance();
                    EntityDetailResponse entityResponce = ServiceLocator.getEntityService().getEntityDetailByDate(entityDetailRequestEntitiesRequest);
                    Logger.log(LogPriority.debug, getClass(), "Entity service status " + entityResponce.status.status);

                    if (entityResponce.status.status == ResponseStatus2.OK.value()) {
                        ArrayList<EntityDetail> entityDetails = entityResponce.entityDetails;
                        if (entityDetails != null && entityDetails.size() > 0) {
                            for (EntityDetail entityDetail : entityDetails) {

                                // Each detail adds one entry. That entry is its first theater when
                                // the entity and the detail both have a facet and theaters exist;
                                // otherwise it is an empty placeholder.
                                if ((entity.facet != null) && (entityDetail.facet != null) && !entityDetail.facet.theaters.isEmpty()) {
                                    TheaterLocal theater = entityDetail.facet.theaters.get(0);
                                    addTheaterLocal(entity, requestedPage, theater);
                                } else {
                                    //no theater data for this day
                                    addTheaterLocal(entity, requestedPage, null);
                                }
                            }
                        }
                    } else if (entityResponce.status.status == ResponseStatus2.UnknownEntity.value()) {
                        // UnknownEntity and other failing statuses also add a placeholder, and
                        // only the latter sets entityServiceError. A thrown exception adds nothing
                        // and sets the network message.
                        addTheaterLocal(entity, requestedPage, null);
                        Logger.log(LogPriority.debug, getClass(), "buildTheaterRequest Entity service status " + entityResponce.status.status);
                    } else {
                        addTheaterLocal(entity, requestedPage, null);
                        result.setStatus(ResultCode.entityServiceError, entityResponce.status);
                    }

                } catch (EntityException2 e) {
                    Logger.log(LogPriority.warn, getClass(), "buildEntityDetailRequest", e);
                    result.message = getString(R.string.commonNetworkException);
                }

                //put the 'poiDetailResponseId' in intent, same as poiDetail.
                GLMapEntityAnnotation poiGLMapEntityAnnotation = activity.getIntent().getParcelableExtra(MapExtraKey.placeResultCurrentIndexAnnotation.name());
                // poiDetailResponseId, with the theater annotation's id, is set only when a
                // current place annotation extra also exists. theaterPageResponseId is set for
                // every valid entity, whatever the service outcome.
                if (poiGLMapEntityAnnotation != null) {
                    activity.getIntent().putExtra(MapExtraKey.poiDetailResponseId.name(), requestId);
                }
                activity.getIntent().putExtra(MapExtraKey.theaterPageResponseId.name(), requestedPage);
            }
        }
    }

    private static void addTheaterLocal(Entity entity, int requestedPage, TheaterLocal theater) {
        // A null theater becomes an empty TheaterLocal, so each call adds one entry when the
        // entity has a facet.
        if (theater == null) {
            theater = new TheaterLocal();
        }

        // Nothing is added when the entity or its facet is null.
        if (entity != null && entity.facet != null) {
            // The entry is inserted at the page index when the list already reaches past it,
            // shifting later entries right; size 3 with page 1 puts it at index 1. Otherwise it is
            // appended, so size 1 with page 2 lands at index 1, not 2.
            if (entity.facet.theaters.size() > requestedPage) {
                entity.facet.theaters.add(requestedPage, theater);
            } else {
                entity.facet.theaters.add(theater);
            }
        }
    }
}
