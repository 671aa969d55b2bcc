package com.fenvovel.entity.service.model.v4;


/**
 * A search of several groups.
 */
public class EntityGroupSearchRequest extends EntityRequest {
}
