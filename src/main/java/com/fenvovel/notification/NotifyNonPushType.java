/*
 * Maps non-push delivery channels to the strings phone and email, with the empty string for
 * unknown.
 */
package com.fenvovel.notification;

public enum NotifyNonPushType {
    NotifyNonPushType_Phone("phone"),
    NotifyNonPushType_Email("email"),
    NotifyNonPushType_Unknown("");

    private String value;

    NotifyNonPushType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return getValue();
    }

    public static NotifyNonPushType fromString(String value) {
        NotifyNonPushType retval = NotifyNonPushType_Unknown;

        // Matching is exact and case-sensitive, so "Phone" gives Unknown. A null value throws
        // NullPointerException because equals is called on it.
        if (value.equals(NotifyNonPushType_Phone.getValue())) {
            retval = NotifyNonPushType_Phone;
        } else if (value.equals(NotifyNonPushType_Email.getValue())) {
            retval = NotifyNonPushType_Email;
        }

        return retval;
    }
}
