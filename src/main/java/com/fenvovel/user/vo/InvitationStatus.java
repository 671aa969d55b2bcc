/*
 * Enumerates six status values, from ACTIVE through ALTERNATE_ACCEPTED, with no fields or
 * behaviour.
 */
package com.fenvovel.user.vo;

public enum InvitationStatus {

    ACTIVE,
    EXPIRED,
    DELETED,
    ACCEPTED,
    MULTIPLE_ACCEPTED,
    ALTERNATE_ACCEPTED

}
