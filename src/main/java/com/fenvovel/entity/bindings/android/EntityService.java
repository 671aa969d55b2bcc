/*
 * The entity calls. Each takes a typed request plus an EntityServiceContext and returns its own
 * response type, except version, which takes neither. AndroidEntityServiceManager hands out
 * implementations, one for each service kind. No method declares a checked exception, so an
 * EntityException cannot be thrown from these calls, and callers must read the outcome from the
 * returned response.
 */
package com.fenvovel.entity.bindings.android;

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

/**
 * The entity (place and address) service, version 4. Every call answers with a response whose status
 * tells whether it worked.
 */
public interface EntityService {
    /**
     * suggestions and wordSuggestion have separate request and response types, so the two cannot
     * share handling code.
     */
    EntitySuggestionResponse suggestions(EntitySuggestionRequest request, EntityServiceContext context);

    EntitySearchResponse search(EntitySearchRequest request, EntityServiceContext context);

    EntityWordSuggestionResponse wordSuggestion(EntityWordSuggestionRequest request, EntityServiceContext context);

    EntityDetailResponse detail(EntityDetailRequest request, EntityServiceContext context);

    /**
     * rgc returns EntityDetailResponse, the same type as detail, so one reader can handle the
     * answers of both.
     */
    EntityDetailResponse rgc(EntityRgcRequest request, EntityServiceContext context);

    EntityCategoryResponse categories(EntityCategoryRequest request, EntityServiceContext context);

    /**
     * groupSearch has its own response type, separate from search's EntitySearchResponse.
     */
    EntityGroupSearchResponse groupSearch(EntityGroupSearchRequest request, EntityServiceContext context);

    EntityActionReportingResponse action(EntityActionReportingRequest request, EntityServiceContext context);

    /**
     * drivingSearch and drivingFilterSearch also use separate request and response types.
     */
    EntityDtsResponse drivingSearch(EntityDtsRequest request, EntityServiceContext context);

    EntityDtsFilterResponse drivingFilterSearch(EntityDtsFilterRequest request, EntityServiceContext context);

    EntityExitSearchResponse exitSearch(EntityExitSearchRequest request, EntityServiceContext context);

    /**
     * discoverCategory and discoverBrand each have their own request and response types.
     */
    EntityDiscoverCategoryResponse discoverCategory(EntityDiscoverCategoryRequest request, EntityServiceContext context);

    EntityDiscoverBrandResponse discoverBrand(EntityDiscoverBrandRequest request, EntityServiceContext context);

    /**
     * The only call that takes no request and no context.
     */
    EntityVersionResponse version();
}
