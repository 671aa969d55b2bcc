/*
 * A process-wide singleton that hands out the current position and runs one location source at a
 * time. init must come first: it stores the Application used to reach the LocationManager and
 * reads the default anchor and map-center coordinates. start2 starts a looper thread for
 * callbacks, then either registers the platform GPS and network providers or starts a mock source
 * that feeds gpsListener. stop quits the looper and tears down the source. getLocation chooses
 * between the two forwarders' last fixes, falling back to the passive provider and then the
 * default anchor. The route and Mviewer setters act only when the matching mock source is running.
 */
package com.fenvovel.core.gps;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.vo.Route;
import com.fenvovel.scout.app2.ContextManager;

import java.util.ArrayList;
import java.util.List;

public final class LocationService
{
    private final static LocationService instance = new LocationService();

    public SimulationConfig config;
    private double defaultLatitude;
    private double defaultLongitude;
    private double mapCenterLatitude;
    private double mapCenterLongitude;

    /**
     * Receives both platform GPS fixes and every mock source's output, so getLocation sees
     * simulated locations through it.
     */
    LocationForwarder gpsListener;
    private LocationForwarder networkListener;

    /**
     * Written under this object's monitor by LooperThread and cleared by stop; platform callbacks
     * are delivered on it.
     */
    Looper looper;
    boolean networkUpdatesRequested;
    private MockLocationProvider locationSource;

    private boolean started;
    final Object listenerLock;
    /**
     * Guarded by listenerLock; addListener keeps it free of duplicates.
     */
    List<LocationListener> listeners;
    private Application application;

    private LocationService()
    {
        this.gpsListener = new LocationForwarder(this);
        this.networkListener = new LocationForwarder(this);
        this.listenerLock = new Object();
        this.listeners = new ArrayList<LocationListener>();
    }

    public static LocationService getInstance()
    {
        return instance;
    }

    public final Location getLastKnownLocation()
    {
        return getLocation();
    }

    public final Location getLocation()
    {
        Location l = this.gpsListener.lastLocation;
        Location nl = this.networkListener.lastLocation;
        // The network fix wins when there is no GPS fix or it is more than 10 s newer. Example:
        // GPS time 1000 and network 12000 differ by 11000, which exceeds 10000, so the network fix
        // is used.
        if (nl != null && (l == null || (nl.getTime() - l.getTime()) > 10000))
        {
            l = nl;
        }
        // Without any forwarder fix, the passive provider's cached fix is tried, which needs both
        // the provider enabled and location permission. The last resort is a new Location at the
        // default anchor, so the result is never null.
        if (l == null)
        {
            LocationManager lm = this.getLocationManager();
            if (lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER) &&
                ContextManager.getInstance().hasLocationPermission())
            {
                l = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            if (l == null)
            {
                l = new Location(LocationManager.PASSIVE_PROVIDER);
                l.setLatitude(this.defaultLatitude);
                l.setLongitude(this.defaultLongitude);
            }
        }
        return l;
    }

    public final void init(Application application, SimulationConfig config)
    {
        this.application = application;
        this.config = config;
        // Filled only while both values are 0, so a second init keeps the first values. The
        // property must be "lat,lng": " 52.5 , 13.4 " gives 52.5 and 13.4, and without a comma
        // substring throws.
        if (this.defaultLatitude == 0 && this.defaultLongitude == 0)
        {
            String str = this.config.getProperty("location.default.anchor").trim();
            int ind0 = str.indexOf(",");
            this.defaultLatitude = Double.parseDouble(str.substring(0, ind0).trim());
            this.defaultLongitude = Double.parseDouble(str.substring(ind0 + 1).trim());
        }
        if (this.mapCenterLatitude == 0 && this.mapCenterLongitude == 0)
        {
            String str = this.config.getProperty("location.default.mapCenter").trim();
            int ind0 = str.indexOf(",");
            this.mapCenterLatitude = Double.parseDouble(str.substring(0, ind0).trim());
            this.mapCenterLongitude = Double.parseDouble(str.substring(ind0 + 1).trim());
        }
    }

    public final void start(LocationMode mode, String speed, String mviewerUrl,
            String startLatitude, String startLongitude)
    {
        start2(mode, speed, mviewerUrl, startLatitude, startLongitude);
    }

