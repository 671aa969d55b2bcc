/*
 * Search answer: a page of entities with pagination contexts, a more-results flag, suggestions,
 * metadata and action urls as name-value pairs.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.NameValue;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a search.
 */
@Getter
@Setter
public class EntitySearchResponse extends EntityResponseBasic {
    private List<Entity> results;

    private PaginationContext paginationContext;

    private Boolean hasMore;

    private List<Suggestion> suggestions;

    private Metadata metadata;

    private List<NameValue> actionUrls;

    /** True when the service has more results than this page. */
    public boolean hasMore() {
        // A null flag counts as false, so callers get a primitive; Lombok's getHasMore still
        // returns the raw Boolean, which may be null.
        return Boolean.TRUE.equals(hasMore);
    }
}
