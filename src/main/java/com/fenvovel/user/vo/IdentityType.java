package com.fenvovel.user.vo;

/**
 * Names four identity kinds, two contact-based and two account-ID based.
 */
public enum IdentityType {
    PHONE,
    EMAIL,
    FACEBOOK_USER_ID,
    GOOGLEPLUS_USER_ID
}
