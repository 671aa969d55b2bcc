/*
 * Answer metadata, which holds only the query resolution.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * Metadata of an answer.
 */
@Getter
@Setter
public class Metadata {
    private QueryResolution queryResolution;

}
