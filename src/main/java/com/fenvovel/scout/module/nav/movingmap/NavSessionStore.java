/*
 * Keeps per-trip guidance overrides for route style, route options and audio guidance in a static
 * map keyed by SessionKey names, and tears a navigation session down. Each getter returns the
 * stored value when its type matches and otherwise falls back to the user's saved settings, so
 * clearing the map restores those settings. endSession stops guidance and tracking, logs map data
 * usage when the trip distance and both endpoints are known, resets the route and trip distance,
 * and finally clears the map.
 */
package com.fenvovel.scout.module.nav.movingmap;

import android.content.Context;
import android.location.Location;

import com.fenvovel.core.log.Logger;
import com.fenvovel.core.gps.LocationService;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.vo.RouteOption;
import com.fenvovel.map.vo.RouteStrategy;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.data.store.TripPreferences;
import com.fenvovel.scout.data.store.UserSettings;
import com.fenvovel.scout.data.store.VoiceGuidanceMode;
import com.fenvovel.scout.log.AnalyticsLogger;
import com.fenvovel.scout.module.gpstracking.controller.TrackingController;
import com.fenvovel.scout.module.map.resource.MapTileSettings;
import com.fenvovel.scout.module.nav.NavNotificationManager;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceService;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * This class provides simple access to name value pairs which represent
 * temporary editable preferences for guidance.
 */
public final class NavSessionStore {
	
	/**
	 * Shared by all callers for the process lifetime; the setters fill it and clearSession empties
	 * it.
	 */
	private static Map<String, Object> sessionValues = new HashMap<String, Object>();
	
	public static void endSession(final Context ctx) {
		TripPreferences.getInstance().setLastTripInvokeTime(System.currentTimeMillis());
		NavGuidanceService.getInstance().sendStopNavigation();
		
		TrackingController.getInstance().stopTracking();
		
		// For a pending trip, cached user preferences are cleared if present and otherwise reset.
		if (TripPreferences.getInstance().pending) {
			if(ScoutUserPrefsHolder.INSTANCE.getCachedValue() != null) {
				ScoutUserPrefsHolder.INSTANCE.clearCachedValue();
			} else {
				ScoutUserPrefsHolder.INSTANCE.resetCachedValue();
			}
		}
		
		int tripDistance = TripPreferences.getInstance().getLastTripDistance();
		
		Entity origin = TripPreferences.getInstance().getLastTripOrigin();
		Location originLocation = origin == null ? null : toLocation(origin);
		
		Entity destination = TripPreferences.getInstance().getLastTripDestination();
		Location destinationLocation = destination == null ? null : toLocation(destination);
		
		// Distance is set to -1 below, so a second endSession without a new trip skips the usage
		// log and the tile cache clear.
		if ((tripDistance >= 0) 
				&& (originLocation != null) 
				&& (destinationLocation != null)) {
			try {
				AnalyticsLogger.logMapDataUsage(tripDistance, originLocation, destinationLocation);
			} catch (JSONException ex) {
				Logger.log(LogPriority.debug, ContextManager.class, "Log Map Data Usage failed", ex);
			}
			
			// The tile cache is cleared only when the usage branch runs.
			MapTileSettings.instance.clearCache();
		}
		
		NavNotificationManager.hideNotification(ctx);
		
		LocationService.getInstance().setRoute(null, 0, 0, 0, 0);
		TripPreferences.getInstance().setLastTripDistance(-1);
		
		clearSession();
	}
	
	/**
	 * Copies only latitude and longitude into a Location with provider "address"; returns null for
	 * a null entity.
	 */
	static Location toLocation(Entity entity) {
		if (entity == null)
			return null;
		Location location = new Location("address");
		location.setLatitude(entity.location.lat);
		location.setLongitude(entity.location.lon);
		return location;
	}
	
	// Route Style
	public static void setRouteStyle(RouteStrategy routeStrategy) {
		sessionValues.put(SessionKey.session_route_style.name(), routeStrategy);
	}
	
	// Route Options
	public static void setRouteOptions(RouteOption routeOptions) {
		sessionValues.put(SessionKey.session_route_options.name(), routeOptions);
	}
	
	// Audio Guidance
	public static void setAudioGuidance(VoiceGuidanceMode audioGuidance) {
		sessionValues.put(SessionKey.session_audio_guidance.name(), audioGuidance);
	}
	
	// Called when the trip ends.
	public static void clearSession() {
		sessionValues.clear();
	}
	
	/**
	 * Storing null through the setter also falls back here, because instanceof is false for null.
	 */
	public static RouteStrategy getRouteStyle() {
		Object retval = sessionValues.get(SessionKey.session_route_style.name());
		if (retval instanceof RouteStrategy) {
			return (RouteStrategy) retval;
		} else {
			return UserSettings.toMapRouteType(UserSettings.getInstance().getRouteType());
		}
	}
	
	public static RouteOption getRouteOptions() {
		Object retval = sessionValues.get(SessionKey.session_route_options.name());
		if (retval instanceof RouteOption) {
			return (RouteOption) retval;
		} else {
			return UserSettings.getInstance().getRouteOptions();
		}
	}
	
	public static VoiceGuidanceMode getAudioGuidance() {
		Object retval = sessionValues.get(SessionKey.session_audio_guidance.name());
		if (retval instanceof VoiceGuidanceMode) {
			return (VoiceGuidanceMode) retval;
		} else {
			return UserSettings.getInstance().getAudioGuidance();
		}
	}
}
