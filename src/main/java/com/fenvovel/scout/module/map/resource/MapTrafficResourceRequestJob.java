/*
 * Fetches one traffic tile from the map service through the shared traffic cache, which is keyed
 * by zoom, x and y, and refreshes entries once they are too old. While stats are enabled, every
 * fetched tile adds its length to trafficBytes, with no per-tile deduplication. A MapException is
 * logged and yields null.
 */
package com.fenvovel.scout.module.map.resource;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.MapException;
import com.fenvovel.map.engine.ResourceRequestJob;
import com.fenvovel.map.vo.TileId;
import com.fenvovel.map.vo.TrafficTileRequest;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.ServiceLocator;

public final class MapTrafficResourceRequestJob extends ResourceRequestJob
{
	private int xIndex;
	private int yIndex;
	private int zoomLevel;

	public MapTrafficResourceRequestJob(String resourceAddress, int tileSize, int appVersion, int x, int y)
	{
		// The fifth argument goes to the superclass; the second becomes zoom, the third x and the
		// fourth y.
		super(resourceAddress, y);
		this.zoomLevel = tileSize;
		this.xIndex = appVersion;
		this.yIndex = x;
	}

	@Override
	public final byte[] requestData()
	{
		byte[] data;
		try
		{
			data = null;
			// For zoom 12, x 3 and y 2 the key is "12-3-2"; getRequestKey is used only in the log
			// message.
			String key = this.zoomLevel + "-" + this.xIndex + "-" + this.yIndex;
			CachedResource mapResourceCache = MapResourceCache.getInstance().trafficCache.get(key);
			// cached traffic tiles are valid for two minutes
			boolean expired = (mapResourceCache != null)
					&& (System.currentTimeMillis() - mapResourceCache.timestamp) > 120000;
			if (mapResourceCache == null || expired)
			{
				if (expired)
				{
					// The stale entry is dropped before the fetch, so if the fetch returns null or
					// throws, the key stays uncached and null is returned.
					MapResourceCache.getInstance().trafficCache.remove(key);
				}
				TrafficTileRequest request = new TrafficTileRequest();
				request.tileId = new TileId(this.xIndex, this.yIndex, this.zoomLevel);
				request.serviceContext = ContextManager.getInstance().createServiceContext("tile");
				ServiceLocator.getInstance();
				data = ServiceLocator.getMapService().getTrafficTile(request);
				if (data != null)
				{
					MapCacheStats mapCacheStats = MapTileSettings.stats;
					int length = data.length;
					if (mapCacheStats.enabled)
					{
						mapCacheStats.trafficBytes += (long) length;
					}
					MapResourceCache.getInstance().trafficCache.put(key,new CachedResource(data,System.currentTimeMillis()));
				}
				
			}
			else
			{
				data = mapResourceCache.data;
			}
			return data;
		}
		catch(MapException mapException)
		{
			Logger.log(LogPriority.warn, getClass(), "MapTrafficResourceRequestJob failed. parameter: "
					+ getRequestKey(), mapException);
		    return null;
		}
	}
}
