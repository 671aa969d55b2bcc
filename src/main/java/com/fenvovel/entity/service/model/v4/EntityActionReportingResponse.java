package com.fenvovel.entity.service.model.v4;


/**
 * Answer of an action report.
 */
public class EntityActionReportingResponse extends EntityResponseBasic {
}
