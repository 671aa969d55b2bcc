/*
 * Turns the app's entity search, fallback, detail, suggestion and driving-search requests into the
 * remote entity service's v4 request models, calls that service, and hands each reply to the
 * matching app-level response type. It is a single shared instance of an EntityServiceProvider
 * subclass. Each public method obtains a service from createService() on every call and copies the
 * user id from AppPrefs into the outgoing request. Each one also passes the caller's
 * ServiceContext through toServiceContext. search and searchFallback check whether createService()
 * returned null and, if so, build an UnknownError response locally instead of calling out.
 */
package com.fenvovel.scout.service.module.entity;

import com.fenvovel.entity.bindings.android.EntityService;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.service.model.v4.DtsRoute;
import com.fenvovel.entity.service.model.v4.EntityDetailLevel;
import com.fenvovel.entity.service.model.v4.EntityDetailResponse;
import com.fenvovel.entity.service.model.v4.EntityDtsResponse;
import com.fenvovel.entity.service.model.v4.EntityRgcRequest;
import com.fenvovel.entity.service.model.v4.EntitySuggestionRequest;
import com.fenvovel.entity.service.model.v4.Intent;
import com.fenvovel.entity.service.model.v4.SortType;
import com.fenvovel.entity.service.model.v4.SuggestionIntent;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.ServiceContext;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.scout.data.store.AppPrefs;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.DrivingSearchRequest;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.DrivingSearchResponse;
import com.fenvovel.scout.service.module.entity.vo.DrivingSearch.SearchEdge;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsRequest;
import com.fenvovel.scout.service.module.entity.vo.EntitySuggestionsResponse;
import com.fenvovel.scout.service.module.entity.vo.SearchScope;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;
import com.fenvovel.scout.service.module.entity.vo.v4.EntityConverter;

import java.util.ArrayList;

public final class EntityRemoteService extends EntityServiceProvider {
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking and always returns
	 * this same object.
	 */
	private static final EntityRemoteService instance = new EntityRemoteService();

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private EntityRemoteService() {}

	public final static EntityRemoteService getInstance() {
		return instance;
	}
	
