/*
 * Fetches vector map tiles in a square around a point and stores each one in tiles. The centre is
 * converted to Mercator tile indices at the job's zoom, and a square of side 2r+1 ids is built
 * around it. Ids the nav engine already has are dropped, and the rest are requested one by one
 * with one retry each.
 */
package com.fenvovel.scout.module.nav.navguidance.traffic;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.MapException;
import com.fenvovel.map.vo.TileId;
import com.fenvovel.map.vo.VectorMapRequest;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.module.nav.navguidance.NavGuidanceManager;
import com.fenvovel.scout.service.ServiceLocator;

import java.util.ArrayList;

/**
 * It is Nav Tile Request Job.
 * 
 * (1) call tile service to request tile data. (2) Keep the tile data in {@link #tiles}.
 */
public final class TileRequestJob extends NavJob {
	public ArrayList<TileData> tiles;
	private double latitude;
	private double longitude;
	private int radius;
	private int zoom;
	private int retryCount;

	public TileRequestJob(double latitude, double longitude, int radius, int zoomOffset) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		// Zoom counts down from 17; an offset of 2 gives zoom 15.
		this.zoom = 17 - zoomOffset;
		this.tiles = new ArrayList<TileData>();
	}

	@Override
	protected final void execute() {
		// A point at exactly 0,0 is treated as no position, and nothing is requested.
		if (latitude != 0 || longitude != 0) {
			double latitude = this.latitude;
			double longitude = this.longitude;
			int radius = this.radius;
			ArrayList<TileId> tileIds = new ArrayList<TileId>();
			// Mercator tile coordinates of the center point
			double mercatorY = 0.5 - Math.log(Math.tan((latitude + 90.0) * Math.PI / 360.0)) / 2.0 / Math.PI;
			// At zoom 17 there are 131072 tiles per axis, so longitude 0 gives tileX 65536.
			double tileX = (longitude + 180.0) / 360.0 * (1 << zoom);
			double tileY = mercatorY * (1 << zoom);
			int centerX = (int) tileX;
			int centerY = (int) tileY;
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dy = -radius; dy <= radius; dy++) {
					// Only indices greater than zero are kept, so tiles in row or column 0 are
					// never requested.
					if (centerY + dy > 0 && centerX + dx > 0) {
						TileId tileId = new TileId();
						tileId.xIndex = centerX + dx;
						tileId.yIndex = centerY + dy;
						tileId.zoomLevel = zoom;
						tileIds.add(tileId);
					}
				}
			}
			ArrayList<TileId> newTileIds = filterExisting(tileIds);
			for (TileId t : newTileIds) {
				// Resetting the count for each tile gives every tile its own single retry.
				retryCount = 0;
				requestTile(t);
			}
		}
	}

	private void requestTile(TileId t) {
		do {
			VectorMapRequest request = new VectorMapRequest();
			request.tileX = t.xIndex;
			request.tileY = t.yIndex;
			request.zoomLevel = t.zoomLevel;
			request.context = ContextManager.getInstance().createServiceContext("tile");
			byte[] data = null;
			try {
				// Only a successful call adds a TileData; a tile that fails twice gets no entry.
				data = ServiceLocator.getInstance().getMapService().requestVectorMap(request, false);
				TileData tileData = new TileData(this);
				tileData.tileId = t;
				tileData.data = data;
				tiles.add(tileData);
				break;
			} catch (MapException e) {
				Logger.log(LogPriority.warn, getClass(), "NavTileRequestJob failed. " + "NavTileRequestJob:" + this.latitude + "," + this.longitude + "," + radius, e);
				if (this.retryCount <= 0)
					this.retryCount++;
				else
					break;
			}
		} while (true);
	}

	private static ArrayList<TileId> filterExisting(ArrayList<TileId> allTiles) {
		ArrayList<TileId> newTiles = new ArrayList<TileId>();
		for (TileId tile : allTiles) {
			NavGuidanceManager manager = NavGuidanceManager.getInstance();
			// With no nav engine user, every tile counts as existing, so the job then requests
			// nothing.
			boolean isExisted = manager.navEngineUser == null || manager.navEngineUser.IsTileExisted(tile);
			if (!isExisted) {
				newTiles.add(tile);
			}
		}
		return newTiles;
	}
}
