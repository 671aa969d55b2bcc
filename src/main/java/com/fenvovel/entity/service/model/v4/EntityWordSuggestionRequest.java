/*
 * Word completion request: query, intent, location and limit like the suggestion request, plus a
 * wtag string.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import lombok.Getter;
import lombok.Setter;

/**
 * Word completions for a typed query.
 */
@Getter
@Setter
public class EntityWordSuggestionRequest extends EntityRequest {
    private String query;

    private SuggestionIntent intent;

    private GeoPoint location;

    private Integer limit;

    private String wtag;

}
