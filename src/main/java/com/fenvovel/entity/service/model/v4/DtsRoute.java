/*
 * Holds a route's data version, map source, region and edges, with the edges kept in the order
 * they were added.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * The route a driving search searches along.
 */
@Getter
@Setter
public class DtsRoute {
    private String dataVersion;

    private String mapSource;

    private String region;

    private List<DtsEdge> edges;

    /**
     * Creates the list lazily; edges keep the order of the calls, and a null edge is added as it
     * is.
     */
    public void addEdge(DtsEdge edge) {
        if (edges == null) {
            edges = new ArrayList<DtsEdge>();
        }
        edges.add(edge);
    }
}
