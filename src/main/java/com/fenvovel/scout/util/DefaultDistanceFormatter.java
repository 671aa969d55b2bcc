/*
 * Turns raw meters, millisecond durations and epoch times into display text through one shared
 * formatter. Each distance method picks a small or a large unit by a threshold and prints decimals
 * with a fixed '.' separator. The spanned variants build the same text and then enlarge only the
 * numeric part with RelativeSizeSpan, so unit labels keep their normal size. The duration methods
 * split whole minutes into hours and minutes, and the delta method also labels whether traffic
 * makes the route slower or faster.
 */
package com.fenvovel.scout.util;

import android.app.Application;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.UnitsType;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats distances, durations and times of day for display.
 */
public final class DefaultDistanceFormatter extends DistanceFormatter {

    /**
     * Shared instance; the class has no fields, so this one object serves all callers.
     */
    public static final DefaultDistanceFormatter INSTANCE = new DefaultDistanceFormatter();

    /**
     * Package-private, so code outside the package uses INSTANCE rather than building its own.
     */
    DefaultDistanceFormatter() {
    }

    @Override
    public final String formatDistance(Application app, int inMeter, UnitsType units) {

        StringBuilder result = new StringBuilder();

        // US symbols force '.' as the decimal separator whatever the device locale, and the "0.0"
        // pattern always prints exactly one decimal digit.
        final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.US);
        final DecimalFormat decimalFormat = new DecimalFormat("0.0", formatSymbols);

        if (units == UnitsType.imperial) {
            // Converts meters to miles at 1.6 km per mile; for example, 5000 m gives 3.125, which
            // prints as "3.1".
            double miles = ((inMeter / 1000.0) / 1.6);
            // At or below 0.1 mile the distance is shown in whole feet instead: 100 m gives 0.0625
            // mi, which truncates to 330 ft.
            if (miles <= 0.1) {
                int feet = (int)(miles * 5280);
                result.append(feet).append(" ").append(app.getString(R.string.commonFeet));
            } else {
                result.append(decimalFormat.format(miles)).append(" ").append(app.getString(R.string.commonMile));
            }
        } else {
            double km = (inMeter / 1000.0);
            // Under one kilometer the raw meter count prints unchanged, so 999 m stays "999" while
            // 1000 m becomes "1.0" in kilometers.
            if (km < 1.0) {
                result.append(inMeter).append(" ").append(app.getString(R.string.commonMeter));
            } else {
                result.append(decimalFormat.format(km)).append(" ").append(app.getString(R.string.commonKilometer));
            }
        }

