/*
 * Detail answer: the common status fields plus the found entities and the metadata on how the
 * query was read.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a detail or reverse geocoding request.
 */
@Getter
@Setter
public class EntityDetailResponse extends EntityResponseBasic {
    private List<Entity> results;

    private Metadata metadata;

}
