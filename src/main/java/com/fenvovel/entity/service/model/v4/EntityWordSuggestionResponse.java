/*
 * Word completion answer: the status fields plus the suggestions, with no metadata.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a word suggestion request.
 */
@Getter
@Setter
public class EntityWordSuggestionResponse extends EntityResponseBasic {
    private List<Suggestion> results;

}
