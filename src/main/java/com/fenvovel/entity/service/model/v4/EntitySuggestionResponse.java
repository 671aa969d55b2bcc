/*
 * Suggestion answer: the status fields plus a list of label-and-query suggestions and the
 * metadata.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a suggestion request.
 */
@Getter
@Setter
public class EntitySuggestionResponse extends EntityResponseBasic {
    private List<Suggestion> results;

    private Metadata metadata;

}
