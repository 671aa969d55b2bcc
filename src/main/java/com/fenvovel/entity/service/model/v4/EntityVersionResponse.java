/*
 * Version answer: the status fields plus one version string.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a version request.
 */
@Getter
@Setter
public class EntityVersionResponse extends EntityResponseBasic {
    private String version;

}
