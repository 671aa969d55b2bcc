/*
 * Driving search answer: the entities found along the route and the results per edge.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a driving search.
 */
@Getter
@Setter
public class EntityDtsResponse extends EntityResponseBasic {
    private List<Entity> entityResults;

    private List<DtsEdgeResult> edgeResults;

}
