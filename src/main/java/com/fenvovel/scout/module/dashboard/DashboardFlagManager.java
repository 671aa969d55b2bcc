/*
 * Singleton with two static helpers that set both the previous and the current rated flags to true
 * in AppUsageStatsHolder. The two helpers differ only in the order of the two setter calls.
 */
package com.fenvovel.scout.module.dashboard;

import com.fenvovel.scout.data.store.AppUsageStatsHolder;

public final class DashboardFlagManager
{
    /**
     * Created eagerly when the class loads. The static helpers below do not go through it.
     */
    private static DashboardFlagManager instance = new DashboardFlagManager();
    
    public static DashboardFlagManager getInstance()
    {
        return instance;
    }
    
    private DashboardFlagManager()
    {
        
    }
    
    public static void enableBothFlags()
    {
        AppUsageStatsHolder.instance.setPreviousRated(true);
        AppUsageStatsHolder.instance.setCurrentRated(true);
    }
    
    public static void enableBothFlagsReversed()
    {
        AppUsageStatsHolder.instance.setCurrentRated(true);
        AppUsageStatsHolder.instance.setPreviousRated(true);
    }
}
