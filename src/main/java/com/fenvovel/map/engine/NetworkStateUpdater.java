package com.fenvovel.map.engine;

/**
 * What ResourceLoader asks for the jobs of the engine's requests; {@link ResourceProvider} makes them.
 */
public abstract class NetworkStateUpdater
{
	abstract ResourceRequestJob createTileRequest(String url, int priority, int x, int y, int zoom);

	abstract ResourceRequestJob createTrafficRequest(String url, int priority, int x, int y, int zoom);

	abstract ResourceRequestJob createLandmarkRequest(String url, int priority, int x, int y, int zoom);

	abstract ResourceRequestJob createUrlRequest(String url, int priority);

	abstract ResourceRequestJob createLocalRequest(String url, int priority);
}
