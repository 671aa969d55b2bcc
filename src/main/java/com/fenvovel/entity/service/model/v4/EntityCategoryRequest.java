package com.fenvovel.entity.service.model.v4;


/**
 * The category tree.
 */
public class EntityCategoryRequest extends EntityRequest {
}
