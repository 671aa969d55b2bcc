package com.fenvovel.scout.data.store;

import com.fenvovel.core.storage.ObjectStore;

import java.util.Vector;

/**
 * This class handles storage of recent gps tracking data.
 */
public final class GpsTrackingStore
        extends CachedStore
{

    /*
     * Mark this class as a singleton class.
     */

    private GpsTrackingStore() {}

    private static GpsTrackingStore singleInstance = new GpsTrackingStore();

    /**
     * @return The instance of this class
     */
    public static GpsTrackingStore getInstance()
    {
        return singleInstance;
    }


    /**
     * Used for getting the persistent store of the tracking data.
     *
     * @return the persistent store
     * @see GpsTrackingStore
     * @see ObjectStore
     */
    @Override
    protected final ObjectStore getStore()
    {
        return DataStoreRegistry.getInstance().getGpsTrackingStore();
    }

    /**
     * The load, append and save steps are not synchronized, so concurrent calls can lose points.
     */
    public static void addTrackingPoint(
            byte[] trackingThing)
    {
        Vector<byte[]> trackingPoints = loadTrackingPoints();
        if (trackingPoints == null)
        {
            trackingPoints = new Vector<byte[]>();
        }
        trackingPoints.add(trackingThing);
        // Only allow 150 values in the array
        if (trackingPoints.size() > 150)
        {
            // The oldest point is dropped once a 151st point arrives, so at most 150 of the newest
            // points are kept.
            trackingPoints.removeElementAt(0);
        }

        saveTrackingPoints(trackingPoints);
    }

    /**
     * Used to save the tracking Points in the cache and the persistent store.
     *
     * @param changes the tracking points of GPS
     */
    public static void saveTrackingPoints(Vector<byte[]> changes)
    {
        // A null argument is ignored, so null cannot clear the stored points.
        if (changes != null)
        {
            // The same Vector instance is cached and persisted, so any later change to it is
            // reflected in the cache.
            put(DataStoreRegistry.getInstance().getGpsTrackingStore().keyPrefix,
                    GpsTrackingKey.k_trackingGps.name(),
                    changes);

            DataStoreRegistry.getInstance().
                    getGpsTrackingStore().
                    set(changes);

            DataStoreRegistry.getInstance().
                    getGpsTrackingStore().
                    commit();
        }
    }

    /**
     * Used for loading cached tracking point data.
     *
     * @return the gps tracking points
     */
    public static Vector<byte[]> loadTrackingPoints() {
        Vector<byte[]> result =
                (Vector<byte[]>) get2(DataStoreRegistry.getInstance().getGpsTrackingStore().keyPrefix,
                        GpsTrackingKey.k_trackingGps.name());

        // When the cache is empty, the persistent store's current value is used. It is not written
        // back to the cache.
        if(result == null)
        {
            result = (Vector<byte[]>) DataStoreRegistry.getInstance().getGpsTrackingStore().
                    value;
        }

        return result;
    }
}
