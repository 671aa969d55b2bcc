/*
 * Exposes a native-backed TnMapClientSupportJNI object through the MapClientSupport interface, so
 * callers work with plain Java types only. Most methods pass their arguments and results straight
 * through. The methods that take ServerHost, ServerCredentials or IMapEngine.EngineState first
 * copy those values field by field into new JNI-side holders (ServerDesc, Credentials,
 * GLEngineJNI.EngineState), then hand the copies to the wrapped object. The wrapped reference, set
 * once in the constructor, is the only state shared by every method.
 */
package com.fenvovel.app.android.jni;

import com.fenvovel.map.IMapEngine;
import com.fenvovel.map.MapClientSupport;
import com.fenvovel.map.ServerCredentials;
import com.fenvovel.map.ServerHost;

/**
 * Adapter that forwards each call of MapClientSupport to the TnMapClientSupportJNI instance passed to the
 * constructor; it adds no state or checks of its own.
 */
public class JniTnMapClientSupport implements MapClientSupport
{
	/**
	 * Every forwarding method dereferences this field, so a null passed to the constructor
	 * surfaces as a NullPointerException on the first call rather than at construction.
	 */
	private TnMapClientSupportJNI mapClientSupport = null;

	/**
	 * Keeps the caller's object as is; several adapters built on the same JNI object all drive the
	 * same native side.
	 */
	public JniTnMapClientSupport(TnMapClientSupportJNI mapClientSupport)
	{
		this.mapClientSupport = mapClientSupport;
	}

	/**
	 * The boolean from the native call is returned unchanged, so success or failure is decided
	 * entirely by the wrapped object.
	 */
	@Override
	public boolean cacheCreate(String cacheName)
	{
		return mapClientSupport.CacheCreate(cacheName);
	}

	public void cacheRemove()
	{
		mapClientSupport.CacheRemove();
	}

	public void cacheSetAccessPolicy(int policy)
	{
		mapClientSupport.CacheSetAccessPolicy(policy);
	}

	@Override
	public void cacheSetCapacityBytes(long bytes)
	{
		mapClientSupport.CacheSetCapacityBytes(bytes);
	}

	public void cacheSetCapacityObjects(int nObjects)
	{
		mapClientSupport.CacheSetCapacityObjects(nObjects);
	}

	public void cacheSetConflictPolicy(int policy)
	{
		mapClientSupport.CacheSetConflictPolicy(policy);
	}

	@Override
	public void cacheSetEvictionPolicy(int policy)
	{
		mapClientSupport.CacheSetEvictionPolicy(policy);
	}

	public void cacheSetStoragePolicy(int policy)
	{
		mapClientSupport.CacheSetStoragePolicy(policy);
	}

	/**
	 * The linkId array reference itself is handed over, so any element the callee writes is
	 * visible to the caller afterwards; the int result is returned unchanged.
	 */
	public int isOnRoad(double latitude, double longitude, int[] linkId)
	{
		return mapClientSupport.IsOnRoad(latitude, longitude, linkId);
	}

	@Override
	public void preloaderCreate()
	{
		mapClientSupport.PreloaderCreate();
	}

	@Override
	public void preloaderNotifyNewRoutes()
	{
		mapClientSupport.PreloaderNotifyNewRoutes();
	}

	@Override
	public void preloaderSetEngineState(IMapEngine.EngineState state)
	{
		// The arguments are positional, so their order must match the GLEngineJNI.EngineState
		// constructor's parameter order exactly, from cameraLatitude first to trafficComplete last
		// (28 values). A field added to IMapEngine.EngineState is not carried over until it is
		// added here too.
		GLEngineJNI.EngineState jniState = new GLEngineJNI.EngineState(state.cameraLatitude,
				state.cameraLongitude, state.cameraHeading, state.cameraHeight,
				state.cameraFieldOfView, state.cameraDeclination, state.carLatitude,
				state.carLongitude, state.carHeading, state.zoomLevel, state.dataZoomLevel,
				state.interactionMode, state.renderMode, state.isAnimating, state.tilesOnScreen,
				state.tilesWithEdgesLoaded, state.tilesWithPolygonsLoaded, state.tilesWithTextLoaded,
				state.tilesWithAnnotationsLoaded, state.tilesWithLandmarksLoaded,
				state.tilesWithTrafficLoaded, state.totalGPUFootprint,
				state.totalGPUTextureFootprint, state.totalGPUVboFootprint, state.updated,
				state.optimalTileSetLoaded, state.sceneComplete, state.trafficComplete);
		// Only the converted snapshot crosses to the JNI side; later changes to the caller's state
		// object are not seen unless this method is called again.
		mapClientSupport.PreloaderSetEngineState(jniState);

	}

	public void preloaderSetStrategyAlongAllRoutes()
	{
		mapClientSupport.PreloaderSetStrategyAlongAllRoutes();

	}

	public void preloaderSetStrategyAlongRoute(String routeName)
	{
		mapClientSupport.PreloaderSetStrategyAlongRoute(routeName);
	}

	public void preloaderSetStrategyRadiusFromCar(int radius)
	{
		mapClientSupport.PreloaderSetStrategyRadiusFromCar(radius);
	}

	@Override
	public void preloaderStart()
	{
		mapClientSupport.PreloaderStart();
	}

	@Override
	public void preloaderStop()
	{
		mapClientSupport.PreloaderStop();
	}

	public void pump()
	{
		mapClientSupport.Pump();
	}

