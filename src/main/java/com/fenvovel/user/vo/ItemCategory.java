/*
 * Enumerates four categories, FOLLOW, MEETUP, SCOUT and GROUP, with no fields or behaviour.
 */
package com.fenvovel.user.vo;

public enum ItemCategory {

    FOLLOW,
    MEETUP,
    SCOUT,
    GROUP
}