    /**
     * Synchronized and guarded by started, so repeated calls do nothing until stop. wait releases
     * this monitor, which LooperThread needs in order to publish the looper; an interrupt ends the
     * wait with looper possibly still null. googleFused matches no case, so only the looper thread
     * starts.
     */
    public final synchronized void start2(LocationMode mode, String speed, String mviewerUrl,
            String startLatitude, String startLongitude)
    {
        if (this.started)
        {
            return;
        }
       
       this.started = true;
        LocationManager lm = this.getLocationManager();
        // The thread sets looper asynchronously; this waits for it, so the update requests below
        // are delivered on that looper.
        LooperThread lt = new LooperThread(this, "Location-Thread");
        lt.start();
        while (this.looper == null)
        {
            try
            {
                this.wait();
            }
            catch (InterruptedException e)
            {
                break;
            }
        }
        Location nl, gl;
        switch (mode)
        {
            // Both providers deliver on the looper thread. Their last known fixes seed the
            // forwarders so getLocation has a value before the first callback; when neither has
            // one, the passive fix seeds both.
            case real:
                this.startNetworkUpdates();
                this.startGpsUpdates(true);
                GpsGuarder.getInstance().start();

                if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                {
                    nl = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                else
                {
                    nl = null;
                }

                if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                {
                    gl = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                else
                {
                    gl = null;
                }
                if (nl == null && gl == null)
                {
                    gl = nl = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                }
                if (nl != null || gl != null)
                {
                    this.networkListener.lastLocation = nl;
                    this.gpsListener.lastLocation = gl;
                }
                break;
            // The setters look up locationSource, so it is assigned before they run, and the
            // thread is started last.
            case alongRoute:
                this.locationSource = new RouteSimulator(this.gpsListener, this.config);
                this.setSpeed(speed);
                this.setSimulatedLocation(startLatitude, startLongitude);
                this.locationSource.startThread();
                break;
            case mviewer:
                this.locationSource = new MviewerLocationProvider(this.gpsListener, this.config);
                this.setMviewerUrl(mviewerUrl);
                this.locationSource.startThread();
                break;
        }
    }

    /**
     * A mock source is only asked to stop, and its thread leaves its loop once woken. Otherwise
     * the platform updates are removed, but only while location permission is held. Clearing
     * started lets start2 run again.
     */
    public final synchronized void stop()
    {
        if (false == this.started)
        {
            return;
        }

        if (looper != null) {
            looper.quit();
            looper = null;
        }
    	
        if (null != this.locationSource)
        {
            this.locationSource.requestStop();
            this.locationSource = null;
        }
        else
        {
            GpsGuarder.getInstance().stop();
            if (ContextManager.getInstance().hasLocationPermission())
            {
                this.stopGpsUpdates(true);
                this.stopNetworkUpdates();
            }
        }
        this.started = false;
    }

    public final void addListener(LocationListener listener)
    {
        synchronized (this.listenerLock)
        {
            if (!this.listeners.contains(listener))
            {
                this.listeners.add(listener);
            }
        }
    }

    public final void removeListener(LocationListener listener)
    {
        synchronized (this.listenerLock)
        {
            this.listeners.remove(listener);
        }
    }

    /**
     * Replaces the RouteSimulator's navigator with a new AlongRouteSimulator, whose constructor
     * normalizes the given indices; a null route clears it and zeroes stepCount. instance is this
     * same singleton.
     */
    public final void setRoute(Route route, int legIndex, int segmentIndex, int edgeIndex, int pointIndex)
    {
        if (null != LocationService.instance.locationSource)
        {
            if (LocationService.instance.locationSource instanceof RouteSimulator)
            {
                RouteSimulator rs = (RouteSimulator)LocationService.instance.locationSource;
                if (null != route)
                {
                    rs.navigator = new AlongRouteSimulator(route, legIndex, segmentIndex, edgeIndex, pointIndex);
                }
                else
                {
                    rs.navigator = null;
                    rs.stepCount = 0;
                }
            }
        }
    }

    /**
     * An empty or null speed stores 0; other text goes through Integer.parseInt and throws
     * NumberFormatException if it is not an integer.
     */
    public final void setSpeed(String speed)
    {
        if (null != LocationService.instance.locationSource)
        {
            if (LocationService.instance.locationSource instanceof RouteSimulator)
            {
                RouteSimulator rs = (RouteSimulator)LocationService.instance.locationSource;
                if (!TextUtils.isEmpty(speed))
                {
                    rs.speedOverride = Integer.parseInt(speed);
                }
                else
                {
                    rs.speedOverride = 0;
                }
            }
        }
    }

    /**
     * Both coordinates must be non-empty; otherwise the simulator returns to its anchor through
     * resetSimulatedLocation.
     */
    public final void setSimulatedLocation(String startLatitude, String startLongitude)
    {
        if (null != LocationService.instance.locationSource)
        {
            if (LocationService.instance.locationSource instanceof RouteSimulator)
            {
                if (!TextUtils.isEmpty(startLatitude) && !TextUtils.isEmpty(startLongitude))
                {
                    RouteSimulator rs = (RouteSimulator)LocationService.instance.locationSource;
                    rs.currentLat = Double.parseDouble(startLatitude.trim());
                    rs.currentLng = Double.parseDouble(startLongitude.trim());
                    rs.location.setLatitude(rs.currentLat);
                    rs.location.setLongitude(rs.currentLng);
                }
                else
                {
                    this.resetSimulatedLocation();
                }
            }
        }
    }

    public final void resetSimulatedLocation()
    {
        if (null != LocationService.instance.locationSource)
        {
            if (LocationService.instance.locationSource instanceof RouteSimulator)
            {
                RouteSimulator rs = (RouteSimulator)LocationService.instance.locationSource;
                rs.currentLat = rs.anchorLat;
                rs.currentLng = rs.anchorLng;
                rs.location.setLatitude(rs.currentLat);
                rs.location.setLongitude(rs.currentLng);
            }
        }
    }

    public final void setMviewerUrl(String serverUrl)
    {
        if (null != LocationService.instance.locationSource)
        {
            if (LocationService.instance.locationSource instanceof MviewerLocationProvider)
            {
                MviewerLocationProvider mp = (MviewerLocationProvider)LocationService.instance.locationSource;
                mp.setServerUrl(serverUrl);
            }
        }
    }

    /**
     * Builds a new Location on each call, so callers may change it without affecting the stored
     * center.
     */
    public final Location getMapCenter()
    {
        Location result = new Location("");
        result.setLatitude(this.mapCenterLatitude);
        result.setLongitude(this.mapCenterLongitude);
        return result;
    }

    /**
     * Callbacks are delivered on looper, so start2 must have set it before this runs.
     */
    final void startGpsUpdates(boolean registerStatusListener)
    {
        LocationManager lm = this.getLocationManager();
        if (null != lm)
        {
            try
            {
                lm.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        0,// minTime
                        0f, // minDistance
                        this.gpsListener,
                        this.looper);
                if (registerStatusListener)
                {
                	lm.addGpsStatusListener(this.gpsListener);
                }
            }
            catch (Throwable t)
            {
                Logger.log(LogPriority.warn, this.getClass(),
                        "request for GPS_PROVIDER", t);
            }
        }
    }

    final void stopGpsUpdates(boolean unregisterStatusListener)
    {
        LocationManager lm = this.getLocationManager();
        if (null != lm)
        {
            try
            {
                lm.removeUpdates(this.gpsListener);
                if (unregisterStatusListener)
                {
                	lm.removeGpsStatusListener(this.gpsListener);
                }
            }
            catch (Throwable t)
            {
                Logger.log(LogPriority.warn, this.getClass(),
                        "stop for NETWORK_PROVIDER", t);
            }
        }
    }

    final void startNetworkUpdates()
    {
        LocationManager lm = this.getLocationManager();
        if (null != lm)
        {
            try
            {
                lm.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        5000,// minTime
                        0f, // minDistance
                        this.networkListener,
                        this.looper);
                this.networkUpdatesRequested = true;
            }
            catch (Throwable t)
            {
                Logger.log(LogPriority.warn, this.getClass(),
                        "request for NETWORK_PROVIDER", t);
            }
        }
    }

    final void stopNetworkUpdates()
    {
        LocationManager lm = this.getLocationManager();
        if (null != lm)
        {
            try
            {
                lm.removeUpdates(this.networkListener);
                this.networkUpdatesRequested = false;
            }
            catch (Throwable t)
            {
                Logger.log(LogPriority.warn, this.getClass(),
                        "stop for NETWORK_PROVIDER", t);
            }
        }
    }

    private LocationManager getLocationManager()
    {
        return (LocationManager) this.application.getSystemService(Context.LOCATION_SERVICE);
    }
    
    /**
     * While a mock source runs, the provider argument is ignored and only that source's delivery
     * status counts.
     */
    public final boolean isProviderEnabled2(String provider){
    	if(this.locationSource != null){
    		// status 2: the mock provider delivers locations
    		return this.locationSource.status == 2;
    	}
    	return this.getLocationManager().isProviderEnabled(provider);
    } 

}
