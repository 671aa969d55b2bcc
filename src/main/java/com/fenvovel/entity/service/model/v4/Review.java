/*
 * Reviews grouped by one provider, each review item a name-value pair.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.NameValue;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Reviews of one provider.
 */
@Getter
@Setter
public class Review {
    private String provider;

    private List<NameValue> items;

}
