/*
 * Fetches one building-block tile from the map service and retries once on MapException.
 * requestData builds a request from the stored x, y and zoom, copying x into column and y into
 * row. It returns the service's bytes, or null when the response is null or both attempts fail.
 */
package com.fenvovel.scout.module.map.resource;

import com.fenvovel.map.vo.BuildingBlockRequest;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.MapException;
import com.fenvovel.map.engine.ResourceRequestJob;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.service.ServiceLocator;

public final class BuildingBlockRequestJob extends ResourceRequestJob
{
	private int retryCount;
	private int tileX;
	private int tileY;
	private int zoomLevel;

	public BuildingBlockRequestJob(String resourceAddress, int tileSize, int appVersion, int x, int y)
	{
		super(resourceAddress, tileSize);
		// The third argument becomes x, the fourth y and the fifth zoom.
		this.tileX = appVersion;
		this.tileY = x;
		this.zoomLevel = y;
	}

	@Override
	public final byte[] requestData()
	{
		byte[] data = null;
		for (;;)
		{
			try
			{
				BuildingBlockRequest request = new BuildingBlockRequest();
				request.x = this.tileX;
				request.column = request.x;
				request.y = this.tileY;
				request.row = request.y;
				request.zoom = this.zoomLevel;
				request.context = ContextManager.getInstance().createServiceContext("tile");
				ServiceLocator.getInstance();
				byte[] response = ServiceLocator.getMapService().buildingBlockTile(request, false);
				if (response != null)
				{
					data = response;
				}
			}
			catch (MapException mapException)
			{
				Logger.log(LogPriority.warn, getClass(), "MapBuildingBlockResourceRequestJob failed. parameter: "
						+ getRequestKey(), mapException);
				// a failed request is retried once
				if (retryCount <= 0)
				{
					retryCount++;
					continue;
				}
			}

			return data;
		}
	}
}
