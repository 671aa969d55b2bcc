/*
 * Chooses between the embedded engine and the cloud service for each request and falls back to the
 * other one when the first gives nothing. isEmbeddedRequest picks embedded only when the service
 * property marks it available and the device is offline, prefers embedded, or building blocks are
 * preferred by property. Route and tile requests can fall back in either direction, while traffic
 * requests always go to the cloud.
 */
package com.fenvovel.map;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.BaseServiceRequest;
import com.fenvovel.foundation.vo.ConnectionType;
import com.fenvovel.map.vo.BuildingBlockRequest;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.map.vo.TrafficResponse;
import com.fenvovel.map.vo.TrafficTileRequest;
import com.fenvovel.map.vo.VectorMapRequest;

public final class HybridMapService extends MapServiceBase {

	/**
	 * Created when the class loads and returned by getInstance. The constructor is private, so no
	 * other instance exists.
	 */
	private static HybridMapService instance = new HybridMapService();

	private HybridMapService() {

	}

	public static HybridMapService getInstance() {
		return instance;
	}

	@Override
	public final RouteResponse planRoute(RouteRequest rq) throws MapException {
		boolean isEmbedded = isEmbeddedRequest(rq);
		logTrace(getClass(), LogPriority.debug, "directions: isEmbedded - " + isEmbedded);
		RouteResponse rresp;
		if (isEmbedded) {
			rresp = EmbeddedMapService.getInstance().planRoute(rq);
			// An embedded result that is null or has no routes is retried in the cloud unless the
			// device is marked Offline. An exception from the embedded engine is not caught here.
			if ((rresp == null || rresp.routes.isEmpty()) && (rq.context == null || rq.context.device.connectionType != ConnectionType.Offline))
				rresp = CloudMapService.getInstance().planRoute(rq);
		} else {
			try {
				rresp = CloudMapService.getInstance().planRoute(rq);
				// An empty cloud result is retried on the embedded engine only when the property
				// marks it available. The property counts as true only for the text "true",
				// ignoring case.
				if ((rresp == null || rresp.routes.isEmpty())
						&& Boolean.valueOf(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.embedded.available", Boolean.FALSE.toString())))
					rresp = EmbeddedMapService.getInstance().planRoute(rq);
			} catch (MapException e) {
				// A cloud MapException is rethrown when the embedded engine is unavailable.
				// Otherwise the route is planned on the device.
				if (!Boolean.valueOf(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.embedded.available", Boolean.FALSE.toString())))
					throw e;

				// fall back to the embedded engine when the cloud request fails
				rresp = EmbeddedMapService.getInstance().planRoute(rq);
			}
		}
		return rresp;
	}

	@Override
	public final byte[] buildingBlockTile(BuildingBlockRequest rq, boolean fromCache) throws MapException {
		boolean isEmbedded = isEmbeddedRequest(rq);
		logTrace(getClass(), LogPriority.debug, "vectorTileBatchRequest: isEmbedded - " + isEmbedded);
		byte[] out = isEmbedded ? EmbeddedMapService.getInstance().buildingBlockTile(rq, fromCache) : CloudMapService.getInstance().buildingBlockTile(rq, fromCache);
		// Embedded always returns null for building blocks, so an embedded request reaches the
		// cloud unless the device is Offline.
		if (out == null && isEmbedded && (rq.context == null || rq.context.device.connectionType != ConnectionType.Offline))
			out = CloudMapService.getInstance().buildingBlockTile(rq, fromCache);
		return out;
	}

	/**
	 * Traffic always goes to the cloud, since the embedded service throws for it.
	 */
	@Override
	public final byte[] trafficTilePB(TrafficTileRequest rq) throws MapException {
		return CloudMapService.getInstance().trafficTilePB(rq);
	}

	@Override
	public final TrafficResponse trafficByIds(TrafficIdsRequest rq) throws MapException {
		return CloudMapService.getInstance().trafficByIds(rq);
	}

	@Override
	public final byte[] vectorTile(VectorMapRequest rq, boolean fromCache) throws MapException {
		boolean isEmbedded = isEmbeddedRequest(rq);
		logTrace(getClass(), LogPriority.debug, "vectorTileBatchRequest: isEmbedded - " + isEmbedded);
		byte[] out = isEmbedded ? EmbeddedMapService.getInstance().vectorTile(rq, fromCache) : CloudMapService.getInstance().vectorTile(rq, fromCache);
		// A null embedded tile, which includes every fromCache request, is fetched from the cloud
		// unless the device is Offline.
		if (out == null && isEmbedded && (rq.context == null || rq.context.device.connectionType != ConnectionType.Offline))
			out = CloudMapService.getInstance().vectorTile(rq, fromCache);
		return out;
	}

	private static boolean isEmbeddedRequest(BaseServiceRequest rq) {
		return Boolean.valueOf(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.embedded.available", Boolean.FALSE.toString()))
				&& ((rq.context != null && rq.context.device.connectionType == ConnectionType.Offline) 
						|| (rq.context != null && rq.context.device.preferEmbedded) || Boolean.valueOf(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.embedded.preferBuildingBlock", Boolean.FALSE.toString())));
	}
}
