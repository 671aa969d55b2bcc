package com.fenvovel.scout.module.nav.navguidance;

import android.location.Location;

import com.fenvovel.scout.module.nav.navguidance.traffic.NavJob;
import com.fenvovel.scout.util.DistanceUtils;

import java.util.Timer;

/**
 * Decides whether the map resources of a job are requested at once or after a delay, depending on the movement of
 * the car around the snapped and the map location.
 */
public final class DeviationDetector
{
    /**
     * The last known location.
     */
    protected Location lastLocation;

    /**
     * The last distance, -1 after a reset.
     */
    protected float lastDistance;

    /**
     * The timer that runs the delayed map resource request.
     */
    protected Timer deviationTimer;

    /**
     * Threshold speed of 10 mph in m/s. Under this speed the car counts as slow.
     */
    private static final double SPEED_SLOW_MS = 4.4704;

    /**
     * Distance of 0.2 miles in meters.
     */
    private static final double NEAR_DISTANCE_METERS = 321.869;

    /**
     * The byte parameter is ignored; it delegates to the private constructor.
     */
    DeviationDetector(byte marker)
    {
        this();
    }

    private DeviationDetector()
    {
    }

    /**
     * Reset the inner status of this detector.
     */
    public final void reset()
    {
        lastLocation = null;
        // -1 marks that no distance has been recorded yet.
        lastDistance = -1;
        cancelTimer();
    }

    public final void onNavigationStarted()
    {
        reset();
    }

    public final void onNavigationStopped()
    {
        reset();
    }

    public final void stopDeviation()
    {
        cancelTimer();
    }

    public final boolean startDeviation(final Location location, Location snappedLocation, final Location mapLocation,
            final NavJob job)
    {
        return checkDeviation(location, snappedLocation, mapLocation, job);
    }

    /**
     * Cancels the pending delayed request, if any.
     */
    public final void cancelTimer()
    {
        if (deviationTimer != null)
        {
            // A cancelled Timer cannot accept tasks, so it is dropped and checkDeviation makes a
            // new one.
            deviationTimer.cancel();
            deviationTimer = null;
        }
    }

    /**
     * Checks the movement of the car; requests the map resources at once, or schedules the request after a delay
     * while the car stays slowly around its last location.
     *
     * @param location Latest location from sdk
     * @param snappedLocation Snapped location if possible
     * @param mapLocation The map location used by the map resource manager
     * @param job The original job to load map resources
     * @return true if the map resources were requested at once
     */
    public final boolean checkDeviation(final Location location, Location snappedLocation, final Location mapLocation,
            final NavJob job)
    {
        // Defaults to requesting at once; only slow movement near a known last location delays the
        // request.
        boolean offRoad = true;

        float speed = location.getSpeed();
        // slow movement around the last location, close to the map location
        boolean nearMapLocation = DistanceUtils.distanceBetweenLocations(location, mapLocation) <= NEAR_DISTANCE_METERS
                && lastLocation != null
                && DistanceUtils.distanceBetweenLocations(lastLocation, mapLocation) <= NEAR_DISTANCE_METERS
                && isSlowSpeed(speed)
                && DistanceUtils.distanceBetweenLocations(location, lastLocation) <= location.getAccuracy() + lastLocation.getAccuracy();
        if (!nearMapLocation)
        {
            int snappedDistance = DistanceUtils.distanceBetweenLocations(location, snappedLocation);
            // slow movement close to the snapped location
            boolean nearSnappedLocation = snappedDistance <= NEAR_DISTANCE_METERS
                    && lastLocation != null
                    && isSlowSpeed(speed)
                    && (DistanceUtils.distanceBetweenLocations(lastLocation, location) <= location.getAccuracy() + lastLocation.getAccuracy()
                            || snappedDistance <= location.getAccuracy());
            // creep speed and almost no movement since the last location
            if (nearSnappedLocation
                    || (lastLocation != null && isSlowSpeed(speed)
                            && DistanceUtils.distanceBetweenLocations(location, lastLocation) < location.getAccuracy() + lastLocation.getAccuracy()))
            {
                offRoad = false;
            }
        }
        else
        {
            offRoad = false;
        }

        // Any earlier delayed request is dropped before deciding, so at most one request stays
        // pending.
        cancelTimer();

        if (offRoad)
        {
            NavGuidanceManager.getInstance().requestResource(job);
        }
        else
        {
            if (deviationTimer == null)
            {
                deviationTimer = new Timer("Deviation Processor", false);
            }
            // The delayed request fires after 5000 ms unless a later check or a reset cancels it
            // first.
            deviationTimer.schedule(new DispatchTask(this, job), 5000);
        }
        lastLocation = location;

        return offRoad;
    }

    private static boolean isSlowSpeed(final double speed)
    {
        return speed < SPEED_SLOW_MS;
    }

}
