/*
 * Result record shared by the detail, search, driving and exit answers: an id and a type plus
 * optional place, address and facet parts, all reached through Lombok accessors.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.Address;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * A place, address or event found by the entity service.
 */
@Getter
@Setter
public class Entity {
    private String id;

    private String newEntityId;

    private EntityType type;

    private Integer distance;

    private EntityPlace place;

    private Address address;

    private Facet facet;

    private List<String> availableFacets;

}
