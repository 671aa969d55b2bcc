/*
 * Category discovery answer: the common status fields plus the categories found, as common
 * Category objects.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.Category;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Answer of a category discovery.
 */
@Getter
@Setter
public class EntityDiscoverCategoryResponse extends EntityResponseBasic {
    private List<Category> results;

}
