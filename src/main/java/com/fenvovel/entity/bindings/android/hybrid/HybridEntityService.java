/*
 * Routes entity-service calls to an embedded (micro) backend or a cloud backend, choosing again on
 * each call from the configuration and the connection state in that call's context. Both backends
 * are built or supplied once at construction and kept for the object's life. The request methods
 * pass the request and context through unchanged and return the chosen backend's response as is,
 * so callers get the same types whichever side answered. Because the choice is made per call, two
 * related calls can be served by different backends if the connection changes between them.
 */
package com.fenvovel.entity.bindings.android.hybrid;

import com.fenvovel.entity.bindings.android.EntityService;
import com.fenvovel.entity.bindings.android.EntityServiceConfig;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.bindings.android.cloud.CloudEntityService;
import com.fenvovel.entity.bindings.android.micro.MicroEntityService;
import com.fenvovel.entity.bindings.android.sf.adapter.SFCloudConnection;
import com.fenvovel.entity.bindings.android.sf.adapter.SFServiceContextAdapter;
import com.fenvovel.entity.service.model.v4.EntityActionReportingRequest;
import com.fenvovel.entity.service.model.v4.EntityActionReportingResponse;
import com.fenvovel.entity.service.model.v4.EntityCategoryRequest;
import com.fenvovel.entity.service.model.v4.EntityCategoryResponse;
import com.fenvovel.entity.service.model.v4.EntityDetailRequest;
import com.fenvovel.entity.service.model.v4.EntityDetailResponse;
import com.fenvovel.entity.service.model.v4.EntityDiscoverBrandRequest;
import com.fenvovel.entity.service.model.v4.EntityDiscoverBrandResponse;
import com.fenvovel.entity.service.model.v4.EntityDiscoverCategoryRequest;
import com.fenvovel.entity.service.model.v4.EntityDiscoverCategoryResponse;
import com.fenvovel.entity.service.model.v4.EntityDtsFilterRequest;
import com.fenvovel.entity.service.model.v4.EntityDtsFilterResponse;
import com.fenvovel.entity.service.model.v4.EntityDtsRequest;
import com.fenvovel.entity.service.model.v4.EntityDtsResponse;
import com.fenvovel.entity.service.model.v4.EntityExitSearchRequest;
import com.fenvovel.entity.service.model.v4.EntityExitSearchResponse;
import com.fenvovel.entity.service.model.v4.EntityGroupSearchRequest;
import com.fenvovel.entity.service.model.v4.EntityGroupSearchResponse;
import com.fenvovel.entity.service.model.v4.EntityRgcRequest;
import com.fenvovel.entity.service.model.v4.EntitySearchRequest;
import com.fenvovel.entity.service.model.v4.EntitySearchResponse;
import com.fenvovel.entity.service.model.v4.EntitySuggestionRequest;
import com.fenvovel.entity.service.model.v4.EntitySuggestionResponse;
import com.fenvovel.entity.service.model.v4.EntityVersionResponse;
import com.fenvovel.entity.service.model.v4.EntityWordSuggestionRequest;
import com.fenvovel.entity.service.model.v4.EntityWordSuggestionResponse;
import com.fenvovel.foundation.vo.ConnectionType;

public class HybridEntityService implements EntityService {

	/**
	 * Creates both backends from the same config, the cloud one over a new SFCloudConnection. Both
	 * exist even when embedded data is never available.
	 */
	public HybridEntityService(EntityServiceConfig config) {
		this.serviceConfig = config;
		cloudEntityService = new CloudEntityService(new SFCloudConnection(), config);
		microEntityService = new MicroEntityService(config);
	}

	/**
	 * Takes ready-made backends. The config is still needed, because the routing reads it on each
	 * call.
	 */
	public HybridEntityService(EntityServiceConfig config, CloudEntityService cloudService, MicroEntityService microService) {
		this.serviceConfig = config;
		this.cloudEntityService = cloudService;
		this.microEntityService = microService;
	}

	private EntityService getEntityService(EntityServiceContext context) {
		// Embedded data is a hard requirement: without it the cloud backend is used even offline.
		// With it, the embedded backend wins if the context reports Offline or the config prefers
		// embedded search. The && short-circuit skips the connection check when embedded data is
		// absent.
		boolean isMicroServiceAvailable = serviceConfig.isEmbeddedDataAvailable()
				&& ((SFServiceContextAdapter.getInternetConnectionType(context) == ConnectionType.Offline) || serviceConfig
						.isEmbeddedSearchPreferred());

		// Example: embedded data present, online and no preference gives the cloud backend. The
		// same setup while offline gives the micro backend.
		return isMicroServiceAvailable ? microEntityService : cloudEntityService;
	}

	@Override
	public EntityActionReportingResponse action(EntityActionReportingRequest request,
			EntityServiceContext context) {
		return getEntityService(context).action(request, context);
	}

	@Override
	public EntityCategoryResponse categories(EntityCategoryRequest request, EntityServiceContext context) {
		return getEntityService(context).categories(request, context);
	}

	@Override
	public EntityDetailResponse detail(EntityDetailRequest request, EntityServiceContext context) {
		return getEntityService(context).detail(request, context);
	}

	@Override
	public EntityDtsFilterResponse drivingFilterSearch(EntityDtsFilterRequest request,
			EntityServiceContext context) {
		return getEntityService(context).drivingFilterSearch(request, context);
	}

	@Override
	public EntityVersionResponse version() {
		return null;
	}

	@Override
	public EntityExitSearchResponse exitSearch(EntityExitSearchRequest request, EntityServiceContext context) {
		return getEntityService(context).exitSearch(request, context);
	}

	@Override
	public EntityDiscoverCategoryResponse discoverCategory(EntityDiscoverCategoryRequest request,
			EntityServiceContext context) {
		return getEntityService(context).discoverCategory(request, context);
	}

	@Override
	public EntityDiscoverBrandResponse discoverBrand(EntityDiscoverBrandRequest request,
			EntityServiceContext context) {
		return getEntityService(context).discoverBrand(request, context);
	}

	@Override
	public EntityWordSuggestionResponse wordSuggestion(EntityWordSuggestionRequest request,
			EntityServiceContext context) {
		return getEntityService(context).wordSuggestion(request, context);
	}

	@Override
	public EntityDtsResponse drivingSearch(EntityDtsRequest request, EntityServiceContext context) {
		return getEntityService(context).drivingSearch(request, context);
	}

	@Override
	public EntityGroupSearchResponse groupSearch(EntityGroupSearchRequest request,
			EntityServiceContext context) {
		return getEntityService(context).groupSearch(request, context);
	}

	@Override
	public EntityDetailResponse rgc(EntityRgcRequest request, EntityServiceContext context) {
		return getEntityService(context).rgc(request, context);
	}

	@Override
	public EntitySearchResponse search(EntitySearchRequest request, EntityServiceContext context) {
		return getEntityService(context).search(request, context);
	}

	@Override
	public EntitySuggestionResponse suggestions(EntitySuggestionRequest request, EntityServiceContext context) {
		return getEntityService(context).suggestions(request, context);
	}

	/**
	 * Read on each routed call to pick a backend. None of these fields is reassigned after
	 * construction.
	 */
	private EntityServiceConfig serviceConfig;
	private CloudEntityService cloudEntityService;
	private MicroEntityService microEntityService;
}
