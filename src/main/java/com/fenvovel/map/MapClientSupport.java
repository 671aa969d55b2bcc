/*
 * Declares the calls that set up and feed the map engine: cache, preloader, route building and
 * server settings. The interface itself holds no state.
 */
package com.fenvovel.map;

/**
 * Map client support: the engine's tile cache, preloader, route drawing and data server settings
 * (JniTnMapClientSupport hands each call to the native engine).
 */
public interface MapClientSupport
{
	boolean cacheCreate(String cacheName);

	void cacheSetCapacityBytes(long bytes);

	void cacheSetEvictionPolicy(int policy);

	void preloaderCreate();

	void preloaderNotifyNewRoutes();

	void preloaderSetEngineState(IMapEngine.EngineState state);

	void preloaderStart();

	void preloaderStop();

	void setRasterTileAerialEnabled(boolean enable);

	void setResourcePath(String path);

	void setRouteAddPoint(double latitude, double longitude, double altitude);

	void setRouteClear();

	void setRouteNewEdge();

	void setRouteNewRoute(String routeName);

	/**
	 * Overload of setRouteNewRoute that also passes routeProjProfile with the route name.
	 */
	void setRouteNewRoute(String routeName, String routeProjProfile);

	void setRouteNewSegment();

	void setTrafficCredentials(ServerCredentials creds);

	void setTrafficDataBaseURL(String url);

	void setVectorDataBaseURL(String url);
}
