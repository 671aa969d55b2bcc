/*
 * Adapts Android location and GPS status callbacks for LocationService. Every location is kept as
 * lastLocation, and callbacks are passed on to the service's listeners while holding listenerLock.
 * hasFix and the raw GPS status event are recorded for other classes. GpsCheckTask reads
 * lastLocation and gpsStatusEvent from the service's gpsListener to judge GPS health.
 */
package com.fenvovel.core.gps;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.fenvovel.scout.app2.ContextManager;

final class LocationForwarder implements GpsStatus.Listener, LocationListener
{
    private LocationService manager;
    Location lastLocation;
    boolean hasFix;
    int gpsStatusEvent;

    public LocationForwarder(final LocationService manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onLocationChanged(final Location location) {
        // Stored before any filtering, so even a network location that is not forwarded becomes
        // lastLocation.
        this.lastLocation = location;
        final LocationService manager = this.manager;
        // A network location at 100000 ms with the last GPS location at 95000 ms gives a gap of
        // 5000, under 10000, so it is withheld. A negative gap is withheld too, and hasFix is
        // still set on that path.
        if ("network".equals(location.getProvider())) {
            // A recent GPS fix takes precedence over network locations
            if (manager.gpsListener.hasFix || (manager.gpsListener.lastLocation != null && location.getTime() - manager.gpsListener.lastLocation.getTime() < 10000L)) {
                this.hasFix = true;
                return;
            }
        }
        else if ("gps".equals(location.getProvider()) && manager.networkUpdatesRequested) {
            ContextManager.getInstance();
            if (ContextManager.hasLocationPermission()) {
                manager.stopNetworkUpdates();
            }
        }
        synchronized (manager.listenerLock) {
            for (final LocationListener listener : manager.listeners) {
                listener.onLocationChanged(location);
            }
        }
        this.hasFix = true;
    }

    @Override
    public final void onStatusChanged(final String provider, final int status, final Bundle extras) {
        final LocationService manager = this.manager;
        synchronized (manager.listenerLock) {
            for (final LocationListener listener : manager.listeners) {
                listener.onStatusChanged(provider, status, extras);
            }
        }
        // Status 0 or 1 clears hasFix after the listeners were told; other values leave it as it
        // was.
        if (status == 0 || status == 1) {
            this.hasFix = false;
        }
    }

    @Override
    public final void onProviderEnabled(final String provider) {
        final LocationService manager = this.manager;
        synchronized (manager.listenerLock) {
            for (final LocationListener listener : manager.listeners) {
                listener.onProviderEnabled(provider);
            }
        }
    }

    @Override
    public final void onProviderDisabled(final String provider) {
        final LocationService manager = this.manager;
        synchronized (manager.listenerLock) {
            for (final LocationListener listener : manager.listeners) {
                listener.onProviderDisabled(provider);
            }
        }
        this.hasFix = false;
    }

    @Override
    public final void onGpsStatusChanged(final int event) {
        // Only stored here; GpsCheckTask restarts the providers when it reads 2.
        this.gpsStatusEvent = event;
    }
}
