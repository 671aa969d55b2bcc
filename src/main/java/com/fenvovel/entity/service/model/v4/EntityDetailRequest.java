/*
 * Detail request for a list of entity ids, adding address-line options, hidden address elements, a
 * date, a context and the wanted facets to the common request fields.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.Date;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Details of entities by id.
 */
@Getter
@Setter
public class EntityDetailRequest extends EntityRequest {
    private AddressLine addressLine;

    private List<String> addressHiddenElement;

    private List<String> entityIds;

    private EntityDetailLevel detailLevel;

    private Date date;

    private String context;

    private List<String> facets;

}