	@Override
	public final EntitySearchResponse search(EntitySearchRequest searchRequest) {
		// Called before any field of searchRequest is read, so whatever it sets is already visible
		// to the mapping below.
		searchRequest.copyAliasesToFields();
		com.fenvovel.entity.service.model.v4.EntitySearchResponse response;
		EntitySearchResponse result;
		EntityService service = createService();
		
		if (service != null) {
			com.fenvovel.entity.service.model.v4.EntitySearchRequest entitySearchRequest = new com.fenvovel.entity.service.model.v4.EntitySearchRequest();
	        entitySearchRequest.setUserId(AppPrefs.getInstance().getUserId());

	        SortType sort;
	        
			// A first page (offset zero or less) or a request with no pagination context is built
			// in full from query, location, routes, categories, paging, sort, radius and intent. A
			// later page that has a context sends only that context and leaves the other fields
			// unset. Example: offset 20 with a non-null context takes the else branch. Offset 20
			// with a null context rebuilds the full request, and offset 0 with a context is also
			// rebuilt in full.
			if ((searchRequest.offset <= 0 || searchRequest.paginationContext == null)) {
				entitySearchRequest.setQuery(searchRequest.query);

	        	if (searchRequest.currentLocation != null) {
	    			entitySearchRequest.setLocation(new com.fenvovel.entity.service.model.common.GeoPoint(
	    					searchRequest.currentLocation.lat, searchRequest.currentLocation.lon));
	    		}

	        	// Stays null when routePoints is null or empty, so setRoutes then receives null
	        	// rather than an empty list.
	        	ArrayList<com.fenvovel.entity.service.model.common.GeoPoint> geoPoints = null;
	        	
	    		if (searchRequest.routePoints != null && !searchRequest.routePoints.isEmpty()) {
		        	// Sized to the number of route points; each LatLon becomes one GeoPoint, and
		        	// the input order is kept.
		        	geoPoints = new ArrayList<com.fenvovel.entity.service.model.common.GeoPoint>(searchRequest.routePoints.size());
	    			
		    		for (LatLon latLon : searchRequest.routePoints) {
		    			geoPoints.add(new com.fenvovel.entity.service.model.common.GeoPoint(latLon.lat, latLon.lon));
		    		}	    			
	    		}
	    		
	    		entitySearchRequest.setRoutes(geoPoints);
	        	entitySearchRequest.setCategories(searchRequest.categories);
	        	entitySearchRequest.setOffset(searchRequest.offset);
	        	entitySearchRequest.setLimit(searchRequest.limit);
	        	
	        	Intent intent;
	        	
	        	// Maps rankBy case-insensitively to a SortType. "DISTANCE" gives distance and
	        	// "Price" gives price. Null, "best_match" or any other text gives best_match.
	        	if (searchRequest.rankBy != null && !searchRequest.rankBy.equalsIgnoreCase(SortType.best_match.name())) {
	        		if (searchRequest.rankBy.equalsIgnoreCase(SortType.distance.name())) {
	        			sort = SortType.distance;
	        		} else if (searchRequest.rankBy.equalsIgnoreCase(SortType.price.name())) {
	        			sort = SortType.price;
	        		} else {
	        			sort = SortType.best_match;
	        		}
	        	} else {
	        		sort = SortType.best_match;
	        	}

	        	entitySearchRequest.setSort(sort);
	        	entitySearchRequest.setRadius(searchRequest.radius);

	        	// searchIntent must be non-null, because switching on a null enum throws
	        	// NullPointerException. Only SearchIntent_Recommend maps to recommendation;
	        	// SearchIntent_Around and every other value map to around.
	        	switch (searchRequest.searchIntent) {
				case SearchIntent_Around:
					intent = Intent.around;
					break;
				case SearchIntent_Recommend:
						intent = Intent.recommendation;
					break;
	        	default:
					intent = Intent.around;
					break;
				}

	        	entitySearchRequest.setIntent(intent);
			} else {
				entitySearchRequest.setContext(searchRequest.paginationContext);
			}
			
			// The v4 response is passed to the EntitySearchResponse constructor whatever its
			// status, so any error the service reports is carried in the returned object.
			response = service.search(entitySearchRequest, toServiceContext(searchRequest.context));
			result = new EntitySearchResponse(response);
        } else {
			// With no service, no remote call is made; the caller gets an otherwise empty response
			// whose status holds UnknownError's value.
			result = new EntitySearchResponse();
			result.status = new ServiceStatus();
			result.status.status = ResponseStatus2.UnknownError.value();
		}

		return result;
	}
	
	/**
	 * Replaces a keyword search with a reverse-geocode (rgc) lookup of the request's current
	 * location. It sends only the user id and that location, and ignores query, categories, paging
	 * and sort. currentLocation must be non-null here, because its lat and lon are read without a
	 * check. The single detail reply is wrapped through EntitySearchResponse's constructor that
	 * takes an EntityDetailResponse.
	 */
	@Override
	public final EntitySearchResponse searchFallback(EntitySearchRequest searchRequest) {
		EntitySearchResponse result;
		EntityService service = createService();
		
		if (service != null) {
	        EntityRgcRequest entitySearchRequest = new EntityRgcRequest();
	        entitySearchRequest.setUserId(AppPrefs.getInstance().getUserId());
		
	        entitySearchRequest.setLocation(new com.fenvovel.entity.service.model.common.GeoPoint(searchRequest.currentLocation.lat, searchRequest.currentLocation.lon));

			EntityDetailResponse entityDetailResponse = service.rgc(entitySearchRequest, toServiceContext(searchRequest.context));
			result = new EntitySearchResponse(entityDetailResponse);
        } else {
			result = new EntitySearchResponse();
			result.status = new ServiceStatus();
			result.status.status = ResponseStatus2.UnknownError.value();
		}

		return result;
	}

