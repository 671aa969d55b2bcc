/*
 * Declares the formatting operations that DefaultDistanceFormatter implements, plus a static check
 * for whether a string looks like a plain decimal number.
 */
package com.fenvovel.scout.util;

import android.app.Application;
import android.text.SpannableString;

import com.fenvovel.scout.data.store.UnitsType;

public abstract class DistanceFormatter {

    public abstract SpannableString formatDuration(long inMilliseconds);

    public abstract SpannableString formatDistanceSpanned(Application app, int inMeter, UnitsType units);
    
    public abstract SpannableString formatDurationSpaced(long inMilliseconds);
    
    public abstract SpannableString formatDurationDelta(Application app, long routeTime, long trafficTime);

    public abstract String formatDistance(Application app, int inMeter, UnitsType units);

    public abstract String formatTimeOfDay(long timeref);

    /**
     * @return TRUE if the input string represents a number
     */
    public static boolean isNumeric(String str) {
        if (str == null)
            return false;
        // This check is needed because every part of the pattern below is optional, so an empty or
        // blank string would otherwise match.
        if (str.trim().length() == 0)
            return false;
        // Requires a whole-string match with an optional sign and an optional fraction: "12",
        // "-3.5" and ".5" pass, while "5.", "1e3" and " 5" fail.
        return str.matches("[+-]?\\d*(\\.\\d+)?");
    }

}
