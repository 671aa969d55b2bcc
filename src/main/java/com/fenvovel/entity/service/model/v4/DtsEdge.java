/*
 * Describes one route edge: its type, length, speed, shape text, an optional exit sign, and a list
 * of edge ids filled through addEdgeId.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A route edge of a driving search.
 */
@Getter
@Setter
public class DtsEdge {
    private String edgeType;

    private Integer length;

    private DtsExitSign exitSign;

    private Double speed;

    private List<Long> edgeIds;

    private String shape;

    /**
     * Creates the list on the first add, so edgeIds stays null, and is left out of JSON, until an
     * id is added.
     */
    public void addEdgeId(Long edgeId) {
        if (edgeIds == null) {
            edgeIds = new ArrayList<Long>();
        }
        edgeIds.add(edgeId);
    }
}
