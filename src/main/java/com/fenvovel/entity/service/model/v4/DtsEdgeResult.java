/*
 * Wraps one DtsEdge, which is nested under "edge" in JSON.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * An edge of a driving search answer.
 */
@Getter
@Setter
public class DtsEdgeResult {
    private DtsEdge edge;

}
