/*
 * Singleton that stores last-trip details and trip UI flags in the moving-map store, using the
 * inherited CachedPreferences helpers keyed by TripPreferenceKey names. Each setter writes its
 * value and then saves the moving-map store, so every change is persisted immediately. Trip
 * distance bypasses the helpers and is read and written as raw decimal text. Null origin, null
 * destination and distance -1 remove their keys rather than storing a value.
 */
package com.fenvovel.scout.data.store;

import com.fenvovel.core.log.Logger;
import com.fenvovel.core.storage.KeyValueStore;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.service.module.entity.vo.Entity;

public final class TripPreferences extends CachedPreferences
{
    private static TripPreferences instance = new TripPreferences();

    private TripPreferences()
    {
    }

    public static TripPreferences getInstance()
    {
        return instance;
    }

    @Override
    protected final KeyValueStore<String, byte[]> getStorage()
    {
        // The inherited put and get helpers work against this store; the setters save the same
        // store explicitly.
        return DataStoreRegistry.getInstance().getMovingMapStore();
    }

    public final void setLastTripInvokeTime(long time)
    {
        putLong(TripPreferenceKey.lastTripInvokeTime.name(), time);
        // Saved right after each write, so the value survives even without a later save.
        DataStoreRegistry.getInstance().getMovingMapStore().save();
    }

    public final long getLastTripInvokeTime()
    {
        return getLong(TripPreferenceKey.lastTripInvokeTime.name());
    }

    /**
     * save on board mode
     */
    public final void setOnBoardMode (String onBoardMode)
    {
        putString(TripPreferenceKey.onBoardMode.name(), onBoardMode);
        DataStoreRegistry.getInstance().getMovingMapStore().save();
    }

    /**
     * get on board mode
     *
     * @return onBoardMode
     */
    public final String getOnBoardMode()
    {
        return getString(TripPreferenceKey.onBoardMode.name());
    }

    public final Entity getLastTripOrigin()
    {
        // Stored under the lastTripOriginal key, the same key setLastTripOrigin writes.
        return getEntity(TripPreferenceKey.lastTripOriginal.name());
    }

    public final void setLastTripOrigin(Entity origin)
    {
        // Null clears the stored origin instead of writing an empty entry.
        if (origin == null)
        {
            remove(TripPreferenceKey.lastTripOriginal.name());
        }
        else
        {
            putEntity(TripPreferenceKey.lastTripOriginal.name(), origin);
        }
        DataStoreRegistry.getInstance().getMovingMapStore().save();
    }

    public final Entity getLastTripDestination()
    {
        return getEntity(TripPreferenceKey.lastTripDestination.name());
    }

    public final void setLastTripDestination(Entity dest)
    {
        // Null clears the stored destination instead of writing an empty entry.
        if (dest == null)
        {
            remove(TripPreferenceKey.lastTripDestination.name());
        }
        else
        {
            putEntity(TripPreferenceKey.lastTripDestination.name(), dest);
        }
        DataStoreRegistry.getInstance().getMovingMapStore().save();
    }

    /**
     * Returns -1 when the key is absent or the text is not an integer; e.g. stored "1500" gives
     * 1500, stored "abc" gives -1.
     */
    public final int getLastTripDistance()
    {
        int distance = -1;
        byte[] bytes = DataStoreRegistry.getInstance().getMovingMapStore()
                .get(TripPreferenceKey.lastTripDistance.name());
        if (null == bytes)
        {
            return distance;
        }

        // Decoded with the platform default charset, the same one setLastTripDistance uses to
        // encode.
        String value = new String(bytes);

        try
        {
            distance = Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
        }
        return distance;
    }

    public final void setLastTripDistance(int distance)
    {
        try
        {
            // -1 acts as the "no distance" marker: the key is removed, so getLastTripDistance
            // gives -1 back.
            if (distance == -1)
            {
                DataStoreRegistry.getInstance().getMovingMapStore()
                        .remove(TripPreferenceKey.lastTripDistance.name());
            }
            else
            {
                DataStoreRegistry.getInstance().getMovingMapStore()
                        .put(
                                TripPreferenceKey.lastTripDistance.name(), String.valueOf(
                                        distance
                                ).getBytes()
                        );
            }
        }
        catch (Exception e)
        {
            // A failed put or remove is only logged, and the save below still runs.
            Logger.log(LogPriority.debug, this.getClass(), "failed", e);
        }

        DataStoreRegistry.getInstance().getMovingMapStore().save();
    }

    public final void setRouteListAnimation(boolean animation)
    {
        // Saved immediately, like the other setters.
        putBoolean(TripPreferenceKey.routeListAnimation.name(), Boolean.valueOf(animation));
        DataStoreRegistry.getInstance().getMovingMapStore().save();
    }

    public final boolean isRouteListAnimation()
    {
        return getBoolean(TripPreferenceKey.routeListAnimation.name());
    }

    public final boolean isMuted()
    {
        return getBoolean(TripPreferenceKey.isMuted.name());
    }

    public final void setMuted(boolean muted)
    {
        // Saved immediately, like the other setters.
        putBoolean(TripPreferenceKey.isMuted.name(), Boolean.valueOf(muted));
        DataStoreRegistry.getInstance().getMovingMapStore().save();
    }

    public boolean pending;

}
