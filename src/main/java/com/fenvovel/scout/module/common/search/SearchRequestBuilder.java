/*
 * Runs the search-related service calls for a host activity, keyed by a request-type name, and
 * writes their results back into the host's Intent as extras. buildRequest is the single
 * dispatcher: it reads its inputs from the intent, calls the entity, driving or ad service
 * synchronously, updates the shared CommonSearchResultContainer and PendingSearchHolder.state,
 * logs events, and reports failures through the returned SignInResult. Requests depend on each
 * other through the intent: a category search stores the response and result list that the
 * sponsor- and organic-ads requests later read, and it dispatches those requests back through the
 * host. Gas categories take a separate path that caches each gas type's pages in the container and
 * dispatches requests for the other gas types once per builder.
 */
package com.fenvovel.scout.module.common.search;

import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.fenvovel.ad.AdServiceException;
import com.fenvovel.ad.vo.AdActionType;
import com.fenvovel.ad.vo.AdStatus;
import com.fenvovel.ad.vo.OrganicAdsRequest;
import com.fenvovel.ad.vo.OrganicAdsResponse;
import com.fenvovel.ad.vo.SearchAdsRequest;
import com.fenvovel.ad.vo.SearchAdsResponse;
import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.entity.bindings.android.micro.dsl.AddressSearchQuery;
import com.fenvovel.foundation.util.Joiner;
import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.Contact;
import com.fenvovel.scout.data.vo.logevent.EntityEventType;
import com.fenvovel.scout.data.vo.logevent.ServiceEventBuilder;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.log.AnalyticsLogger3;
import com.fenvovel.scout.log.EventLogger;
import com.fenvovel.scout.log.PendingSearchHolder;
import com.fenvovel.scout.log.SearchTrigger;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ResultCode;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.legal.MapInfo;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainerBuilder;
import com.fenvovel.scout.module.common.search.vo.EntityResultWithOrganicAds;
import com.fenvovel.scout.module.common.search.vo.GasTypeResult;
import com.fenvovel.scout.module.common.search.vo.SearchPageState;
import com.fenvovel.scout.module.dashboard.place.DashboardExtraKey;
import com.fenvovel.scout.module.dashboard.b.RecommendationExtraKey;
import com.fenvovel.scout.module.nav.movingmap.MovingMapStateKey;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityConfigHolder;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.DrivingSearchRequest;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.DrivingSearchResponse;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityDetail;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailRequest;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.QueryResolution;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.module.entity.vo.SearchIntent;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;
import com.fenvovel.scout.util.DistanceUtils;
import com.fenvovel.scout.widget.map.GLMapDashboardPOIAnnotation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gas flags below live on the instance, so the once-only prefetch of the other gas types is
 * counted per builder, not per search.
 */
public class SearchRequestBuilder {
  /**
   * Activity whose Intent is both the input and the output of every request; it also receives
   * follow-up requests through dispatchRequest.
   */
  public ModuleActivity host;

  /**
   * Number of gas types the prefetch loop walks; it adds 0 to 3 to 702, so the ids tried are 702
   * through 705.
   */
  private static int gasTypeCount = 4;
  /**
   * Read from the isGasBottom extra on each gas category request; together with the cached hasMore
   * it triggers loading the next page, and it is cleared once that request is built.
   */
  private boolean gasBottom;
  /**
   * Read from the isDetaiLoadingMore extra; when true the next gas page is fetched even if
   * gasBottom is false.
   */
  private boolean loadingMore;
  /**
   * Set after the first uncached gas category request dispatches the other gas types, so later gas
   * requests from this builder never dispatch them again.
   */
  private boolean gasTypesFetched = false;

  public SearchRequestBuilder(ModuleActivity host) {
    this.host = host;
  }
  