	/**
	 * Fetches detail for the given entity ids at the full detail level. When entityIds is null or
	 * empty, no ids are set on the outgoing request.
	 */
	@Override
	public final com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse getDetail(EntityDetailRequest detailRequest) {
		EntityService service = createService();
        com.fenvovel.entity.service.model.v4.EntityDetailRequest entityDetailRequest = new com.fenvovel.entity.service.model.v4.EntityDetailRequest();
        long startTime = System.currentTimeMillis();
        
		entityDetailRequest.setUserId(AppPrefs.getInstance().getUserId());
		
		if (detailRequest.entityIds != null && !detailRequest.entityIds.isEmpty()) {
			entityDetailRequest.setEntityIds(detailRequest.entityIds);
		}
        
		// Full detail with no facet list. The fallback and cached variants below do the opposite:
		// each names one facet and sets no detail level.
		entityDetailRequest.setDetailLevel(EntityDetailLevel.full);

		com.fenvovel.entity.service.model.v4.EntityDetailResponse response = service.detail(entityDetailRequest, toServiceContext(detailRequest.context));
		return new com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse(response);
	}

	/**
	 * Asks only for the "theater" facet of the given entity ids and passes the request date
	 * through when one is given. It sets no detail level, unlike getDetail.
	 */
	@Override
	public final com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse getDetailFallback(EntityDetailRequest detailRequest) {
		EntityService service = createService();
        com.fenvovel.entity.service.model.v4.EntityDetailRequest entityDetailRequest = new com.fenvovel.entity.service.model.v4.EntityDetailRequest();
        
		entityDetailRequest.setUserId(AppPrefs.getInstance().getUserId());
		
		if (detailRequest.entityIds != null && !detailRequest.entityIds.isEmpty()) {
			entityDetailRequest.setEntityIds(detailRequest.entityIds);
		}
        
		ArrayList<String> facets = new ArrayList<String>(1);
		
		facets.add("theater");
		
        entityDetailRequest.setFacets(facets);
        
        // The date is set only when requestDate is non-null; otherwise the field stays at whatever
        // the new request object holds.
        if (detailRequest.requestDate != null) {
        	entityDetailRequest.setDate(detailRequest.requestDate);
        }

		com.fenvovel.entity.service.model.v4.EntityDetailResponse response = service.detail(entityDetailRequest, toServiceContext(detailRequest.context));
		return new com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse(response);
	}

	/**
	 * Built the same way as getDetailFallback, but it asks only for the "rating" facet and never
	 * sets a date.
	 */
	@Override
	public final com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse getDetailCached(EntityDetailRequest detailRequest) {
		EntityService service = createService();
        com.fenvovel.entity.service.model.v4.EntityDetailRequest entityDetailRequest = new com.fenvovel.entity.service.model.v4.EntityDetailRequest();
        
		entityDetailRequest.setUserId(AppPrefs.getInstance().getUserId());
		
		if (detailRequest.entityIds != null && !detailRequest.entityIds.isEmpty()) {
			entityDetailRequest.setEntityIds(detailRequest.entityIds);
		}
        
		ArrayList<String> facets = new ArrayList<String>(1);
		
		facets.add("rating");
		
        entityDetailRequest.setFacets(facets);

		com.fenvovel.entity.service.model.v4.EntityDetailResponse response = service.detail(entityDetailRequest, toServiceContext(detailRequest.context));
		return new com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse(response);
	}