        return result.toString();
    }

    /**
     * Builds the same text as formatDistance but also records the unit label, so the enlarged span
     * can stop where the label begins.
     */
    @Override
    public final SpannableString formatDistanceSpanned(Application app, int inMeter, UnitsType units) {
        SpannableString s = null;
        StringBuilder result = new StringBuilder();
        String postFixStr = "";
        final DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.US);
        final DecimalFormat decimalFormat = new DecimalFormat("0.0", formatSymbols);

        if (units == UnitsType.imperial) {
            double miles = ((inMeter / 1000.0) / 1.6);
            if (miles <= 0.1) {
                int feet = (int)(miles * 5280);
                result.append(feet).append(" ").append(app.getString(R.string.commonFeet));
                postFixStr = app.getString(R.string.commonFeet);
            } else {
                result.append(decimalFormat.format(miles)).append(" ").append(app.getString(R.string.commonMile));
                postFixStr = app.getString(R.string.commonMile);
            }
        } else {
            double km = (inMeter / 1000.0);
            if (km < 1.0) {
                result.append(inMeter).append(" ").append(app.getString(R.string.commonMeter));
                postFixStr = app.getString(R.string.commonMeter);
            } else {
                result.append(decimalFormat.format(km)).append(" ").append(app.getString(R.string.commonKilometer));
                postFixStr = app.getString(R.string.commonKilometer);
            }
        }
        String theValue = result.toString();
        if (theValue != null) {
            SpannableString ss = new SpannableString(theValue);
            // The span runs from 0 to the text length minus the label length, so it covers the
            // number and the space after it; for 2500 m in metric units that is "2.5 ".
            ss.setSpan(new RelativeSizeSpan(1.4375f), 0, theValue.length() - postFixStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            s = ss;
        }
        return s;
    }

    /**
     * Produces compact text such as "1hr 5min" and enlarges the hour and minute digits.
     */
    @Override
    public final SpannableString formatDuration(long inMilliseconds) {
        SpannableString s = null;
        // Integer division keeps only whole minutes, so leftover seconds are dropped: 59,999 ms
        // gives "0min".
        final int minutes = (int) (inMilliseconds / (1000 * 60));
        final int hr = minutes / 60;
        final int min = minutes % 60;
        String theValue;
        if (hr > 0) {
            theValue = "" + hr + "hr " + min + "min";
        } else {
            theValue = "" + min + "min";
        }
        s = new SpannableString(theValue);

        // startHr marks the end of the hour digits and startMin the first minute digit; for
        // 3,900,000 ms (65 min) the text is "1hr 5min", which gives spans [0,1) and [4,5).
        int startHr = 0;
        if (hr > 0) {
            startHr = (String.valueOf(hr)).length();
        }
        int startMin = 0;
        if (hr > 0) {
            startMin = theValue.indexOf("hr ") + 3;
        }

        int endMin = 0;
        endMin = theValue.indexOf("min");

        if (startHr > 0)
            s.setSpan(new RelativeSizeSpan(1.3125f), 0, startHr, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without hours startMin stays 0, so "45min" gets one span over "45".
        if (endMin > startMin)
            s.setSpan(new RelativeSizeSpan(1.3125f), startMin, endMin, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return s;
    }

    /**
     * Uses the same hour and minute split as formatDuration, but puts spaces around the labels and
     * applies a larger size factor.
     */
    @Override
    public final SpannableString formatDurationSpaced(long inMilliseconds) {
        SpannableString s = null;
        final int minutes = (int) (inMilliseconds / (1000 * 60));
        final int hr = minutes / 60;
        final int min = minutes % 60;
        String theValue;
        if (hr > 0) {
            theValue = "" + hr + " hr " + min + " min";
        } else {
            theValue = "" + min + " min";
        }
        s = new SpannableString(theValue);

        int startHr = 0;
        if (hr > 0) {
            startHr = (String.valueOf(hr)).length();
        }
        int startMin = 0;
        if (hr > 0) {
            // indexOf finds the space before "hr", so adding 3 lands on the space before the
            // minute digits: "1 hr 5 min" yields spans [0,1) and [4,6).
            startMin = theValue.indexOf(" hr ") + 3;
        }

        int endMin = 0;
        endMin = theValue.indexOf(" min");

        if (startHr > 0)
            s.setSpan(new RelativeSizeSpan(1.4375f), 0, startHr, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (endMin > startMin)
            s.setSpan(new RelativeSizeSpan(1.4375f), startMin, endMin, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return s;
    }

    /**
     * Compares traffic time with route time in whole minutes and shows the difference, with a
     * slower or faster label on a second line; when there is no difference it shows the traffic
     * time itself.
     */
    @Override
    public final SpannableString formatDurationDelta(Application app, final long routeTime, final long trafficTime) {
        SpannableString s = null;
        final int trafficMinutes = (int) (trafficTime / (1000 * 60));
        final int trafficHours = trafficMinutes / 60;
        final int trafficMinsMinusHrs = trafficMinutes % 60;

        // Each time is cut to whole minutes before subtracting, so differences under a minute
        // count as zero; for example, a 30 min route with 45 min of traffic gives +15, shown as
        // "15 min" plus the slower label.
        final int trafficDelta = (int)(trafficTime / (1000 * 60)) - (int)(routeTime / (1000 * 60));
        // Takes the absolute value so a faster route still prints positive hours and minutes; the
        // sign only chooses the label.
        final int trafficDeltaMins = Math.abs(trafficDelta) % 60;
        final int trafficDeltaHours = Math.abs(trafficDelta) / 60;

        String theValue = "";
        if (trafficDelta == 0) {
            if (trafficHours > 0) {
                theValue = "" + trafficHours + " hr " + trafficMinsMinusHrs + " min";
            } else {
                theValue = "" + trafficMinsMinusHrs + " min";
            }

        } else if (trafficDelta > 0) {
            String slowerText = app.getResources().getString(R.string.routePlanningSlower);
            String timeText = "";
            if (trafficDeltaHours != 0) {
                timeText = "" + trafficDeltaHours + " hr " + trafficDeltaMins + " min";
            } else {
                timeText = "" + trafficDeltaMins + " min";
            }

            theValue = timeText + "\n" + slowerText;

        } else {
            String fasterText = app.getResources().getString(R.string.routePlanningFaster);
            String timeText = "";
            if (trafficDeltaHours != 0) {
                timeText = "" + trafficDeltaHours + " hr " + trafficDeltaMins + " min";
            } else {
                timeText = "" + trafficDeltaMins + " min";
            }
            theValue = timeText + "\n" + fasterText;
        }

        s = new SpannableString(theValue);

        // Span positions are derived from the delta hours, so the enlarged digits line up with the
        // delta text built above.
        int startHr = 0;
        if (trafficDeltaHours != 0) {
            startHr = (String.valueOf(trafficDeltaHours)).length();
        }
        int startMin = 0;
        if (trafficDeltaHours != 0) {
            startMin = theValue.indexOf(" hr ") + 3;
        }

        int endMin = 0;
        endMin = theValue.indexOf(" min");

        if (startHr > 0)
            s.setSpan(new RelativeSizeSpan(1.4375f), 0, startHr, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (endMin > startMin)
            s.setSpan(new RelativeSizeSpan(1.4375f), startMin, endMin, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return s;
    }

    /**
     * Returns a string like "11:35 AM"
     * 
     * @param timeref - millisecond based time reference. Should be UTC epoch time.
     */
    @Override
    public final String formatTimeOfDay(long timeref) {
        String value = "";
        // A zero or negative time yields an empty string.
        if (timeref > 0) {
            // Calendar.getInstance uses the device's default time zone, so the same epoch value
            // prints differently in different zones.
            Calendar cal = Calendar.getInstance();
            Date date = new Date(timeref);

            cal.setTime(date);

            StringBuilder sb = new StringBuilder("");

            // HOUR runs from 0 to 11 within each half day; for example, 13:05 gives HOUR 1, MINUTE
            // 5 and AM_PM PM, printed as "1:05 PM".
            int hour = cal.get(Calendar.HOUR);

            if (hour == 0) { // noon or midnight
                hour = 12;
            }

            sb.append(hour);
            sb.append(":");

            int minutes = cal.get(Calendar.MINUTE);

            // Pads single-digit minutes so that 9:07 does not print as 9:7.
            if (minutes < 10) {
                sb.append("0");
            }

            sb.append(minutes);

            int ampm = cal.get(Calendar.AM_PM);

            if (ampm == Calendar.AM) {
                sb.append(" AM");
            } else {
                sb.append(" PM");
            }

            value = sb.toString();
        }

        return value;
    }

    /**
     * Alias that delegates to formatTimeOfDay, with the same empty result for non-positive input.
     */
    public final String formatTime(long timeref) { return formatTimeOfDay(timeref); }
}
