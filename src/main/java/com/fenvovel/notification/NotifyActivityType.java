/*
 * Lists notification activity kinds, each tied to a lowercase wire string that toString returns
 * and fromString parses back.
 */
package com.fenvovel.notification;

public enum NotifyActivityType {
    UNKNOWN("unknown"), PEOPLE_ACCEPT("people_accept"),
    GROUP_ADD("group_add"), GROUP_REMOVE("group_remove"),
    CHAT_RECEIVE("chat_receive"), MEMBER_UPDATE("member_update"),

    MEETUP_INVITE("meetup_invite"), MEETUP_REMINDER("meetup_reminder"),
    MEETUP_UPDATE("meetup_update"), MEETUP_CANCEL("meetup_cancel"), MEETUP_START("meetup_start"),
    MEETUP_ACCEPT("meetup_accept"), MEETUP_REJECT("meetup_reject"),
    MEETUP_DRIVE("meetup_drive"), MEETUP_LEFT("meetup_left"), MEETUP_ARRIVE("meetup_arrive"),

    GROUP_UPDATE("group_update"), SHARE_LOCATION("share_location");

    private final String value;

    NotifyActivityType(String value) {
        this.value = value;
    }

    public final String toString() {
        return value;
    }

    /**
     * Searches the wire strings case-insensitively, so "Meetup_Invite" yields MEETUP_INVITE. A
     * null or unmatched value returns null rather than UNKNOWN, so callers must handle null.
     */
    public static NotifyActivityType fromString(String value) {
        if (value != null) {
            for (NotifyActivityType activity : NotifyActivityType.values()) {
                if (value.equalsIgnoreCase(activity.value)) {
                    return activity;
                }
            }
        }

        return null;
    }
}
