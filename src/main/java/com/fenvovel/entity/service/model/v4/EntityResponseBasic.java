/*
 * Base of every entity answer: a status and an open map of debug values, both set through Lombok
 * setters.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.ResponseStatus;
import java.util.Map;
import lombok.Getter;
import lombok.Setter;

/**
 * Fields every entity service answer has.
 */
@Getter
@Setter
public class EntityResponseBasic {
    private ResponseStatus status;

    private Map<String, Object> debugInfo;

}
