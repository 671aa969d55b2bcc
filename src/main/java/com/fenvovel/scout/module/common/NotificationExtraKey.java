/*
 * Four extra keys; name() returns these lower camel case identifiers exactly as written.
 */
package com.fenvovel.scout.module.common;

public enum NotificationExtraKey {
    detailLogId,

    incidentType,

    trafficMessage,

    entityId;

}
