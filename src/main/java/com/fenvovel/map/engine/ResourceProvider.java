/*
 * Subclasses supply the five abstract job factories. The final package-level request methods are
 * the fixed entry points, and each forwards to one factory.
 */
package com.fenvovel.map.engine;

/**
 * Makes the jobs that load the resources the map engine asks for: vector tiles, traffic tiles,
 * building blocks, and plain HTTP or local files. ResourceLoader parses the engine's URL and runs
 * the job; priority is the engine's id of the request, handed back with the data.
 */
public abstract class ResourceProvider
{
	public abstract ResourceRequestJob createTileJob(String url, int priority, int x, int y, int zoom);

	public abstract ResourceRequestJob createTrafficJob(String url, int priority, int zoom, int x, int y);

	public abstract ResourceRequestJob createHttpJob(String url, int priority);

	public abstract ResourceRequestJob createFileJob(String url, int priority);

	public abstract ResourceRequestJob createBuildingBlockJob(String url, int priority, int x, int y, int zoom);

	/**
	 * Final, so subclasses cannot change the routing; they override only the abstract factories.
	 */
	final ResourceRequestJob createTileRequest(String url, int priority, int x, int y, int zoom)
	{
		return createTileJob(url, priority, x, y, zoom);
	}

	/**
	 * The traffic factory takes zoom before x and y, so the arguments are reordered:
	 * createTrafficRequest(url, p, 3, 5, 12) calls createTrafficJob(url, p, 12, 3, 5).
	 */
	final ResourceRequestJob createTrafficRequest(String url, int priority, int x, int y, int zoom)
	{
		return createTrafficJob(url, priority, zoom, x, y);
	}

	/**
	 * Landmark requests are served by the building-block factory, with the arguments in the same
	 * order.
	 */
	final ResourceRequestJob createLandmarkRequest(String url, int priority, int x, int y, int zoom)
	{
		return createBuildingBlockJob(url, priority, x, y, zoom);
	}

	final ResourceRequestJob createUrlRequest(String url, int priority)
	{
		return createHttpJob(url, priority);
	}

	final ResourceRequestJob createLocalRequest(String url, int priority)
	{
		return createFileJob(url, priority);
	}
}