	/**
	 * Builds a suggestion request from the keyword, the current location and the limit.
	 * currentLocation must be non-null, because its lat and lon are read directly.
	 */
	@Override
	public final EntitySuggestionsResponse suggest(EntitySuggestionsRequest suggestsRequest) {
		EntityService service = createService();
		EntitySuggestionRequest entitySuggestionRequest = new EntitySuggestionRequest();
		
	    entitySuggestionRequest.setUserId(AppPrefs.getInstance().getUserId());
        entitySuggestionRequest.setLocation(new com.fenvovel.entity.service.model.common.GeoPoint(
        		suggestsRequest.currentLocation.lat, suggestsRequest.currentLocation.lon));
        entitySuggestionRequest.setLimit(suggestsRequest.limit);
        entitySuggestionRequest.setQuery(suggestsRequest.keyword);
        
        // The CITYSTATE scope asks for city suggestions. Every other scope, including a null
        // suggestionType, asks for suggestions around the location.
        if (suggestsRequest.suggestionType == SearchScope.CITYSTATE) {
        	entitySuggestionRequest.setIntent(SuggestionIntent.city);
        } else {
        	entitySuggestionRequest.setIntent(SuggestionIntent.around);
        }
		
		com.fenvovel.entity.service.model.v4.EntitySuggestionResponse response = service.suggestions(entitySuggestionRequest, toServiceContext(suggestsRequest.context));
		return new EntitySuggestionsResponse(response);
	}
	
    /**
     * Searches along a driving route by category and brand. The location is converted by
     * EntityConverter.toGeoPoint. Limit, offset, request id (rid) and the current locale from
     * AppPrefs are copied into the request unchanged.
     */
    @Override
    public final DrivingSearchResponse drivingSearch(DrivingSearchRequest searchRequest) {
        searchRequest.copyAliasesToFields();
        EntityService service = createService();
        
        com.fenvovel.entity.service.model.v4.EntityDtsRequest entityDtsRequest = new com.fenvovel.entity.service.model.v4.EntityDtsRequest();
        
        entityDtsRequest.setUserId(AppPrefs.getInstance().getUserId());
        entityDtsRequest.setLocation(EntityConverter.toGeoPoint(searchRequest.location));
        entityDtsRequest.setCategory(searchRequest.category);
        entityDtsRequest.setBrand(searchRequest.brand);

        // Remains null when the request has no route, and setRoute then receives null.
        DtsRoute dtsRoute = null;

        if (searchRequest.route != null) {
            dtsRoute = new DtsRoute();
            
            // The map data version, map source and region come from the properties held by
            // EntityConfigHolder, not from the request. The route is therefore tagged with the
            // configured map data.
            dtsRoute.setDataVersion(EntityConfigHolder.getInstance().properties.getProperty("service.map.cloud.map.version"));
            dtsRoute.setMapSource(EntityConfigHolder.getInstance().properties.getProperty("service.map.cloud.map.dataSet"));
            dtsRoute.setRegion(EntityConfigHolder.getInstance().properties.getProperty("service.map.cloud.map.region"));

            // A route whose edges are null is still sent, carrying version, source and region but
            // no edges. Otherwise each SearchEdge becomes one DtsEdge via
            // DrivingSearchRequest.toDtsEdge, and the order is kept.
            if (searchRequest.route.edges != null) {
                for (SearchEdge searchEdge : searchRequest.route.edges) {
                    dtsRoute.addEdge(DrivingSearchRequest.toDtsEdge(searchEdge));
                }
            }            
        }
        
        entityDtsRequest.setRoute(dtsRoute);
        entityDtsRequest.setLimit(searchRequest.limit);
        entityDtsRequest.setOffset(searchRequest.offset);
        entityDtsRequest.setLocale(AppPrefs.getInstance().getCurrentLocale());
        entityDtsRequest.setRequestId(searchRequest.rid);
        
        EntityDtsResponse response = service.drivingSearch(entityDtsRequest, EntityRemoteService.toServiceContext(searchRequest.context));
        return new DrivingSearchResponse(response);
    }

    /**
     * Builds a fresh EntityServiceContext for every call and stores the app's ServiceContext in it
     * as the additional context, passing the argument to setAdditionalContext as given.
     */
    private static EntityServiceContext toServiceContext(ServiceContext context) {
		EntityServiceContext result = new EntityServiceContext();
		
		result.setAdditionalContext(context);
		
		return result;
	}
}
