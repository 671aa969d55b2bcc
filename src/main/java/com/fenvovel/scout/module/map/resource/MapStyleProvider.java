/*
 * Singleton ResourceProvider that turns each engine resource request into the job type that serves
 * it; getInstance, getDefaultStyle and getDefault all return the same object.
 */
package com.fenvovel.scout.module.map.resource;

import com.fenvovel.map.engine.ResourceProvider;
import com.fenvovel.map.engine.ResourceRequestJob;

public final class MapStyleProvider extends ResourceProvider
{
	private static MapStyleProvider instance;
	
	static
	{
		instance = new MapStyleProvider();
	}
	
	public static MapStyleProvider getInstance()
	{
		return instance;
	}

	public static MapStyleProvider getDefaultStyle()
	{
		return getInstance();
	}

	public static MapStyleProvider getDefault()
	{
		return getInstance();
	}
	
	private MapStyleProvider()
	{
		
	}

	@Override
	public final ResourceRequestJob createTileJob(String resourceAddress, int tileSize, int appVersion, int x, int y)
	{
		// The job stores appVersion as its x, x as its y and 17 - y as its zoom, and tileSize goes
		// to the superclass; for example, y = 5 gives zoom 12.
		return new MapTileResourceRequestJob(resourceAddress, appVersion, x, 17 - y, tileSize);
	}

	@Override
	public final ResourceRequestJob createTrafficJob(String resourceAddress, int tileSize, int appVersion, int tileX, int tileY)
	{
		// The job stores appVersion as its zoom, tileX as x and tileY as y, and tileSize goes to
		// the superclass.
		return new MapTrafficResourceRequestJob(resourceAddress, appVersion, tileX, tileY, tileSize);
	}
	
	@Override
	public final ResourceRequestJob createHttpJob(String resourceAddress, int requestID) 
	{
		return new MapHttpResourceRequestJob(resourceAddress, requestID);
	}

	@Override
	public final ResourceRequestJob createFileJob(String resourceAddress, int requestID)
	{
		return new MapFileResourceRequestJob(resourceAddress, requestID);
	}

	@Override
	public final ResourceRequestJob createBuildingBlockJob(String resourceAddress, int tileSize, int appVersion, int x, int y)
	{
		return new BuildingBlockRequestJob(resourceAddress, tileSize, appVersion, x, y);
	}
}
