/*
 * Reverse geocoding request: the location to resolve and an intent, plus the same address-line and
 * hidden-element options as the detail and search requests.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.GeoPoint;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Reverse geocoding of a location.
 */
@Getter
@Setter
public class EntityRgcRequest extends EntityRequest {
    private AddressLine addressLine;

    private List<String> addressHiddenElement;

    private GeoPoint location;

    private Intent intent;

}
