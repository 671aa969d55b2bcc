/*
 * Suggestion request: the typed query, a location, a result limit and a suggestion intent.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import lombok.Getter;
import lombok.Setter;

/**
 * Suggestions for a typed query.
 */
@Getter
@Setter
public class EntitySuggestionRequest extends EntityRequest {
    private String query;

    private GeoPoint location;

    private Integer limit;

    private SuggestionIntent intent;

}