	public void setCServerHost(ServerHost server)
	{
		// A fresh ServerDesc is built on each call, carrying the hostname and both ports; a null
		// server throws before any native call is made.
		TnMapClientSupportJNI.ServerDesc jniServer = new TnMapClientSupportJNI.ServerDesc();
		jniServer.hostname = server.hostname;
		jniServer.longPort = server.longPort;
		jniServer.shortPort = server.shortPort;

		mapClientSupport.SetCServerHost(jniServer);
	}

	public void setCServerHostAndCredentials(ServerHost server, ServerCredentials creds)
	{
		TnMapClientSupportJNI.ServerDesc jniServer = new TnMapClientSupportJNI.ServerDesc();
		jniServer.hostname = server.hostname;
		jniServer.longPort = server.longPort;
		jniServer.shortPort = server.shortPort;

		// The sixteen credential fields are copied exactly as in setTrafficCredentials, so a field
		// added to ServerCredentials must be copied in both places.
		TnMapClientSupportJNI.Credentials jniCredentials = new TnMapClientSupportJNI.Credentials();

		jniCredentials.phoneNumber = creds.phoneNumber;
		jniCredentials.pin = creds.pin;
		jniCredentials.userId = creds.userId;
		jniCredentials.carrier = creds.carrier;
		jniCredentials.platform = creds.platform;
		jniCredentials.version = creds.version;
		jniCredentials.device = creds.device;
		jniCredentials.buildNumber = creds.buildNumber;
		jniCredentials.gpsType = creds.gpsType;
		jniCredentials.productType = creds.productType;
		jniCredentials.audioLevel = creds.audioLevel;
		jniCredentials.audioLanguage = creds.audioLanguage;
		jniCredentials.iconMode = creds.iconMode;
		jniCredentials.units = creds.units;
		jniCredentials.prefLocale = creds.prefLocale;
		jniCredentials.prefRegion = creds.prefRegion;

		// Host and credentials are delivered together in one native call, not through
		// setCServerHost followed by a separate credentials call.
		mapClientSupport.SetCServerHostAndCredentials(jniServer, jniCredentials);
	}

	public void setLandmarkDataBaseURL(String url)
	{
	}

	@Override
	public void setRasterTileAerialEnabled(boolean enable)
	{
		mapClientSupport.SetRasterTileAerialEnabled(enable);
	}

	public void setRasterTileAerialWithLabelsEnabled(boolean enable)
	{
		mapClientSupport.SetRasterTileAerialWithLabelsEnabled(enable);
	}

	public void setRasterTileRoadEnabled(boolean enable)
	{
		mapClientSupport.SetRasterTileRoadEnabled(enable);
	}

	@Override
	public void setResourcePath(String path)
	{
		mapClientSupport.SetResourcePath(path);
	}

	@Override
	public void setRouteAddPoint(double latitude, double longitude, double altitude)
	{
		mapClientSupport.SetRouteAddPoint(latitude, longitude, altitude);
	}

	@Override
	public void setRouteClear()
	{
		mapClientSupport.SetRouteClear();
	}

	@Override
	public void setRouteNewEdge()
	{
		mapClientSupport.SetRouteNewEdge();
	}

	@Override
	public void setRouteNewRoute(String routeName)
	{
		mapClientSupport.SetRouteNewRoute(routeName);
	}

	@Override
	public void setRouteNewRoute(String routeName, String routeProjProfile)
	{
		mapClientSupport.SetRouteNewRoute(routeName, routeProjProfile);
	}

	/**
	 * This three-argument overload is the only one that passes a traffic XML URI and hash code
	 * along with the route name.
	 */
	public void setRouteNewRoute(String routeName, String trafficXMLUri, String trafficHashCode)
	{
		mapClientSupport.SetRouteNewRoute(routeName, trafficXMLUri, trafficHashCode);
	}

	@Override
	public void setRouteNewSegment()
	{
		mapClientSupport.SetRouteNewSegment();
	}

	@Override
	public void setTrafficCredentials(ServerCredentials creds)
	{
		// A new Credentials holder is filled per call, so no values from an earlier call carry
		// over.
		TnMapClientSupportJNI.Credentials jniCredentials = new TnMapClientSupportJNI.Credentials();

		jniCredentials.phoneNumber = creds.phoneNumber;
		jniCredentials.pin = creds.pin;
		jniCredentials.userId = creds.userId;
		jniCredentials.carrier = creds.carrier;
		jniCredentials.platform = creds.platform;
		jniCredentials.version = creds.version;
		jniCredentials.device = creds.device;
		jniCredentials.buildNumber = creds.buildNumber;
		jniCredentials.gpsType = creds.gpsType;
		jniCredentials.productType = creds.productType;
		jniCredentials.audioLevel = creds.audioLevel;
		jniCredentials.audioLanguage = creds.audioLanguage;
		jniCredentials.iconMode = creds.iconMode;
		jniCredentials.units = creds.units;
		jniCredentials.prefLocale = creds.prefLocale;
		jniCredentials.prefRegion = creds.prefRegion;

		// Unlike setCServerHostAndCredentials, only credentials are sent here; the server host is
		// left to the other setters.
		mapClientSupport.SetTrafficCredentials(jniCredentials);
	}

	@Override
	public void setTrafficDataBaseURL(String url)
	{
		mapClientSupport.SetTrafficDataBaseURL(url);
	}

	@Override
	public void setVectorDataBaseURL(String url)
	{
		mapClientSupport.SetVectorDataBaseURL(url);
	}

}
