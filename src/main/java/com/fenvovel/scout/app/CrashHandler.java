/*
 * Records an uncaught exception before the process dies: it logs the stack trace at error level,
 * reports a crash session end to analytics, bumps and saves a persisted crash counter, then passes
 * control to the default handler that was in place when the singleton was built.
 */
package com.fenvovel.scout.app;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.AppUsageStatsHolder;
import com.fenvovel.scout.data.store.DataStoreRegistry;
import com.fenvovel.scout.data.store.UsageKey;
import com.fenvovel.scout.log.Analytics;
import com.fenvovel.scout.log.AnalyticsLogger2;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler INSTANCE = new CrashHandler();

    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        PrintWriter printWriter = new PrintWriter(byteArrayOutputStream);
        exception.printStackTrace(printWriter);
        printWriter.flush();
        // Flushed before toByteArray so buffered characters reach the byte stream; the bytes are
        // decoded with the platform default charset.
        String stackTraceString = new String(byteArrayOutputStream.toByteArray());
        printWriter.close();
        Logger.log(LogPriority.error, this.getClass(), stackTraceString);
        AnalyticsLogger2.logAppDeactivated(Analytics.SessionEndReason.CRASH, "UNKNOWN");
        int crashTimes = AppUsageStatsHolder.INSTANCE.getCrashTimes();
        // A negative stored count is clamped, so -1 becomes 0 and then 1 after the increment.
        if (crashTimes < 0) {
            crashTimes = 0;
        }
        crashTimes++;
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().putInt(UsageKey.KEY_CRASH_TIMES.name(), crashTimes);
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().commit();
        // Skipping itself avoids endless recursion if this handler was already the default when it
        // was constructed.
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, exception);
        }
    }
}
