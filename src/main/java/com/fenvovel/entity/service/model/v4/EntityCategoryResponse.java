package com.fenvovel.entity.service.model.v4;


/**
 * Answer of a category request.
 */
public class EntityCategoryResponse extends EntityResponseBasic {
}
