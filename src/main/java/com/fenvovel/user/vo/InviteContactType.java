/*
 * Enumerates three contact kinds, PTN, EMAIL and FACEBOOK_USER_ID, with no fields or behaviour.
 */
package com.fenvovel.user.vo;

public enum InviteContactType {
    PTN,
    EMAIL,
    FACEBOOK_USER_ID
}
