/*
 * Plain holder of a road edge id and its drive and detour distances, read and written through
 * Lombok accessors.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * A road edge an entity is reached from, with the distances.
 */
@Getter
@Setter
public class Edge {
    private String edgeId;

    private Double driveDistance;

    private Double detourDistance;

}
