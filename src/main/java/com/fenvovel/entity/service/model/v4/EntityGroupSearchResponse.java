package com.fenvovel.entity.service.model.v4;


/**
 * Answer of a group search.
 */
public class EntityGroupSearchResponse extends EntityResponseBasic {
}
