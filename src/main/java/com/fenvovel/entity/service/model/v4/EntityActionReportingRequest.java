package com.fenvovel.entity.service.model.v4;


/**
 * A report of a user action on an entity.
 */
public class EntityActionReportingRequest extends EntityRequest {
}