  /**
   * Decodes requestType with the enum's valueOf, so a name that is not a SearchRequestType
   * constant throws IllegalArgumentException. Each case reads its inputs from host's Intent and
   * writes its outputs back into it. The returned SignInResult keeps its defaults unless a service
   * status is not OK (status set) or a service call throws (message set to the network error
   * string).
   */
  public final SignInResult buildRequest(String requestType) {
    SignInResult result = new SignInResult();
    switch(SearchRequestType.valueOf(requestType)) {
      // These four requests are dispatched by the gas branch of commonRequestCategory; each
      // fetches one gas type into the container's cache without changing the displayed list.
      case commonGasRegularSearch:
      case commonGasPlusSearch:
      case commonGasPremiumSearch:
      case commonGasDieselSearch:
        Intent i = host.getIntent();
        // Only the presence of the category matters here; the search itself uses a fresh node
        // carrying just the mapped id, so that request has no searchQuery fallback.
        CategoryNode requestCategory =(CategoryNode)host.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name());
        if(requestCategory !=null){
          CommonSearchResultContainer container = i.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
          // 0 when the extra is absent, which makes buildGasCategoryRequest run the cheapest-price
          // lookup first.
          int offset = i.getIntExtra(SearchExtraKey.commonSearchOffset.name(), 0);
          // Regular, plus, premium and diesel map to ids 702, 703, 704 and 705 in that order, the
          // same ids isGasCategory accepts.
          CategoryNode searchCategory = new CategoryNode();
          switch(SearchRequestType.valueOf(requestType)) {
          case commonGasRegularSearch:
            searchCategory.categoryId = "702";
            break;
          case commonGasPlusSearch:
            searchCategory.categoryId = "703";
            break;
          case commonGasPremiumSearch:
            searchCategory.categoryId = "704";
            break;
          case commonGasDieselSearch:
            searchCategory.categoryId = "705";
            break;
          }
          // The page is cached in container.gasTypeResults under the mapped id; if the container
          // extra is absent, mergeGasTypeResult does nothing and only the intent's response and
          // request id extras change.
          buildGasCategoryRequest(i, offset, searchCategory, container, result);
        }
        break;
      // Gas categories are answered from a per-type cache in the container; any other category
      // runs the plain entity search further down.
      case commonRequestCategory:
        if(isGasCategory((CategoryNode)host.getIntent().getParcelableExtra(IntentExtraKey.searchCategory.name()))){
          i = host.getIntent();
          CategoryNode category = (CategoryNode)i.getParcelableExtra(IntentExtraKey.searchCategory.name());
          if (category != null) {
            CommonSearchResultContainer container = i.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
            int offset = i.getIntExtra(SearchExtraKey.commonSearchOffset.name(), 0);
            gasBottom = i.getBooleanExtra(IntentExtraKey.isGasBottom.name(), false);
            // A null result means this gas type has not yet been fetched into the container.
            GasTypeResult gasTypeResult = findGasTypeResult(category, container);
            if(gasTypeResult == null) {
              // The container has to exist before the fetch so mergeGasTypeResult has somewhere to
              // cache the page.
              if (container == null) {
                container = new CommonSearchResultContainerBuilder().build();
                i.putExtra(IntentExtraKey.searchResultContainer.name(), container);
              }
              // At offset 0 this first issues the cheapest-price request; if that fails nothing is
              // cached and applyGasResult is skipped.
              buildGasCategoryRequest(i, offset, category, container, result);
              // The cache is read again because buildGasCategoryRequest stores its page there
              // rather than returning it.
              if(findGasTypeResult(category, container) != null)
                applyGasResult(container, i, findGasTypeResult(category, container));
              
              // request the other gas types once
              if (!gasTypesFetched) {
                // Example: for category 703 the loop tries 702, 703, 704 and 705, skips 703, and
                // dispatches the regular, premium and diesel requests.
                for (int index = 0; index < gasTypeCount; index++) {
                  CategoryNode gasTypeCategory = new CategoryNode();
                  int startIndex = Integer.valueOf("702");
                  int type = startIndex + index;
                  if (type == Integer.valueOf(category.categoryId)) {
                    continue;
                  }
                  gasTypeCategory.categoryId = String.valueOf(type);
                  if("702".equalsIgnoreCase(gasTypeCategory.categoryId)){
                    host.dispatchRequest(SearchRequestType.commonGasRegularSearch.name());
                  }else if("703".equalsIgnoreCase(gasTypeCategory.categoryId)){
                    host.dispatchRequest(SearchRequestType.commonGasPlusSearch.name());
                  }else if("704".equalsIgnoreCase(gasTypeCategory.categoryId)){
                    host.dispatchRequest(SearchRequestType.commonGasPremiumSearch.name());
                  }else if("705".equalsIgnoreCase(gasTypeCategory.categoryId)){
                    host.dispatchRequest(SearchRequestType.commonGasDieselSearch.name());
                  }
                }
                gasTypesFetched = true;
              }
            }else{
              // A cached page exists: either fetch the next page into the cache first, or only
              // redisplay what is cached.
              if (container != null) {
                if (gasTypeResult != null) {

                  loadingMore = i.getBooleanExtra(IntentExtraKey.isDetaiLoadingMore.name(), false);
                  // && binds tighter than ||, so this reads (gasBottom && hasMore) || loadingMore;
                  // e.g. gasBottom true, hasMore false and loadingMore false skip the request and
                  // only redisplay the cache.
                  if(gasBottom&&gasTypeResult.hasMore||loadingMore){
                  
                    // fillSearchRequest attaches the container's nextPageToken when the offset is
                    // above 0, and mergeGasTypeResult appends the new page to the cached list.
                    buildGasCategoryRequest(i, offset, category, container, result);
                    gasBottom = false;
                  }
                  // The cache is looked up again after this because the request above may have
                  // appended a page to the cached result.
                  container.clear1();
                  applyGasResult(container, i, findGasTypeResult(category, container));
                }
              }
            }
          }
          // The break sits inside the gas branch, so non-gas categories fall through to the plain
          // search below.
          break;
        }
        i = host.getIntent();
        CategoryNode category =
            (CategoryNode) i.getParcelableExtra(IntentExtraKey.searchCategory.name());
        if (category != null) {
          CommonSearchResultContainer container =
              i.getParcelableExtra(IntentExtraKey.searchResultContainer.name());

          // 0 when absent, meaning a first page sent without a pagination token.
          int offset = i.getIntExtra(SearchExtraKey.commonSearchOffset.name(), 0);

          // The page size comes from MapInfo.poiLimit rather than the search config page size.
          EntitySearchRequest req = new EntitySearchRequest();
          int limit = MapInfo.getInstance().poiLimit;
          fillSearchRequest(i, offset, req, category, container,limit);

          try {
            // PendingSearchHolder.state is shared across requests; this branch gives it the
            // category, the response, the request id and, in some cases, the host activity.
            PendingSearchHolder.state.setCategory(category);
            PendingSearchHolder.state.reset();
            EntitySearchResponse resp = ServiceLocator.getInstance().getEntityService().search(req);
            if (resp.status.status == com.fenvovel.scout.service.module.entity.vo
                .ResponseStatus2.OK.value()) {
              boolean nearParking = host.getIntent().getBooleanExtra(MovingMapStateKey.isSearchParkingAtDest.name(),false);
              // Applies only when the isSearchParkingAtDest extra is true and the category id
              // equals "600" ignoring case; the filter edits resp.searchResults in place, so every
              // later use of resp sees the trimmed list.
              if(nearParking&&(category.categoryId!=null&&category.categoryId.equalsIgnoreCase("600"))){
                if(resp.searchResults!=null){
                  // keep only parking within 1000 of the destination
                  ArrayList<SearchResult> parkings = resp.searchResults;
                  ArrayList<SearchResult> validateParkings =new ArrayList<SearchResult>();
                  Entity dest = (Entity)host.getIntent().getParcelableExtra(MovingMapStateKey.destination.name());
                  for(int index = 0;index<parkings.size();index++){
                    SearchResult searchResult = parkings.get(index);
                    boolean ok = false;
                    Entity entity = searchResult.entity;
                    // A result without an entity fails this check and is dropped; when the
                    // destination extra is missing every result fails, leaving the list empty.
                    if(entity!=null&&dest!=null){
                      int distance = DistanceUtils.distanceBetweenPoints(entity.location, dest.location);
                      // Inclusive bound: a distance of exactly 1000 as returned by DistanceUtils
                      // is kept.
                      if(distance<=1000){
                        ok =true;
                      }
                    }
                    
                    if(ok){
                      validateParkings.add(searchResult);
                    }
                  }
                  // Clearing and refilling keeps the same list object that resp holds, so the
                  // response stored in PendingSearchHolder and in the intent carries the filtered
                  // results.
                  parkings.clear();
                  parkings.addAll(validateParkings);
                }
              }
              
              // The pending-search id comes from the transaction context, while the
              // searchRequestId extra below is taken from the request context instead.
              if (req != null && req.context != null && req.context.transactionContext != null) {
                PendingSearchHolder.state.searchRequestId = req.context.transactionContext.a;
              }
              PendingSearchHolder.state.setResponse(resp);

              // Converts the raw results into the list type the UI reads; the list is passed on
              // through the intent rather than returned.
              ArrayList<CommonSearchResult> list = new ArrayList<CommonSearchResult>();
              CommonSearchResults.addEntitySearchResults(list, resp);

              // First page of a new search: the container is created and stored in the intent so
              // later pages and the ad requests find it.
              if (container == null) {
                CommonSearchResultContainerBuilder b = new CommonSearchResultContainerBuilder();
                container = b.build();
                i.putExtra(IntentExtraKey.searchResultContainer.name(), container);
              }

              // hasMore is copied on every page so the UI knows whether another offset can be
              // requested.
              container.hasMore = resp.hasMore;
              // The sponsor- and organic-ads requests read this stored response, so it is written
              // before they are dispatched below.
              i.putExtra(SearchResponseType.entitySearchResponse.name(), resp);
              // refreshSearchResults reads this list back from the intent, so it has to be put
              // before that call.
              i.putParcelableArrayListExtra(SearchExtraKey.commonSearchResultList.name(), list);
              // keyword is replaced by the server's rewritten query only when a query resolution
              // is returned.
              if (resp!=null&&resp.queryResolution!=null) {
                container.keyword = resp.queryResolution.rewrittenQuery;
              }

              // The token is only replaced when the server sends one; fillSearchRequest sends it
              // back for offsets above 0.
              if (resp != null && resp.nextPageContext != null) {
                container.nextPageToken = resp.nextPageContext;
              }
              // logSearchResults and logSearchResult later read this id back as a string extra.
              i.putExtra(IntentExtraKey.searchRequestId.name(), req.context.requestContext.a);

              // Numbers organic-ad positions and appends the new page to the container; its return
              // value is not used here.
              refreshSearchResults();

              // Ads are considered only when more than one result came back, so a single-result
              // search requests no ads.
              if (resp.searchResults != null && resp.searchResults.size() > 1) {
                int offsetInPage = i.getIntExtra(SearchExtraKey.commonSearchOffset.name(), 0);
                SearchPageState pageState = SearchPageState.determine(offsetInPage, resp);
                // Checks the host's pending requests so a second organic-ads request is not queued
                // while one is outstanding.
                boolean isPendingOrganicAds =
                    host.isRequestPending(SearchRequestType.commonRequestOrganicAds.name());
                boolean isPendingSponsorAds = false;
                // Sponsor ads are requested only on the first page (offset 0); organic ads go out
                // for every sponsor-page state while no organic ads request is still pending.
                // PendingSearchHolder gets the activity here only when no sponsor request was
                // sent, and the sponsor-ads branch sets it itself after it finishes.
                if (pageState == SearchPageState.SPONSOR_PAGE && !isPendingOrganicAds) {
                  if (offsetInPage == 0) {
                    isPendingSponsorAds = true;
                    host.dispatchRequest(SearchRequestType.commonRequestSponsorAds.name());
                  }
                  host.dispatchRequest(SearchRequestType.commonRequestOrganicAds.name());
                }

                if (!isPendingSponsorAds) {
                  PendingSearchHolder.state.setActivity(host);
                }
              }

            } else {
              // On a non-OK status paging stops and the status is reported; the search is still
              // logged below.
              if (container != null) {
                container.hasMore = false;
              }
              result.setStatus(ResultCode.SERVICE_ERROR, resp.status);
            }
            // Logged for OK and error statuses alike, with the result count taken as 0 when the
            // list is null.
            EventLogger.logSearch(req, resp, offset,
                resp.searchResults == null ? 0 : resp.searchResults.size(), host.getClass().getName());
          } catch (EntityException2 e) {
            Logger.log(LogPriority.warn, getClass(), "buildCategoryRequest", e);
            // Only the service exception sets a user-facing message; a JSONException is logged and
            // leaves the result unchanged.
            result.message = host.getString(R.string.commonNetworkException);
          } catch (JSONException jx) {
            Logger.log(LogPriority.warn, getClass(), "buildCategoryRequest", jx);
          }
        }
        break;
      // Needs both a limit and a radius extra at 0 or above; their defaults of -1 mean a missing
      // extra skips the request and returns an untouched result.
      case commonRequestRecommendation:
        i = host.getIntent();
        int limit = i.getIntExtra(RecommendationExtraKey.limt.name(), -1);
        if (limit >= 0) {
          int radius = i.getIntExtra(RecommendationExtraKey.radius.name(), -1);
          if (radius >= 0) {
            // The location may be null; it is used as the request's current location exactly as
            // read.
            LatLon latLon = i.getParcelableExtra(RecommendationExtraKey.location.name());

            // Results go to the container passed in the recommendation extra, not the shared
            // searchResultContainer.
            CommonSearchResultContainer container =
                i.getParcelableExtra(RecommendationExtraKey.recommendationCommonSearchResult.name());

            EntitySearchRequest req = new EntitySearchRequest();
            req.currentLocation = latLon;
            req.context = ContextManager.getInstance().getServiceContext("EntitySearch", false);

            // Recommendations are always ranked by distance within the given radius, using the
            // recommend search intent.
            req.rankBy = "DISTANCE";
            req.searchIntent = SearchIntent.SearchIntent_Recommend;
            req.limit = limit;
            req.radius = radius;
            
            try {
              EntitySearchResponse resp =
                  ServiceLocator.getInstance().getEntityService().search(req);

              if (resp.status.status == com.fenvovel.scout.service.module.entity.vo
                  .ResponseStatus2.OK.value()) {

                // A null result list leaves the container unchanged; append is given a null
                // category.
                if (resp.searchResults != null) {

                  ArrayList<CommonSearchResult> list = new ArrayList<CommonSearchResult>();
                  CommonSearchResults.addEntitySearchResults(list, resp);

                  container.append(list, null);

                }
              } else {
                // Failure sets both the status and the network error message, whereas the category
                // search sets only the status.
                if (container != null) {
                  container.hasMore = false;
                }
                result.setStatus(ResultCode.SERVICE_ERROR, resp.status);
                result.message = host.getString(R.string.commonNetworkException);

              }
            } catch (Exception e) {
              // Any exception, runtime ones included, is printed and turned into the network error
              // message.
              e.printStackTrace();
                result.message = host.getString(R.string.commonNetworkException);              
            }
          }
        }
        break;
      // Depends on the entity search response and category already stored in the intent by the
      // category search; without either, nothing is requested.
      case commonRequestSponsorAds:
        i = host.getIntent();
        EntitySearchResponse entitySearchResponse = i.getParcelableExtra(SearchResponseType.entitySearchResponse.name());
        CategoryNode categoryNode = i.getParcelableExtra(IntentExtraKey.searchCategory.name());
        if (entitySearchResponse != null && categoryNode != null) {
          QueryResolution queryResolution = entitySearchResponse.queryResolution;
          if (queryResolution != null) {
            String requestKeyword;
            // The resolved geocode is only used in the logged event attributes; the ad request
            // carries the device location instead.
            LatLon latLon = queryResolution.centerGeocode;

            // Keyword precedence: queryResolution.what if non-empty, else rewrittenQuery if
            // non-empty, else the category's searchQuery. Example: rewrittenQuery "coffee shop"
            // with what "coffee" gives "coffee".
            if (queryResolution.rewrittenQuery != null && queryResolution.rewrittenQuery.length() > 0) {
              requestKeyword = queryResolution.rewrittenQuery;
            } else {
              requestKeyword = categoryNode.searchQuery;
            }

            if (queryResolution.what != null && queryResolution.what.length() > 0)
              requestKeyword = queryResolution.what;

            SearchAdsRequest req = new SearchAdsRequest();
            try {
              ServiceContext context = ContextManager.getInstance().getServiceContext("SearchAds", false);
              req.context = context;

              Location loc = LocationService.getInstance().getLocation();
              // With no location fix the ad request carries no location.
              if (null != loc) {
                LatLon currentLocation = new LatLon();
                currentLocation.lat = loc.getLatitude();
                currentLocation.lon = loc.getLongitude();
                req.location = currentLocation;
              }

              req.query = requestKeyword;
              // Always the first ad page, sized by the search config.
              req.offset = 0;
              req.limit = SearchConfig.getInstance().getSponsorAdsSize();

              req.routePoints = i.getParcelableArrayListExtra(SearchExtraKey.searchRoutePoints.name());

              JSONObject eventAttributes = new JSONObject();
              eventAttributes.put("query", requestKeyword == null ? "" : requestKeyword);
              eventAttributes.put("lat", latLon == null ? 0.0 : latLon.lat);
              eventAttributes.put("lon", latLon == null ? 0.0 : latLon.lon);
              // statusCode is kept outside the branch so the logged event records whatever status
              // the service returned.
              int statusCode = 0;
              SearchAdsResponse resp = ServiceLocator.getInstance().getAdService().searchAds(req);
              Logger.log(LogPriority.debug, getClass(), "Sponsor ads service status " + resp.status.status);
              statusCode = resp.status.status;

              // On success the ads go onto the shared container when one exists, and the logged
              // count is the number of ads returned.
              if (statusCode == AdStatus.OK.value()) {
                eventAttributes.put("ads-count", resp.results.size());

                CommonSearchResultContainer container = i.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
                if (container != null) {
                  container.setAdvertisements(resp.results);
                }
              } else {
                eventAttributes.put("ads-count", 0);
                // ADS_ERROR carries the entity search status rather than the ad response's own
                // status.
                result.setStatus(ResultCode.ADS_ERROR, entitySearchResponse.status);
              }

              // The service event is built for both outcomes, with the ad service context, status
              // and elapsed time.
              ServiceEventBuilder b = new ServiceEventBuilder();
              b.serviceContext = context;
              b.domain = LogDomain.ads;
              b.statusCode = statusCode;
              b.attributes = eventAttributes;
              b.source = "Scout";
              b.duration = resp.elapsedTime;

              EventLogger.logEvent(b.build());
              // Reached only when the ad call did not throw; on an exception the host is not
              // registered here.
              PendingSearchHolder.state.setActivity(host);
            } catch (AdServiceException e) {
              Logger.log(LogPriority.warn, getClass(), "buildSponsorAdsRequest", e);
              result.message = host.getString(R.string.commonNetworkException);
            } catch (JSONException e) {
              // A JSONException from building the attributes is logged at error level and leaves
              // the result unchanged.
              Logger.log(LogPriority.error, getClass(), "buildSponsorAdsRequest", e);
            }
          }
        }
        break;
      case commonRequestOrganicAds:
        // Uses the stored entity search response and result list from the intent; see
        // requestOrganicAds.
        requestOrganicAds(result);
        break;
      // Resolves a contact's address into entities; when the contact extra or its address is null
      // the request object is built but never sent.
      case commonRequestAddressValidation:
        EntitySearchRequest req = new EntitySearchRequest();
        // Uses createServiceContext, where the other searches use getServiceContext.
        req.context =
            ContextManager.getInstance().createServiceContext("AddressSearch");

        // Add current coordinate.
        Location currentLoc = LocationService.getInstance().getLocation();
        if (null != currentLoc) {
          LatLon currentCoordinate = new LatLon();
          currentCoordinate.lat = currentLoc.getLatitude();
          currentCoordinate.lon = currentLoc.getLongitude();
          req.currentLocation = currentCoordinate;
        }

        i = host.getIntent();

        Contact c = i.getParcelableExtra(SearchExtraKey.contact.name());
        if (null != c && c.address != null) {

          // With a network the raw address string is the query; without one it is split into two
          // lines and encoded through AddressSearchQuery.
          if (TnConnectivityManager.getInstance().isNetworkAvailable()) {
            req.query = c.address;
          } else {
            AddressSearchQuery addressQuery = new AddressSearchQuery();
            String query = c.address;
            String firstLine = "";
            String secondLine = "";
            
            // Split at the first comma only. Example: "A St, B Town, C" gives first line "A St"
            // and second line " B Town, C", leading space kept; with no comma the whole string is
            // the first line and the second stays empty.
            int index = query.indexOf(',');
            if(index != -1){
              firstLine = query.substring(0, index);
              secondLine = query.substring(index+1);
            }else{
              firstLine = query;
            }
            
            // The split lines are also stored as the street and city extras for the host to read.
            i.putExtra(SearchExtraKey.street.name(), firstLine);
            i.putExtra(SearchExtraKey.city.name(), secondLine);
            
            addressQuery.setFirstLine(firstLine);
            addressQuery.setSecondLine(secondLine);

            req.query = addressQuery.toQuery();
          }


          req.offset = 0;
          // Always the first page, sized by the search config page size.
          req.limit = SearchConfig.getInstance().getPageSize();

          try {
            EntitySearchResponse resp =
                ServiceLocator.getInstance().getEntityService().search(req);
            if (resp.status.status == com.fenvovel.scout.service.module.entity.vo
                .ResponseStatus2.OK.value()) {
              // Copies the contact's phone number onto every result before the response is stored.
              applyContactToResults(i, resp);
              ArrayList<SearchResult> results = resp.searchResults;
              i.putExtra(SearchResponseType.entitySearchResponse.name(), resp);

              // Exactly one match goes out as a single entity extra and several as a list extra;
              // an empty list sets neither, only the response extra.
              if (results.size() == 1) {
                SearchResult r = results.get(0);
                i.putExtra(IntentExtraKey.entity.name(), r.entity);
              } else if (results.size() > 1) {
                i.putParcelableArrayListExtra(IntentExtraKey.searchResultList.name(), results);
              }
            } else {
              // A non-OK status is reported; the search is still logged below with offset 0.
              result.setStatus(ResultCode.SERVICE_ERROR, resp.status);
            }
            EventLogger.logSearch(req, resp, 0, resp.searchResults == null ? 0 : resp.searchResults.size(),
                host.getClass().getName());
          } catch (EntityException2 e) {
            Logger.log(LogPriority.warn, getClass(), "requestAddressValidation", e);
            result.message = host.getString(R.string.commonNetworkException);
          } catch (JSONException jx) {
            Logger.log(LogPriority.error, getClass(), "requestAddressValidation", jx);
          }
        }

        break;
      // The driving request is built elsewhere and read whole from the intent; this branch only
      // sends it and publishes the results the way a category search does.
      case commonDrivingSearch:
        i = host.getIntent();
        DrivingSearchRequest req2 = i.getParcelableExtra(SearchExtraKey.drivingSearchRequest.name());
        int offset = i.getIntExtra(SearchExtraKey.commonSearchOffset.name(), 0);
        try {
          // Sent through EntityConfigHolder's service rather than ServiceLocator's entity service.
          DrivingSearchResponse resp =
              com.fenvovel.scout.service.module.entity.EntityConfigHolder.getInstance().getService().searchDriving(req2);
          
          // Checks statusCode, where the entity search branches check status.
          if (resp.status.statusCode == com.fenvovel.scout.service.module.entity.vo
              .ResponseStatus2.OK.value()) {
            
            Intent intent = host.getIntent();
            ArrayList<CommonSearchResult> list = new ArrayList<CommonSearchResult>();
            CommonSearchResults.addSearchResults(list, resp.results);
            CommonSearchResultContainer container =
                (CommonSearchResultContainer)intent.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
            
            if (container == null) {
              CommonSearchResultContainerBuilder b = new CommonSearchResultContainerBuilder();
              container = b.build();
              intent.putExtra(IntentExtraKey.searchResultContainer.name(), container);
            }
            container.hasMore = resp.hasMore;
            // The driving response is stored under the same entitySearchResponse key the category
            // search uses.
            intent.putExtra(SearchResponseType.entitySearchResponse.name(), resp);
            
            intent.putParcelableArrayListExtra(SearchExtraKey.commonSearchResultList.name(), list); 
            
            // req2 and its context are dereferenced here, so the intent has to carry a request
            // with a context.
            intent.putExtra(IntentExtraKey.searchRequestId.name(), req2.context.requestContext.a);
            refreshSearchResults();

            

            CategoryNode triggerCategory = (CategoryNode) host.getIntent().getParcelableExtra(
                IntentExtraKey.searchCategory.name());
            String triggerPoint = host.getIntent().getStringExtra(SearchExtraKey.triggerPoint.name());
            int currentOffset = host.getIntent().getIntExtra(SearchExtraKey.commonSearchOffset.name(), 0);
            // Analytics logging needs a category and a non-empty trigger point;
            // SearchTrigger.valueOf throws IllegalArgumentException when the trigger name is not
            // one of its constants.
            if (triggerCategory != null && triggerPoint != null && !triggerPoint.isEmpty()) {

              SearchTrigger sTrigger = SearchTrigger.valueOf(triggerPoint);
              if (req2 != null && req2.context != null && req2.context.transactionContext != null) {
                AnalyticsLogger3.logSearch(sTrigger, req2.context.transactionContext.a,
                    triggerCategory,
                    resp.results,
                    triggerCategory.displayLabel,
                    req2.limit,currentOffset);
              }
            }
          } else {
            result.setStatus(ResultCode.SERVICE_ERROR, resp.status);
          }
          
          // The service event below is logged for OK and error statuses alike, counting 0 results
          // when the list is null.
          int count = resp.results == null ? 0 : resp.results.size();

          JSONObject logJson = new JSONObject();
          logJson.put("offset", offset);
          logJson.put("count", count);
          logJson.put("search_type", "POI");

          // SearchOriginator chooses the event's source name from the context, the host class name
          // and the offset.
          SearchOriginator so = SearchOriginator.searchOriginatorFromClass(req2.context, host.getClass().getName(), offset);

          ServiceEventBuilder eventBuilder = new ServiceEventBuilder();
          eventBuilder.serviceContext = req2.context;
          eventBuilder.domain = LogDomain.places;
          eventBuilder.statusCode = resp.status.statusCode;
          eventBuilder.attributes = logJson;
          eventBuilder.source = so.name();
          eventBuilder.metadata = resp.metaData;
          eventBuilder.duration = resp.elapsedTime;
          EventLogger.logEvent(eventBuilder.build());

        } catch (EntityException2 e) {
          Logger.log(LogPriority.warn, getClass(), "buildDrivingSearchRequest", e);
          result.message = host.getString(R.string.commonNetworkException);
        } catch (JSONException e) {
          // A JSONException only prints its stack trace; the result stays unchanged.
          e.printStackTrace();
        }
        break;
      // Loads facet details for the container's current page; see loadPageEntityDetails.
      case commonBatchDetailRequest:
        loadPageEntityDetails(result);
        break;
    }
    return result;
  }
  
  /**
   * Overwrites every result's entity phone number with the contact's, only when that number is
   * non-blank after trimming; e.g. "  " leaves the results untouched. The response's result list
   * is changed in place.
   */
  private static void applyContactToResults(Intent intent, EntitySearchResponse response) {
    Contact c = intent.getParcelableExtra(SearchExtraKey.contact.name());
    String phoneNumber = null;
    if (null != c) {
      phoneNumber = c.phoneNumber;
    }
    if (null != phoneNumber && !phoneNumber.trim().isEmpty()) {
      for (int idx = 0; idx < response.searchResults.size(); idx ++) {
        SearchResult r = response.searchResults.get(idx);              
        r.entity.phoneNumber = phoneNumber;
      }
    }
  }
  /**
   * Fetches one page of a gas category and caches it in the container instead of publishing a
   * result list. At offset 0 a one-result price-ranked request runs first and its result is placed
   * at the head of the distance-ranked page. Errors go into result, and the page is logged
   * whatever its status.
   */
  private void buildGasCategoryRequest(Intent intent, int offset, CategoryNode category, CommonSearchResultContainer container, SignInResult result){
    EntitySearchRequest req = new EntitySearchRequest();
    int limit = MapInfo.getInstance().poiLimit;
    fillSearchRequest(intent, offset, req, category, container, limit);
    // Gas categories are always distance ranked, overriding any searchRankBy extra copied by
    // fillSearchRequest.
    if (isGasCategory(category)) {
      req.rankBy = "DISTANCE";
    }
    EntitySearchResponse entitySearchResponse = null;
    
    try {
      int bottomOffset = 0;
      // Only the first page gets the cheapest entry; later pages are plain distance-ranked pages.
      if (offset == bottomOffset) {
        // requestCheapestGas also returns null for a non-gas category, so such a category at
        // offset 0 returns here without the main search.
        entitySearchResponse = requestCheapestGas(req, category, result);
        if (entitySearchResponse == null)
          return; // cheapest request failed or was not sent
      }
      
      PendingSearchHolder.state.setCategory(category);
      PendingSearchHolder.state.reset();
      EntitySearchResponse resp = ServiceLocator.getInstance().getEntityService().search(req);
      if (resp.status.status == com.fenvovel.scout.service.module.entity.vo
          .ResponseStatus2.OK.value()) {
        //merge cheapest to 1st postion for bottom gas type
        if(entitySearchResponse!=null&&entitySearchResponse.searchResults!=null&&!entitySearchResponse.searchResults.isEmpty()){
          ArrayList<SearchResult> results = resp.searchResults;
          SearchResult cheapest = entitySearchResponse.searchResults.get(0);
          if (cheapest != null && cheapest.entity != null && cheapest.entity.entityId != null) {
            boolean match = false;
            for (int i = 0; i < results.size(); i++) {
              SearchResult searchResult = results.get(i);
              if (searchResult != null && searchResult.entity != null && searchResult.entity.entityId != null && searchResult.entity.entityId.equals(cheapest.entity.entityId)) {
                results.remove(i);
                match = true;
                break;
              }
            }
            if (!match) {
              results.remove(results.size() - 1);
            }
          }
          // Runs whenever the cheapest response has a result, even when it had no entity id to
          // match, in which case the page grows by one.
          resp.searchResults.add(0, entitySearchResponse.searchResults.get(0));
        }
        if (req != null && req.context != null && req.context.transactionContext != null) {
          PendingSearchHolder.state.searchRequestId = req.context.transactionContext.a;
        }
        PendingSearchHolder.state.setResponse(resp);

        // Unlike the plain category search, no result list extra is written here; applyGasResult
        // writes it from the cache.
        intent.putExtra(SearchResponseType.entitySearchResponse.name(), resp);
        intent.putExtra(IntentExtraKey.searchRequestId.name(), req.context.requestContext.a);
       
        // The page is cached under the category id; a page whose ids were all seen before is not
        // appended.
        mergeGasTypeResult(category, container, resp);
      } else {
        if (container != null) {
          container.hasMore = false;
        }
        result.setStatus(ResultCode.SERVICE_ERROR, resp.status);
      }
      // Logged for any status; the count includes the inserted cheapest entry.
      EventLogger.logSearch(req, resp, offset,
          resp.searchResults == null ? 0 : resp.searchResults.size(), host.getClass().getName());
    } catch (EntityException2 e) {
      Logger.log(LogPriority.warn, getClass(), "buildGasCategoryRequest", e);
      result.message = host.getString(R.string.commonNetworkException);
    } catch (JSONException jx) {
      Logger.log(LogPriority.warn, getClass(), "buildGasCategoryRequest", jx);
    }
  }
  
  /**
   * Synchronized on this builder, as mergeGasTypeResult is, so lookups and merges of the gas cache
   * do not interleave within one builder. Returns null when the container is null or the id has
   * not been cached.
   */
  private synchronized GasTypeResult findGasTypeResult(CategoryNode category, CommonSearchResultContainer container){
    if(container != null){
      return container.gasTypeResults.get(category.categoryId);
    }
    return null;
  }
  
  /**
   * The first page for a category is stored as a new GasTypeResult; a later page is appended only
   * if it holds an entity id not already cached, and then hasMore and pageToken follow the new
   * page. Example: cached A,B with new page C,D is appended; a repeated A,B is ignored. Nothing
   * happens when category or container is null.
   */
  private synchronized void mergeGasTypeResult(CategoryNode category, CommonSearchResultContainer container, EntitySearchResponse resp){
    if(category != null&&container!=null){
      GasTypeResult gasTypeResult = new  GasTypeResult(resp);
      
      if(container.gasTypeResults.get(category.categoryId) ==null){
        container.gasTypeResults.put(category.categoryId, gasTypeResult);
      }else{
        ArrayList<SearchResult> newResultList = gasTypeResult.searchResults;
        // Copied so the id set is built from a snapshot of the cached list.
        ArrayList<SearchResult> oldResultList = new ArrayList<SearchResult>(container.gasTypeResults.get(category.categoryId).searchResults);
        Set<String> newSet = new HashSet<String>();
        Set<String> oldSet = new HashSet<String>();
        for(SearchResult sr : oldResultList)
          oldSet.add(sr.entity.entityId);
        for(SearchResult sr : newResultList)
          newSet.add(sr.entity.entityId);
        // true means every id in the new page was already cached, so the page is treated as a
        // repeat and skipped.
        boolean containsAll = oldSet.containsAll(newSet);
        if(!containsAll)
        {
          container.gasTypeResults.get(category.categoryId).searchResults.addAll(gasTypeResult.searchResults);
          container.gasTypeResults.get(category.categoryId).hasMore = gasTypeResult.hasMore;
          container.gasTypeResults.get(category.categoryId).pageToken = gasTypeResult.pageToken;
        }
      }
      container.cachedResults=null;
    }
  }
  
  /**
   * Fetches details for the one place in the placeResultCurrentAnnotation extra and copies its
   * facet and available facets onto the entity from toEntity, marking it highlighted. OK and
   * PartialSuccess both count as success; UnknownEntity is only logged and other statuses set
   * SERVICE_ERROR. Any exception is printed and swallowed, leaving result unchanged.
   */
  public final void fillEntityDetails(SignInResult result) {
    GLMapDashboardPOIAnnotation loadingAnnotation = host.getIntent().getParcelableExtra(DashboardExtraKey.placeResultCurrentAnnotation.name());
    if (loadingAnnotation!= null) {
      ArrayList<String> entityIds = new ArrayList<String>();
      Entity e = loadingAnnotation.searchResult.toEntity();
      String id = e.entityId;
      // With no entity id the list stays empty and no request is sent.
      if (id != null) {
        entityIds.add(id);
      }

      if (!entityIds.isEmpty()) {
        try {
          EntityDetailRequest entityRequest = new EntityDetailRequest();
          entityRequest.context = ContextManager.getInstance().getServiceContext("EntityDetail", false);
          entityRequest.entityIds.addAll(entityIds);
          EntityDetailResponse entityResponse = ServiceLocator.getInstance().getEntityService().fetchEntityDetails(entityRequest);
          
          int status = entityResponse.status.statusCode;
          if (status == ResponseStatus2.OK.value() || status == ResponseStatus2.PartialSuccess.value()) {
            
            for (EntityDetail detail : entityResponse.entityDetails) {
              Entity eDetail = detail.entity;

              String entityId = eDetail.entityId;

              // Stops at the first detail whose id matches.
              if (e != null && entityId.equals(e.entityId)) {
                e.facet = eDetail.facet;
                e.availableFacets = eDetail.availableFacets;
                e.highlighted = true;
                break;
              }
            }
          } else {
            if (status == ResponseStatus2.UnknownEntity.value()) {
              Logger.log(LogPriority.debug, getClass(), "Entity service status " + entityResponse.status.statusCode);
            } else {
              result.setStatus(ResultCode.SERVICE_ERROR, entityResponse.status);
            }
          }
          
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
    }
    
  }
  
  /**
   * Requests details only for current-page entries that carry organic ads and are not yet
   * highlighted, so entries filled by an earlier call are skipped. Example: pageSize 10,
   * currentPage 2 and 25 entries give indexes 20 to 24; a negative currentPage is treated as 0.
   */
  public final void loadPageEntityDetails(SignInResult result){
    Intent i = host.getIntent();
    CommonSearchResultContainer container = i.getParcelableExtra(IntentExtraKey.searchResultContainer.name());
    if (container != null) {
      ArrayList<CommonSearchResult> list = container.entityResults;
      if (list != null && !list.isEmpty()) {
        ArrayList<String> entityIds = new ArrayList<String>(list.size());
        int pageNo = container.currentPage>=0?container.currentPage:0;
        int pageSize = SearchConfig.getInstance().getPageSize();
        int dataStart = pageNo * pageSize;
        int dataEnd =(pageNo + 1) * pageSize;
        // The last page may be short, so the end is clamped to the list size.
        if(dataEnd > list.size()){
          dataEnd = list.size();
        }
        for (int index = dataStart; index < dataEnd; index++) {
          CommonSearchResult cSearchResult = list.get(index);
          if (cSearchResult.isEntityResultWithOrganicAds()) {
            Entity e = cSearchResult.toEntity();
            if (e != null) {
              String id = e.entityId;
              if (!e.highlighted) {
                entityIds.add(id);
              }
            }
          }
        }

        // When every entry on the page is already highlighted, no request is sent.
        if (!entityIds.isEmpty()) {
          try {
            EntityDetailRequest entityRequest = new EntityDetailRequest();
            entityRequest.context = ContextManager.getInstance().getServiceContext("EntityDetail", false);
            entityRequest.entityIds.addAll(entityIds);
            EntityDetailResponse entityResponse = ServiceLocator.getInstance().getEntityService().fetchEntityDetails(entityRequest);
            
            int status = entityResponse.status.statusCode;
            if (status == ResponseStatus2.OK.value() || status == ResponseStatus2.PartialSuccess.value()) {
              ArrayList<EntityDetail> resultList = entityResponse.entityDetails;
              if (resultList != null && list != null && !list.isEmpty()) {
                // Each returned detail is matched by entity id against the page's entries; the
                // match gets the facets and the highlighted flag.
                for (EntityDetail detail : resultList) {
                  Entity eDetail = detail.entity;

                  String entityId = eDetail.entityId;

                  for (int index = dataStart; index < dataEnd; index++) {
                    Entity e = list.get(index).toEntity();
                    if (e != null && entityId.equals(e.entityId)) {
                      e.facet = eDetail.facet;
                      e.availableFacets = eDetail.availableFacets;
                      e.highlighted = true;
                      break;
                    }
                    dataStart++;
                  }
                }
              }
            } else {
              if (status == ResponseStatus2.UnknownEntity.value()) {
                Logger.log(LogPriority.debug, getClass(), "Entity service status " + entityResponse.status.statusCode);
              } else {
                result.setStatus(ResultCode.SERVICE_ERROR, entityResponse.status);
              }
            }
          } catch (EntityException2 e) {
            // Only EntityException2 is caught here; it sets the network error message.
            result.message = host.getString(R.string.commonNetworkException);
          }
        }
      }
    }
  }
  
  /**
   * True only for category ids 702, 703, 704 and 705, compared ignoring case; a null id gives
   * false.
   */
  private static boolean isGasCategory(CategoryNode category){
    boolean result = false;
    if (category.categoryId != null
        && (category.categoryId.equalsIgnoreCase("702")
            || category.categoryId.equalsIgnoreCase("703")
            || category.categoryId.equalsIgnoreCase("704") || category.categoryId
            .equalsIgnoreCase("705"))) {
      return true;
    }
    return result;
  }
  
  /**
   * Publishes a cached gas page the way a normal search publishes its response: converts the
   * cached results into the result-list extra, copies hasMore and the page token, appends the list
   * to the container and stores the container back in the intent. A null gasTypeResult does
   * nothing.
   */
  private void applyGasResult(CommonSearchResultContainer container, Intent i, GasTypeResult gasTypeResult){
    if (gasTypeResult != null) {
      ArrayList<CommonSearchResult> list = new ArrayList<CommonSearchResult>();
      CommonSearchResults.addSearchResults(list, gasTypeResult.searchResults);
      
      if (container == null) {
        CommonSearchResultContainerBuilder b = new CommonSearchResultContainerBuilder();
        container = b.build();
        i.putExtra(IntentExtraKey.searchResultContainer.name(), container);
      }
      
      container.hasMore = gasTypeResult.hasMore;
      // collectResultList reads this extra back, so it has to be written before that call.
      i.putParcelableArrayListExtra(SearchExtraKey.commonSearchResultList.name(), list);
      
      if (gasTypeResult != null && gasTypeResult.pageToken != null) {
        container.nextPageToken = gasTypeResult.pageToken;
      }

      // For OneboxActivity hosts the container's entities are cleared before the append.
      if (host instanceof OneboxActivity) {
        container.clearEntities();
      }

      ArrayList<CommonSearchResult> commonList = collectResultList(container, i);

      CategoryNode category = (CategoryNode) i.getParcelableExtra(IntentExtraKey.searchCategory.name());
      if (commonList != null) {
        container.append(commonList, category);
      }

      // Stores the container under the same key, including when it was created above.
      i.putExtra(IntentExtraKey.searchResultContainer.name(), container);
    }
  }
  
  /**
   * Appends the intent's result list to the shared container after numbering organic-ad positions.
   * The assert only runs when Java assertions are enabled, so the null check is what actually
   * handles a missing container.
   */
  private CommonSearchResultContainer refreshSearchResults() {
    Intent i = host.getIntent();
    CommonSearchResultContainer container =
        i.getParcelableExtra(IntentExtraKey.searchResultContainer.name());

    assert (container != null);

    if (container != null) {
      if (host instanceof OneboxActivity) {
        container.clearEntities();
      }

      ArrayList<CommonSearchResult> commonList = collectResultList(container, i);

      CategoryNode category = (CategoryNode) i.getParcelableExtra(IntentExtraKey.searchCategory.name());
      if (commonList != null) {
        container.append(commonList, category);
      }
    }

    return container;
  }

  /**
   * Returns the intent's result list, or null when it or the container is absent, after giving
   * each entry with organic ads a consecutive position from the container's last organic-ad
   * position. Example: start 5 and entries X (with ads), Y (without), Z (with) gives X=5 and Z=6.
   */
  private static ArrayList<CommonSearchResult> collectResultList(CommonSearchResultContainer container, Intent i) {
    ArrayList<CommonSearchResult> result = null;

    if (null != container) {
      int pos = container.getLastOrganicAdPosition();
      result = i.getParcelableArrayListExtra(SearchExtraKey.commonSearchResultList.name());

      if (result != null && !result.isEmpty()) {
        for (CommonSearchResult r : result) {
          if (r.isEntityResultWithOrganicAds()) {
            EntityResultWithOrganicAds entityResultWithOrganicAds = (EntityResultWithOrganicAds) r.payload;
            entityResultWithOrganicAds.position = pos;

            pos++;
          }
        }
      }
    }

    return result;
  }
  
  /**
   * Fills an entity search request from the intent and category, and registers host in
   * PendingSearchHolder before anything else.
   */
  private void fillSearchRequest(Intent i, int offset, EntitySearchRequest req,
      CategoryNode category, CommonSearchResultContainer container, int searchLimit) {
    PendingSearchHolder.state.setActivity(host);
    LatLon center = new LatLon();
    Entity anchorLocation =
        i.getParcelableExtra(SearchExtraKey.searchAnchorLocation.name());
    // An anchor entity in the intent takes precedence over the device location as the search
    // center.
    if (anchorLocation != null) {
      center.lat = anchorLocation.location.lat;
      center.lon = anchorLocation.location.lon;
    } else {
      Location currentLoc =
          LocationService.getInstance().getLocation();
      center.lat = currentLoc.getLatitude();
      center.lon = currentLoc.getLongitude();
    }
    req.currentLocation = center;
    req.context = ContextManager.getInstance().getServiceContext("EntitySearch", false);
    String categoryId = category.categoryId;
    // A category id makes this a category search; the category's free-text searchQuery is used
    // only when the id is empty.
    if (!TextUtils.isEmpty(categoryId)) {
      ArrayList<String> categories = new ArrayList<String>();
      categories.add(categoryId);
      req.categories = categories;
    } else {
      req.query = category.searchQuery;
    }

    req.offset = offset;

    req.limit = searchLimit;
    // A non-empty searchRankBy extra overrides the service default; gas searches replace it with
    // DISTANCE afterwards.
    String rankBy = i.getStringExtra(SearchExtraKey.searchRankBy.name());
    if ((rankBy != null) && (rankBy.length() > 0))
      req.rankBy = rankBy;

    // The pagination token is sent only for follow-up pages; offset 0 always starts a fresh
    // search.
    if (offset > 0 && container != null) {
      req.paginationContext = container.nextPageToken;
    }

    req.routePoints = i.getParcelableArrayListExtra(SearchExtraKey.searchRoutePoints.name());
  }

  /**
   * Sends a one-result, price-ranked copy of req for gas categories and returns its response;
   * other categories send nothing and get null. A non-OK status sets SERVICE_ERROR and returns
   * null; EntityException2 sets the network message and also returns null. The copy shares req's
   * context, category list and route points.
   */
  private EntitySearchResponse requestCheapestGas(EntitySearchRequest req, CategoryNode category,
      SignInResult result) {
    EntitySearchResponse resp = null;
    EntitySearchRequest cheapestReq = null;
    try {
      if (isGasCategory(category)) {
        cheapestReq = new EntitySearchRequest();
        cheapestReq.currentLocation = req.currentLocation;
        cheapestReq.context = req.context;
        cheapestReq.categories = req.categories;
        cheapestReq.query = req.query;
        // Same offset as the main request, which is 0 at the only call site.
        cheapestReq.offset = req.offset;
        cheapestReq.routePoints = req.routePoints;
        cheapestReq.rankBy = "PRICE";
        cheapestReq.limit = 1;
      }

      if (cheapestReq != null) {
        resp = ServiceLocator.getInstance().getEntityService().search(cheapestReq);

        if (resp.status.status != com.fenvovel.scout.service.module.entity.vo
            .ResponseStatus2.OK.value()) {
          result.setStatus(ResultCode.SERVICE_ERROR, resp.status);
          return null;
        }
      }
    } catch (EntityException2 e) {
      Logger.log(LogPriority.warn, getClass(), "sendGasCheapestRequest", e);
      result.message = host.getString(R.string.commonNetworkException);
    } 
    return resp;
  }
  
  /**
   * Forwards results to AnalyticsLogger with the searchRequestId extra read as a string, which is
   * null when the extra is absent.
   */
  public static void logSearchResults(Intent i, int offset, EntityEventType event, AdActionType actionType, String details, ArrayList<CommonSearchResult> results) {
    String requestId = i.getStringExtra(IntentExtraKey.searchRequestId.name());
    AnalyticsLogger.logSearchResults(results, offset, event, actionType, details, requestId);
  }

  /**
   * Single-result form of logSearchResults, with the same request id lookup.
   */
  public static void logSearchResult(Intent i, int offset, EntityEventType event, AdActionType actionType, String details,
      CommonSearchResult result) {
    String requestId = i.getStringExtra(IntentExtraKey.searchRequestId.name());
    AnalyticsLogger.logSearchResult(result, offset, event, actionType, details, requestId);
  }
  
  /**
   * Asks the ad service for organic ads covering every entity in the stored entity search response
   * and attaches them to the result list in the intent. Nothing is sent when the response or its
   * result list is missing or empty. A non-OK status sets ADS_ERROR with the entity search status.
   */
  private void requestOrganicAds(SignInResult result) {
    Intent i = host.getIntent();
    EntitySearchResponse entitySearchResponse = i.getParcelableExtra(SearchResponseType.entitySearchResponse.name());
    assert(null != entitySearchResponse);
    if (null != entitySearchResponse) {
      ArrayList<SearchResult> entityResults = entitySearchResponse.searchResults;
      if (null != entityResults && 0 != entityResults.size()) {
        ArrayList<String> entityIDs = new ArrayList<String>();
        // Ids keep the order of the search results.
        for (SearchResult r : entityResults) {
          entityIDs.add(r.entity.entityId);
        }

        OrganicAdsRequest req = new OrganicAdsRequest();
        try {
          ServiceContext context = ContextManager.getInstance().getServiceContext("OrganicAds", false);
          req.context = context;
          req.entityIds = entityIDs;

          JSONObject eventAttributes = new JSONObject();

          OrganicAdsResponse resp = ServiceLocator.getInstance().getAdService().fetchOrganicAds(req);
          Logger.log(LogPriority.debug, getClass(), "Organic Ads search for entities: service response status " + resp.status);
          int statusCode;
          // statusCode is assigned inside the condition so the event below logs it for both
          // outcomes.
          if ((statusCode = resp.status.statusCode) == AdStatus.OK.value()) {
            eventAttributes.put("ads-count", resp.results.size());

            // The ads are attached to the result list read from the intent, which the category
            // search wrote.
            ArrayList<CommonSearchResult> commonList = i.getParcelableArrayListExtra(SearchExtraKey.commonSearchResultList.name());
            CommonSearchResults.attachOrganicAds(commonList, resp);
          } else {
            result.setStatus(ResultCode.ADS_ERROR, entitySearchResponse.status);
            eventAttributes.put("ads-count", 0);
          }

          // The joined ids are logged for both outcomes, alongside the ads count set above.
          eventAttributes.put("entity_ids", Joiner.join(entityIDs, ","));

          ServiceEventBuilder b = new ServiceEventBuilder();
          b.serviceContext = context;
          b.domain = LogDomain.ads;
          b.statusCode = statusCode;
          b.attributes = eventAttributes;
          b.source = "Scout";
          b.duration = resp.elapsedTime;

          EventLogger.logEvent(b.build());
        } catch (AdServiceException e) {
          Logger.log(LogPriority.warn, getClass(), "buildOrganicAdsRequest", e);
          result.message = host.getString(R.string.commonNetworkException);
        } catch (JSONException e) {
          Logger.log(LogPriority.error, getClass(), "buildOrganicAdsRequest", e);
        } 
      }
    }
  }

}
