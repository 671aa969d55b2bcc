/*
 * Defines the map operations shared by the cloud, embedded and hybrid services: route planning,
 * vector, building-block and traffic tiles. The default methods are aliases that forward to
 * planRoute, vectorTile or trafficTilePB.
 */
package com.fenvovel.map;

import com.fenvovel.map.vo.BuildingBlockRequest;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.map.vo.TrafficResponse;
import com.fenvovel.map.vo.TrafficTileRequest;
import com.fenvovel.map.vo.VectorMapRequest;

public interface MapService {

	public void start();
	
	public RouteResponse planRoute(RouteRequest rq) throws MapException;

	default RouteResponse getRoute(RouteRequest rq) throws MapException {
		return planRoute(rq);
	}

	default RouteResponse calculateRoute(RouteRequest rq) throws MapException {
		return planRoute(rq);
	}

	/**
	 * Unlike the other route aliases, this one runs copyAliasesToFields on the request before
	 * planning.
	 */
	default RouteResponse requestRoute(RouteRequest rq) throws MapException { rq.copyAliasesToFields(); return planRoute(rq); }

	public byte[] buildingBlockTile(BuildingBlockRequest rq, boolean fromCache) throws MapException;

	public byte[] trafficTilePB(TrafficTileRequest rq) throws MapException;

	public TrafficResponse trafficByIds(TrafficIdsRequest rq) throws MapException;

	public byte[] vectorTile(VectorMapRequest rq, boolean fromCache) throws MapException;

	default byte[] getVectorTile(VectorMapRequest rq, boolean fromCache) throws MapException { return vectorTile(rq, fromCache); }

	default byte[] requestVectorMap(VectorMapRequest rq, boolean fromCache) throws MapException { return vectorTile(rq, fromCache); }

	default byte[] getTrafficTile(TrafficTileRequest rq) throws MapException { return trafficTilePB(rq); }

}
