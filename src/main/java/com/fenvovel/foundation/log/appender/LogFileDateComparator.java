/*
 * Orders log files oldest first by the month-day-year stamp in their names, the form
 * BatchFileAppender writes, so RollingFileAppender can delete from the front of the sorted array.
 * It casts both arguments to File, so it works only on File arrays.
 */
package com.fenvovel.foundation.log.appender;

import java.io.File;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.regex.Matcher;

final class LogFileDateComparator implements Comparator {

    final RollingFileAppender owner;

    LogFileDateComparator(RollingFileAppender rollingFileAppender) {
        owner = rollingFileAppender;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        File dirs1 = (File) object1;
        File dirs2 = (File) object2;
        Date date1 = null;
        // find uses the first digits-dash-digits-dash-digits run anywhere in the name.
        Matcher matcher1 = RollingFileAppender.DATE_PATTERN.matcher(dirs1.getName());
        if (matcher1.find()) {
            String dateTimeStamp = matcher1.group(0);
            String[] fileds = dateTimeStamp.split("-");
            if (fileds != null && fileds.length == 3) {
                // getInstance starts from the current time, so only month, day and year are
                // replaced; MONTH is zero-based, hence the minus one.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.set(Calendar.MONTH, Integer.valueOf(fileds[0]) - 1);
                calendar1.set(Calendar.DATE, Integer.valueOf(fileds[1]));
                calendar1.set(Calendar.YEAR, Integer.valueOf(fileds[2]));
                date1 = calendar1.getTime();
            }
        }
        Date date2 = null;
        Matcher matcher2 = RollingFileAppender.DATE_PATTERN.matcher(dirs2.getName());
        if (matcher2.find()) {
            String dateTimeStamp = matcher2.group(0);
            String[] filed = dateTimeStamp.split("-");
            if (filed != null && filed.length == 3) {
                Calendar calendar2 = Calendar.getInstance();
                calendar2.set(Calendar.MONTH, Integer.valueOf(filed[0]) - 1);
                calendar2.set(Calendar.DATE, Integer.valueOf(filed[1]));
                calendar2.set(Calendar.YEAR, Integer.valueOf(filed[2]));
                date2 = calendar2.getTime();
            }
        }

        // A file with no parsable stamp sorts before any dated file, so it is among the first
        // deleted; two undated files compare equal.
        if (date1 == null && date2 == null) {
            return 0;
        } else if (date1 == null) {
            return -1;
        } else if (date2 == null) {
            return 1;
        } else if (date1.before(date2)) {
            return -1;
        } else if (date1.after(date2)) {
            return 1;
        }
        return 0;
    }
}
