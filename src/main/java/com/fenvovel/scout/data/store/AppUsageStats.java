/*
 * Reads and writes app usage and rating values in the rating preference store, using UsageKey
 * names as keys. The same store is returned by getCache and is reached directly by every static
 * method, so callers need no instance. Each setter puts one value and then commits it.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.PreferenceEditor;

public final class AppUsageStats extends CacheBackedStore
{
    AppUsageStats() {}

    @Override
    protected final PreferenceEditor getCache()
    {
        return DataStoreRegistry.getInstance().getGooglePlayRatingStore();
    }

    public static int getCrashTimes()
    {
        // Passes 0 as the default, and no method here increments this count.
        return DataStoreRegistry.getInstance().getGooglePlayRatingStore().get(UsageKey.KEY_CRASH_TIMES.name(), 0);
    }

    public static void setLostGps()
    {
        // Only ever stores true; nothing in this class clears the flag.
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().put(UsageKey.KEY_IS_LOST_GPS.name(),true);
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().commit();
    }

    public static void setCurrentRated(boolean rated)
    {
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().put(UsageKey.KEY_IS_CURRENT_RATED.name(),rated);
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().commit();
    }

    public static void setPreviousRated(boolean rated)
    {
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().put(UsageKey.KEY_IS_PREVIOUS_RATED.name(),rated);
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().commit();
    }

    public static void setLoveAppInFeedback(boolean rated)
    {
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().put(UsageKey.KEY_IS_LOVE_APP_IN_FEEDBACK.name(),rated);
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().commit();
    }
    
    public static void setNewLaunchTimes(int num)
    {
        // Overwrites the stored count, so an increment must read getNewLaunchTimes first, for
        // example reading 3 and writing 4.
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().put(UsageKey.KEY_NEW_LAUNCH_TIMES.name(),num);
        DataStoreRegistry.getInstance().getGooglePlayRatingStore().commit();
    }
    
    public static int getNewLaunchTimes()
    {
        return DataStoreRegistry.getInstance().getGooglePlayRatingStore().get(UsageKey.KEY_NEW_LAUNCH_TIMES.name(), 0);
    }
}
