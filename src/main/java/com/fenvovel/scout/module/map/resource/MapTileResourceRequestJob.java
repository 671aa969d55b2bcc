/*
 * Fetches one vector map tile from the map service and records its size in the shared
 * MapCacheStats. The constructor already tries a fetch with the cache flag on. When that returns
 * data, requestData hands it back without another call; otherwise requestData fetches with the
 * flag off. A MapException triggers one retry, and release drops the held bytes.
 */
package com.fenvovel.scout.module.map.resource;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.MapException;
import com.fenvovel.map.engine.ResourceRequestJob;
import com.fenvovel.map.vo.VectorMapRequest;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.ServiceLocator;

public final class MapTileResourceRequestJob extends ResourceRequestJob
{
	private byte[] cachedData;
	private int retryCount;
	private int tileX;
	private int tileY;
	private int zoomLevel;

	public MapTileResourceRequestJob(String resourceAddress, int tileSize, int appVersion, int x, int y)
	{
		// The fifth argument goes to the superclass; the second, third and fourth become x, y and
		// zoom.
		super(resourceAddress, y);
		this.tileX = tileSize;
		this.tileY = appVersion;
		this.zoomLevel = x;
		this.cachedData = loadTile(true);
		if (this.cachedData != null)
		{
			this.dataReady = true;
		}
	}

	@Override
	public final byte[] requestData()
	{
		if (this.dataReady && this.cachedData != null)
		{
			return this.cachedData;
		}
		return loadTile(false);
	}

	private byte[] loadTile(boolean useCache)
	{
			byte[] data;
			try
			{
				data = null;
				VectorMapRequest request = new VectorMapRequest();
				request.x = this.tileX;
				request.y = this.tileY;
				request.zoom = this.zoomLevel;
				request.serviceContext = ContextManager.getInstance().createServiceContext("tile");
				ServiceLocator.getInstance();
				byte[] response = ServiceLocator.getMapService().getVectorTile(request, useCache);
				if (response != null)
				{
					MapCacheStats mapCacheStats = MapTileSettings.stats;
					int x = this.tileX;
					int y = this.tileY;
					int zoom = this.zoomLevel;
					long length = (long) response.length;
					if (mapCacheStats.enabled)
					{
						// 16 bits of x, 16 bits of y and 8 bits of zoom level identify a tile
						long tileKey = ((long) x & 65535L) + ((((long) y & 65535L) << 16) & -1) + (((long) zoom & 255L) << 32);
						// For example, x = 3, y = 2 and zoom = 12 give 3 + 131072 + 51539607552 =
						// 51539738627, and a tile's bytes count only the first time its key is
						// seen.
						if (!mapCacheStats.seenTiles.contains(tileKey))
						{
							mapCacheStats.seenTiles.add(tileKey);
							mapCacheStats.tileBytes += length;
						}
					}

					data = response;
				}
			}
			catch (MapException mapException)
			{
				Logger.log(LogPriority.warn, getClass(), "MapTileResourceRequestJob failed. parameter: "
						+ getRequestKey(), mapException);
				if (retryCount > 0)
				{
					data = null;
				}
				else
				{
					this.retryCount++;
					// A retry from the constructor runs before cachedData is set, so it goes to
					// loadTile(false); because retryCount is never reset, a constructor retry
					// leaves none for later calls.
					data = requestData();
					
				}
			}
			return data;
	}

	@Override
	public final void release()
	{
		super.release();
		this.cachedData = null;
		this.tileX = 0;
		this.tileY = 0;
		this.zoomLevel = 0;
	}
}
