/*
 * Stand-in for the embedded (offline) entity search engine, which is not part of this build: every
 * call answers with the status SERVICE_UNAVAILABLE, so callers go on as with a failed search.
 */
package com.fenvovel.entity.bindings.android.micro;

import com.fenvovel.entity.bindings.android.EntityService;
import com.fenvovel.entity.bindings.android.EntityServiceConfig;
import com.fenvovel.entity.bindings.android.EntityServiceContext;
import com.fenvovel.entity.bindings.android.helper.EntityServiceStatusHelper;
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
import com.fenvovel.entity.service.model.v4.EntityResponseBasic;
import com.fenvovel.entity.service.model.v4.EntityRgcRequest;
import com.fenvovel.entity.service.model.v4.EntitySearchRequest;
import com.fenvovel.entity.service.model.v4.EntitySearchResponse;
import com.fenvovel.entity.service.model.v4.EntityServiceStatus;
import com.fenvovel.entity.service.model.v4.EntitySuggestionRequest;
import com.fenvovel.entity.service.model.v4.EntitySuggestionResponse;
import com.fenvovel.entity.service.model.v4.EntityVersionResponse;
import com.fenvovel.entity.service.model.v4.EntityWordSuggestionRequest;
import com.fenvovel.entity.service.model.v4.EntityWordSuggestionResponse;

public class MicroEntityService implements EntityService {
    private final EntityServiceConfig config;

    public MicroEntityService(EntityServiceConfig config) {
        this.config = config;
    }

    private <T extends EntityResponseBasic> T unavailable(T response) {
        response.setStatus(EntityServiceStatusHelper.createResponseStatus(EntityServiceStatus.SERVICE_UNAVAILABLE,
                "embedded entity search is not available (data: " + config.getEmbeddedDataPath() + ")"));
        return response;
    }

    @Override
    public EntitySuggestionResponse suggestions(EntitySuggestionRequest request, EntityServiceContext context) {
        return unavailable(new EntitySuggestionResponse());
    }

    @Override
    public EntitySearchResponse search(EntitySearchRequest request, EntityServiceContext context) {
        return unavailable(new EntitySearchResponse());
    }

    @Override
    public EntityWordSuggestionResponse wordSuggestion(EntityWordSuggestionRequest request, EntityServiceContext context) {
        return unavailable(new EntityWordSuggestionResponse());
    }

    @Override
    public EntityDetailResponse detail(EntityDetailRequest request, EntityServiceContext context) {
        return unavailable(new EntityDetailResponse());
    }

    @Override
    public EntityDetailResponse rgc(EntityRgcRequest request, EntityServiceContext context) {
        return unavailable(new EntityDetailResponse());
    }

    @Override
    public EntityCategoryResponse categories(EntityCategoryRequest request, EntityServiceContext context) {
        return unavailable(new EntityCategoryResponse());
    }

    @Override
    public EntityGroupSearchResponse groupSearch(EntityGroupSearchRequest request, EntityServiceContext context) {
        return unavailable(new EntityGroupSearchResponse());
    }

    @Override
    public EntityActionReportingResponse action(EntityActionReportingRequest request, EntityServiceContext context) {
        return unavailable(new EntityActionReportingResponse());
    }

    @Override
    public EntityDtsResponse drivingSearch(EntityDtsRequest request, EntityServiceContext context) {
        return unavailable(new EntityDtsResponse());
    }

    @Override
    public EntityDtsFilterResponse drivingFilterSearch(EntityDtsFilterRequest request, EntityServiceContext context) {
        return unavailable(new EntityDtsFilterResponse());
    }

    @Override
    public EntityExitSearchResponse exitSearch(EntityExitSearchRequest request, EntityServiceContext context) {
        return unavailable(new EntityExitSearchResponse());
    }

    @Override
    public EntityDiscoverCategoryResponse discoverCategory(EntityDiscoverCategoryRequest request, EntityServiceContext context) {
        return unavailable(new EntityDiscoverCategoryResponse());
    }

    @Override
    public EntityDiscoverBrandResponse discoverBrand(EntityDiscoverBrandRequest request, EntityServiceContext context) {
        return unavailable(new EntityDiscoverBrandResponse());
    }

    @Override
    public EntityVersionResponse version() {
        return unavailable(new EntityVersionResponse());
    }
}
