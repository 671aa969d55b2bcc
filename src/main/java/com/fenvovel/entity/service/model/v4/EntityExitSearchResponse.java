/*
 * Exit search answer, shaped like the driving search answer: the entities plus the results per
 * edge.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of an exit search.
 */
@Getter
@Setter
public class EntityExitSearchResponse extends EntityResponseBasic {
    private List<Entity> entityResults;

    private List<DtsEdgeResult> edgeResults;

}
