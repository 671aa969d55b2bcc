package com.fenvovel.scout.data.store;

public final class AppUsageStatsHolder
{
    // Here is the instance holder
    public final static AppUsageStats INSTANCE = new AppUsageStats();
    public final static AppUsageStats instance = INSTANCE;
}
