/*
 * Brand discovery answer: the common status fields plus the brands found, each as a name-value
 * pair.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.NameValue;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a brand discovery.
 */
@Getter
@Setter
public class EntityDiscoverBrandResponse extends EntityResponseBasic {
    private List<NameValue> results;

}
