package com.fenvovel.scout.log;

import com.fenvovel.foundation.log.LogEvent;

/**
 * This class is the super class of all usage log events.<br>
 * Subclasses build the JSON forms of their event.
 */
public abstract class UserLogEvent extends LogEvent {

    /**
     * Defaults to empty rather than null so subclasses can write it into JSON without a null
     * check.
     */
    String userId = "";

    /**
     * Maps null to the empty string and passes any other value through unchanged.
     */
    protected static String nullToEmpty2(String s) {
        return s == null ? "" : s;
    }

    /**
     * sets whatever userId we've got; null is ignored
     */
    public final void setUserId(String userId) {
        // A null argument leaves the previous id in place, so once set, the id can't be cleared
        // back to empty this way.
        if (userId != null) {
            this.userId = userId;
        }
    }

    /**
     * Returns this event as a compact json string.
     *
     * @return Compact String in json format for single usage log.
     */
    public abstract String buildCompactJson();

    /**
     * Returns this event as a verbose json string.
     *
     * @return Verbose json string for single usage log.
     */
    public abstract String buildVerboseJson();

}
