/*
 * An enum whose constants each pair a zone name with a Java zone id string, stored once in the
 * constructor and returned unchanged by timeZone().
 */
package com.fenvovel.scout.module.commute;

/**
 * The time zones the alert server knows, by name, each with its Java zone id; the alert settings
 * send the name of the zone the phone is in.
 */
public enum CommuteTimeZone {

    /**
     * Constants run from Hawaii to Eastern; reordering them changes ordinal() and the order
     * values() returns.
     */
    Hawaii("Pacific/Honolulu"),

    Alaska("America/Anchorage"),

    Pacific("America/Los_Angeles"),

    Arizona("America/Phoenix"),

    Mountain("America/Denver"),

    Central("America/Chicago"),

    Eastern("America/New_York");

    private final String timeZone;

    CommuteTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /** The Java zone id. */
    public String timeZone() {
        return timeZone;
    }
}
