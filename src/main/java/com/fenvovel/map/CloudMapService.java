/*
 * Implements a map service singleton that turns route, vector tile, building block and traffic
 * requests into HTTP calls to cloud endpoints. Base URLs and the data set, region and version
 * segments are read from MapCacheManager's serviceUrls properties on every call. Each public
 * method builds a URL, sends it through the shared HttpRequester, and wraps any Throwable in
 * MapException. Tile methods check a TileCache first and store 200 responses under the URL path
 * without host. Vector tiles may be cut from a big tile that packs several sub tiles, which needs
 * the ServiceConfig loaded by loadBigTileConfig and held in a static field.
 */
package com.fenvovel.map;

import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.http.HttpResult;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.vo.ServiceStatus;
import com.fenvovel.map.road.ServiceConfig;
import com.fenvovel.map.vo.BuildingBlockRequest;
import com.fenvovel.map.vo.BuildingBlockResponseInPB;
import com.fenvovel.map.vo.Location;
import com.fenvovel.map.vo.RouteRequest;
import com.fenvovel.map.vo.RouteResponse;
import com.fenvovel.map.vo.TrafficIdsRequest;
import com.fenvovel.map.vo.TrafficResponse;
import com.fenvovel.map.vo.TrafficTileRequest;
import com.fenvovel.map.vo.TrafficTileResponseInPB;
import com.fenvovel.map.vo.VectorMapRequest;
import com.fenvovel.map.vo.VectorTileResponseInPB;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * This is the Implements for cloud map service.
 * Get map service's URL, parameters, and other data from MapCacheManager's serviceUrls.
 */
public final class CloudMapService extends MapServiceBase
{
    /**
     * Created eagerly at class load; the private constructor keeps it the only instance, so the
     * two path lists below are shared by every caller.
     */
    private static CloudMapService instance = new CloudMapService();
    /**
     * Big tile layout fetched by loadBigTileConfig; once non-null it is returned without another
     * request. vectorTile also stores the loader's result here, including null.
     */
    private static ServiceConfig config;

    /**
     * Paths, without host, of vector tiles that answered 404 or 403; later requests for them
     * return without a network call. Nothing in this class removes entries.
     */
    private List<String> unavailableTileUrls = new ArrayList<String>();
    /**
     * Same role as unavailableTileUrls, for building block paths.
     */
    private List<String> missingBuildingBlockUrls = new ArrayList<String>();
    
    private CloudMapService() {}
    
    public static CloudMapService getInstance()
    {
        return instance;
    }
    
    /**
     * Builds a directions URL from the request, sends a GET, or a POST when preferred EIDs exist,
     * and parses the JSON body into a RouteResponse. An empty or missing body yields a response
     * whose status comes from the HTTP result instead of parsed data.
     */
    @Override
    public final RouteResponse planRoute(RouteRequest qr)
        throws MapException
    {
        long s = System.currentTimeMillis();
        try
        {
            logTrace(getClass(), LogPriority.debug, "start direction request to cloud.");
            StringBuilder url = new StringBuilder(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.directions.url"));

            // start and end location
            url.append("/json?");
            // Coordinates are appended as raw numbers, lat before lon, e.g. origin=48.1,11.5.
            url.append("origin=").append(qr.origin.latLon.lat).append(",").append(qr.origin.latLon.lon);
            url.append("&destination=").append(qr.destination.latLon.lat).append(",").append(qr.destination.latLon.lon);
            // Each address part is sent only when present; a street whose formattedName is null
            // still adds its parameter, with an empty value.
            if (qr.destination.address != null)
            {
                if (qr.destination.address.houseNumber != null)
                    url.append("&dest_house_number=").append(URLEncoder.encode(qr.destination.address.houseNumber.trim(), "utf-8"));
                if (qr.destination.address.street != null)
                    url.append("&dest_street_name=").append(URLEncoder.encode(qr.destination.address.street.formattedName != null ? qr.destination.address.street.formattedName : "", "utf-8"));
                if (qr.destination.address.crossStreet != null)
                    url.append("&dest_cross_street_name=").append(URLEncoder.encode(qr.destination.address.crossStreet.formattedName != null ? qr.destination.address.crossStreet.formattedName : "", "utf-8"));
            }
            // The isEmpty guard matters because the trim below assumes at least one separator was
            // written; two waypoints give 1,2%7C3,4%7C, trimmed to 1,2%7C3,4.
            if (!qr.viaLocations.isEmpty())
            {
                url.append("&waypoints=");
                for (Location p : qr.viaLocations)
                {
                    url.append(p.latLon.lat).append(",").append(p.latLon.lon);
                    url.append("%7C");
                }
                // Drops the trailing '|' (escaped, as a URI takes no raw '|') after the last waypoint;
                // the same trim follows each comma-joined list below.
                url.setLength(url.length() - 3);
            }

            // heading
            url.append("&heading=").append(qr.heading);
            // speed_in_mps
            url.append("&speed_in_mps=").append(qr.vehicleSpeed);

            // max route number
            url.append("&max_route_number=").append(qr.resultCount);
            
            // traffic layer
            url.append("&traffic_source=default");

            // mode
            switch (qr.travelMode)
            {
                // Any other travel mode falls to default and sends no mode parameter.
                case Fastest:
                    url.append("&mode=fastest");
                    break;
                case Pedestrian:
                    url.append("&mode=pedestrian");
                    break;
                case Shortest:
                    url.append("&mode=shortest");
                    break;
                case ECO:
                    url.append("&mode=eco");
                    break;
                default:
                    break;
            }
            
            // avoid route options
            JSONObject postData = null;
            // Without routeOption no avoid, traffic ID or EID parameter is sent and postData stays
            // null, so the request is a GET.
            if (qr.routeOption != null)
            {
                StringBuilder avoidStr = new StringBuilder();
                if(qr.routeOption.avoidCarTrain)
                	avoidStr.append("car_train,");
                if (qr.routeOption.avoidHighways)
                    avoidStr.append("highway,");
                if (qr.routeOption.avoidFerries)
                    avoidStr.append("ferry,");
                if (qr.routeOption.avoidCarpool)
                    avoidStr.append("hov,");
                if (qr.routeOption.avoidTolls)
                    avoidStr.append("tolls,");
                // avoidTimedRestrictions is sent as the traffic token.
                if (qr.routeOption.avoidTimedRestrictions)
                    avoidStr.append("traffic,");
                if (qr.routeOption.avoidTunnel)
                    avoidStr.append("tunnel,");
                if (qr.routeOption.avoidUnpaved)
                	avoidStr.append("unpaved,");
                if(qr.routeOption.avoidUTurn)
                    avoidStr.append("uturn,");
                
                // The substring drops the last comma: with avoidHighways and avoidTolls set,
                // avoidStr is highway,tolls, and the URL gets &avoid=highway,tolls.
                if (avoidStr.length() > 0)
                    url.append("&avoid=").append(avoidStr.substring(0, avoidStr.length() - 1));
                
                // trafficIds
                if (!qr.routeOption.tagList.isEmpty())
                {
                    // Items are appended unencoded, each followed by a comma; deleteCharAt removes
                    // the final one, which the isEmpty check guarantees exists. The EID lists
                    // below follow the same pattern.
                    url.append("&avoid_traffic_ids=");
                    for (String t : qr.routeOption.tagList)
                        url.append(t).append(",");
                    url.deleteCharAt(url.length() - 1);
                }
                
                // must avoid EIDs
                if (!qr.routeOption.secondList.isEmpty())
                {
                    url.append("&must_avoid_eids=");
                    for (String e : qr.routeOption.secondList)
                        url.append(e).append(",");
                    url.deleteCharAt(url.length() - 1);
                }

                // try avoid EIDs
                if (!qr.routeOption.firstList.isEmpty())
                {
                    url.append("&try_avoid_eids=");
                    for (String e : qr.routeOption.firstList)
                        url.append(e).append(",");
                    url.deleteCharAt(url.length() - 1);
                }
                
                // preferred EIDs, sent as a JSON body
                if (!qr.routeOption.thirdList.isEmpty())
                {
                    // Preferred EIDs go in the body rather than the URL; the comma-joined string
                    // becomes the single field of a JSON object, e.g. {"preferred_eids":"7,9"},
                    // and its presence switches the call to POST.
                    StringBuffer eids = new StringBuffer();
                    for (String e : qr.routeOption.thirdList)
                    {
                        eids.append(e).append(",");
                    }
                    eids.deleteCharAt(eids.length() - 1);
                    
                    postData = new JSONObject();
                    postData.put("preferred_eids", eids.toString());
                }
            }
              
            // destination edge IDs
            if (!qr.destination.tags.isEmpty())
            {
                // Edge IDs are joined from their long values with commas, using the same
                // trailing-comma removal.
                url.append("&destinationEdgeIds=");
                for (Long i : qr.destination.tags)
                {
                    url.append(i.longValue()).append(",");
                }
                url.deleteCharAt(url.length() - 1);
            }
            
            // origin edge IDs
            if (!qr.origin.tags.isEmpty())
            {
                url.append("&originEdgeIds=");
                for (Long i : qr.origin.tags)
                {
                    url.append(i.longValue()).append(",");
                }
                url.deleteCharAt(url.length() - 1);
            }
            
            // eta only
            url.append("&eta_only=").append(qr.etaOnly);
            
            // When etaOnly is true the detail parameters are left out entirely rather than sent as
            // false.
            if (!qr.etaOnly)
            {
                // edge detail
                url.append("&edge_detail=").append(qr.edgeDetail);
                // with traffic ID
                url.append("&with_traffic_id=").append(qr.withTrafficId);
                
                // overview
                url.append("&overview=").append(qr.overview);

                // deviation count
                url.append("&deviation_count=").append(qr.deviationCount);

                // speed limit
                url.append("&speed_limit=").append(qr.speedLimit);
                
                // lane info
                url.append("&lane_info=").append(qr.laneInfo);
            }
            
            // user ID
            if (qr.context != null)
            {
                // user_id is added only when context, userContext and userId are all non-null.
                if (qr.context.userContext != null && qr.context.userContext.userId != null)
                {
                    url.append("&user_id=").append(qr.context.userContext.userId);
                }
            }
            
            // map source
            String mapSource = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.dataSet");
            // The map source parameter is optional; an absent or empty dataSet property omits it.
            if (mapSource != null && !mapSource.isEmpty())
            {
                url.append("&map_source=").append(mapSource);
            }
            
            String urlString = url.toString();
            logTrace(getClass(), LogPriority.debug, "direction url: " + urlString);
            
            HashMap<String, String> headers = new HashMap<String, String>();
            // Asks for a gzip-compressed body; both the GET and the POST carry this header.
            headers.put("Accept-Encoding","gzip");
            
            HttpResult result;
            if(postData == null)
            {
                // Only the GET passes the extra 20000 and 1 arguments; the POST overload below
                // takes none.
                result = HttpRequester.getInstance().get(urlString, headers, qr.context, 20000, 1);
            }
            else
            {
                // The JSON content type is set only for the POST, whose body is postData
                // serialized as text.
                headers.put("content-type", "application/json");
                result = HttpRequester.getInstance().post(urlString, headers, qr.context, new StringEntity(postData.toString()));
            }
            
            byte[] rb = result.body;
            
            RouteResponse qri = new RouteResponse();
            qri.status = new ServiceStatus();
            
            if(rb != null && rb.length > 0)
            {
                // new String(byte[]) decodes with the platform default charset.
                String json = new String(rb);
                // replace NaN values with 0
                json = json.replaceAll(" NaN,", " 0,");
                // The NaN rewrite matches only values written as " NaN," with a leading space and
                // a trailing comma, turning them into the number 0 before parsing; NaN in any
                // other position passes through unchanged.
                JSONObject rtn = new JSONObject(json);
                qri.fromJsonPacket(rtn);
                // timestamp measures time up to the end of parsing, while elapsedTime below is
                // taken just before returning.
                qri.timestamp = System.currentTimeMillis() - s;
                
                // fromCache is set whenever the request avoided timed restrictions, whatever path
                // produced the body.
                if(qr.routeOption != null && qr.routeOption.avoidTimedRestrictions)
                {
                    qri.fromCache = true;
                }
            }
            else
            {
                // No body: the status carries the HTTP outcome and no route data is parsed.
                qri.status.applyResponse(result);
            }
            
            // source records the full request URL in both outcomes.
            qri.source = urlString;
            qri.elapsedTime = System.currentTimeMillis() - s;
            return qri;
        }
        catch (Throwable e)
        {
            // Any Throwable, from URL encoding, JSON parsing or the requester, reaches the caller
            // as MapException; the finally block still logs the elapsed time.
            throw new MapException(e);
        }
        finally
        {
            logTrace(getClass(), LogPriority.debug, "finish directions request to cloud, and cost time is " + (System.currentTimeMillis() - s));
        }
    }
    
    /**
     * Returns the protobuf bytes of one vector tile at zoomLevel, tileX, tileY. Data set, region
     * and version segments are added only when non-empty; version defaults to current when unset,
     * so with data set ds, no region, zoom 12, x 5, y 7 the path is /ds/current/12/5/7.
     * forCachePurpose limits the method to cache lookups.
     */
    @Override
    public final byte[] vectorTile(VectorMapRequest qr, boolean forCachePurpose) throws MapException
    {
        qr.copyAliasesToFields();
    	try 
    	{
            String host = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.vectorTile.url");
            StringBuilder url = new StringBuilder();
            String mapSource = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.dataSet");
            if (mapSource != null && !mapSource.isEmpty())
            {
                url.append("/").append(mapSource);
            }
            
            String region = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.region");
            if (region != null && !region.isEmpty())
            {
                url.append("/").append(region);
            }
            
            String version = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.version", "current");
            if (version != null && !version.isEmpty())
            {
                url.append("/").append(version);
            }
            url.append("/").append(qr.zoomLevel);
            url.append("/").append(qr.tileX);	//  column number
            url.append("/").append(qr.tileY);	// row number
            
            String path = url.toString();
            String urlStr = host + path;
            // Defaults to true when the property is absent; any value other than a
            // case-insensitive true selects the single-tile branch.
            boolean isBigTile = Boolean.valueOf(MapCacheManager.getInstance().serviceUrls.getProperty(
                    "service.map.cloud.vectorTile.isBigTile", Boolean.TRUE.toString()));
            
            VectorTileResponseInPB resp = new VectorTileResponseInPB();
            resp.status = new ServiceStatus();
            // tileName keeps the single-tile URL even when the big-tile branch replaces urlStr.
            resp.tileName = urlStr;
            
            if (isBigTile)
            {
                // Stores the loader's result in the shared static field; a failed load leaves it
                // null, so the next call tries to load again.
                config = loadBigTileConfig();
                if (config == null)
                {
                    logTrace(getClass(), LogPriority.debug, "bigTileConfig is null.");
                    return resp.tileBytes;
                }

                // The level's scaleExponent e groups factor = 2^e tiles per side into one big
                // tile. With e = 2 the factor is 4, and tile (13, 6) lies in big tile column 3,
                // row 1.
                int exponent = config.levelConfigs.get(qr.zoomLevel).scaleExponent;
                int factor = (int) Math.pow(2, exponent);

                int bigTileColumn = qr.tileX/factor;
                int bigTileRow = qr.tileY/factor;

                // Repeats the prefix construction above with the big tile's column and row in
                // place of the tile's own, so neighbouring tiles share one URL and cache key.
                String tempHost = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.vectorTile.url");
                StringBuilder tempUrl = new StringBuilder();
                String tempMapSource = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.dataSet");
                if (tempMapSource != null && !tempMapSource.isEmpty())
                {
                  tempUrl.append("/").append(tempMapSource);
                }
                
                String tempRegion = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.region");
                if (tempRegion != null && !tempRegion.isEmpty())
                {
                  tempUrl.append("/").append(tempRegion);
                }
                
                String tempVersion = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.version", "current");
                if (tempVersion != null && !tempVersion.isEmpty())
                {
                  tempUrl.append("/").append(tempVersion);
                }
                tempUrl.append("/").append(qr.zoomLevel);
                tempUrl.append("/").append(bigTileColumn);  // column number
                tempUrl.append("/").append(bigTileRow); // row number
                
                String tempPath = tempUrl.toString();
                urlStr = tempHost + tempPath;
                logTrace(getClass(), LogPriority.debug, "vectorTileForBigTile url: " + urlStr);
                
                TileCache tileCache = MapCacheManager.getInstance().vectorTileCache;
                byte[] bigTile = null;
                // The cache is keyed by the big tile path, so one download serves every sub tile
                // it holds.
                if(tileCache != null)
                {
                    bigTile = tileCache.get(tempPath);
                }

                // With forCachePurpose set a cache miss is not fetched; bigTile stays null and no
                // sub tile is returned.
                if(forCachePurpose || bigTile != null)
                {
                    logTrace(getClass(), LogPriority.debug, "get tile from cache...");
                }
                else
                {
                    HttpResult r = HttpRequester.getInstance().get(urlStr, qr.context, 15000);
                    bigTile = r.body;
                    
                    // A null body records the HTTP outcome and returns with no tile. A body with a
                    // status other than 200 is not cached but is still sliced below.
                    if(bigTile == null)
                    {
                        resp.status.applyResponse(r);
                        return resp.tileBytes;
                    }
                    else if(tileCache != null && r.statusCode == 200)
                    {
                        tileCache.put(tempPath, bigTile);
                    }
                }
                    
                if(bigTile != null)
                {                
                    // cut the requested sub tile out of the big tile using its offset table
                    int count = 1 << (exponent * 2);
                    // count is the number of sub tiles, 4^e, e.g. 16 for e = 2. The offset table
                    // is column-major: offsetIndex = (x mod width) * width + (y mod width), so
                    // tile (13, 6) with width 4 gives 1 * 4 + 2 = 6. With e = 0 the only entry is
                    // index 0.
                    int offsetIndex = 0;
                    if(exponent != 0)
                    {
                        int width = 1 << exponent;
                        offsetIndex = (qr.tileX % width) * width + (qr.tileY % width);
                    }
                
                    // Entries are 4-byte little-endian ints starting after the first byte, so
                    // entry 6 is read at byte 25. A negative entry leaves tileBytes unset.
                    int startOffset = ByteIndex.readIntLE(bigTile, 1 + offsetIndex * 4);
                    if(startOffset >= 0)
                    {
                        // The result of ByteIndex.findNextOffset is used as the exclusive end of
                        // the slice, so the sub tile spans from its own offset up to that
                        // position.
                        int nextNonNegativeOffset = ByteIndex.findNextOffset(bigTile, offsetIndex, count);
                        byte[] subTile = new byte[nextNonNegativeOffset - startOffset];
                        System.arraycopy(bigTile, startOffset, subTile, 0, subTile.length);
                        resp.tileBytes = subTile;
                    }
                }
                
            }
            else
            {
                logTrace(getClass(), LogPriority.debug, "vectorTileInPB url: " + urlStr);
                
                // Single-tile branch: the cache key is the path without host, so the same tile
                // reached through another host shares an entry.
                TileCache tileCache = MapCacheManager.getInstance().vectorTileCache;
                if(tileCache != null)
                {
                    resp.tileBytes = tileCache.get(path);
                }
                
                // Only the cache is consulted when forCachePurpose is set, even on a miss.
                if(forCachePurpose || resp.tileBytes != null)
                {
                    logTrace(getClass(), LogPriority.debug, "vectorTileInPB get from cache ");
                }
                else if(unavailableTileUrls.contains(path))
                {
                    // known to be unavailable, skip the request
                }
                else
                {
                    HttpResult r = HttpRequester.getInstance().get(urlStr, qr.context, 15000);
                    if(r.body != null && r.statusCode == 200)
                    {
                        resp.tileBytes = r.body;
                        if(tileCache != null)
                        {
                            tileCache.put(path, resp.tileBytes);
                        }
                    }
                    else if(r.statusCode == 404 || r.statusCode == 403)
                    {
                        // 404 and 403 are remembered so this instance never requests the path
                        // again; other failures only set the status and are retried on the next
                        // call.
                        unavailableTileUrls.add(path);
                    }
                    else
                    {
                        resp.status.applyResponse(r);
                    }
                }
            }
            
    		return resp.tileBytes;
    	} 
    	catch (Throwable e) 
    	{
               // Wraps every Throwable from building, fetching or slicing in MapException.
               throw new MapException(e);
    	}
    }
    
    /**
     * Same cache-then-fetch flow as the single-tile vector branch, but with the buildingBlock
     * property keys, a /block segment before zoom, column and row, and a .bin suffix added to the
     * URL only, so cache keys and missing-path entries omit it. The request passes no context.
     */
    @Override
    public final byte[] buildingBlockTile(BuildingBlockRequest qr, boolean forCachePurpose) throws MapException
    {
    	try 
    	{
            String host = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.buildingBlock.url");
            StringBuilder url = new StringBuilder();
    		
            String mapSource = MapCacheManager.getInstance().serviceUrls.getProperty("service.buildingBlock.cloud.map.dataSet");
            if (mapSource != null && !mapSource.isEmpty())
            {
              url.append("/").append(mapSource);
            }
            
            String region = MapCacheManager.getInstance().serviceUrls.getProperty("service.buildingBlock.cloud.map.region");
            if (region != null && !region.isEmpty())
            {
              url.append("/").append(region);
            }
            
            String version = MapCacheManager.getInstance().serviceUrls.getProperty("service.buildingBlock.cloud.map.version", "current");
            if (version != null && !version.isEmpty())
            {
              url.append("/").append(version);
            }
            url.append("/block");
            url.append("/").append(qr.zoom);
            url.append("/").append(qr.column);	//  column number
            url.append("/").append(qr.row);	//  row number
            String path = url.toString();
            String urlStr = host + path + ".bin";
            
            BuildingBlockResponseInPB response = new BuildingBlockResponseInPB();
            response.status = new ServiceStatus();
            response.tileName = urlStr;
            
            logTrace(getClass(), LogPriority.debug, "buildingBlockInPB url: " + urlStr);
            TileCache tileCache = MapCacheManager.getInstance().buildingBlockCache;
            if(tileCache != null)
            {
                response.tileBytes = tileCache.get(path);
            }
            
            if(forCachePurpose || response.tileBytes != null)
            {
                logTrace(getClass(), LogPriority.debug, "buildingBlockInPB get from cache ");
            }
            else if(missingBuildingBlockUrls.contains(path))
            {
                // known to be missing, skip the request
            }
            else
            {
                HttpResult r = HttpRequester.getInstance().get(urlStr, 15000, 1);
                if(r.body != null && r.statusCode == 200)
                {
                    response.tileBytes = r.body;
                    if(tileCache != null)
                    {
                        tileCache.put(path, response.tileBytes);
                    }
                }
                else if(r.statusCode == 404 || r.statusCode == 403)
                {
                    // Recorded paths are skipped by the else-if above for the life of the
                    // singleton; other failures set the status and are fetched again later.
                    missingBuildingBlockUrls.add(path);
                }
                else
                {
                    response.status.applyResponse(r);
                }
            }
            
        	return response.tileBytes;
    	}
    	catch (Throwable e) 
    	{
				throw new MapException(e);
    	}
    }

    /**
     * Posts the requested traffic IDs as a comma-separated UTF-8 text body to the trafficId
     * endpoint and parses the JSON reply. Query values are appended from the properties without
     * encoding, and time is the current UTC minute from formatCurrentTime.
     */
    @Override
    public final TrafficResponse trafficByIds(TrafficIdsRequest qr)
        throws MapException
    {
        qr.copyAliasesToFields();
        long s = System.currentTimeMillis();
        try
        {
            logTrace(getClass(), LogPriority.debug, "start trafficTileByIds request to cloud.");

            StringBuilder url = new StringBuilder(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.trafficId.url"));

            // query parameters
            url.append("/json?");
            url.append("map_source=").append(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.dataSet"));
            url.append("&authorized_region=").append(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.traffic.region"));
            url.append("&traffic_source=").append(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.traffic.dataSet"));
            url.append("&type=flow,incident,equipment");            
            url.append("&time=").append(formatCurrentTime());
            
            String urlStr = url.toString();
            logTrace(getClass(), LogPriority.debug, "trafficTileByIds url: " + urlStr);
            
            StringBuilder postData = new StringBuilder("");
            if (qr.trafficIds != null)
            {
                // Writes a separator before every element except the first; a null list sends an
                // empty body.
                for (int i = 0; i < qr.trafficIds.size(); i++)
                {
                    if (i != 0)
                    {
                        postData.append(",");
                    }
                    postData.append(qr.trafficIds.get(i));
                }
            }
            
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("content-type", "text/plain");
            
            ByteArrayEntity entity = new ByteArrayEntity(postData.toString().getBytes("utf-8"));
            HttpResult result = HttpRequester.getInstance().post(urlStr, headers, qr.context, entity);
            
            byte[] b = result.body;
            TrafficResponse response = new TrafficResponse();
            response.status = new ServiceStatus();
            
            // An empty body is treated like a missing one: the status is taken from the HTTP
            // result and nothing is parsed.
            if(b != null && b.length > 0)
            {
                response.fromJsonPacket(new JSONObject(new String(b)));
            }
            else
            {
                response.status.applyResponse(result);
            }
            
            return response;
        }
        catch (Throwable e)
        {
            throw new MapException(e);
        }
        finally
        {
            logTrace(getClass(), LogPriority.debug, "finish trafficTileByIds request to cloud, and cost time is " + (System.currentTimeMillis() - s));
        }
    }

    /**
     * Fetches a protobuf traffic tile with a GET and returns the body bytes; an empty body records
     * the HTTP outcome on a status that is not returned. The tile is named x-y-zoom, so xIndex 10,
     * yIndex 20, zoomLevel 12 give tile_id=10-20-12.
     */
    @Override
    public final byte[] trafficTilePB(TrafficTileRequest qr) throws MapException
    {
        qr.copyAliasesToFields();
    	long s = System.currentTimeMillis();
        try 
        {
            logTrace(getClass(), LogPriority.debug, "start trafficTileRequest request to cloud.");
            StringBuilder url = new StringBuilder(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.trafficTile.url"));
            
            // tile id
            url.append("/protobuf?");
            url.append("tile_id=").append(qr.tileId.xIndex);
            url.append("-").append(qr.tileId.yIndex);
            url.append("-").append(qr.tileId.zoomLevel);
            url.append("&map_source=").append(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.dataSet"));
            
            String version = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.version", "current");
            if (version != null && !version.isEmpty())
            {
              // map_version is sent whenever the version property is non-empty, falling back to
              // current when absent.
              url.append("&map_version=").append(version);
            }
            url.append("&authorized_region=").append(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.traffic.region"));
            url.append("&traffic_source=").append(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.traffic.dataSet"));
            url.append("&type=flow,incident,equipment");
            
            String locale = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.traffic.locale");
            // Locale is optional and omitted when empty.
            if (null != locale && locale.length() > 0)
            {
                url.append("&locale=").append(locale);
            }
            
            url.append("&time=").append(formatCurrentTime());
            
            String urlStr = url.toString();
            logTrace(getClass(), LogPriority.debug, "trafficTileRequest url: " + urlStr);
            
            HttpResult result = HttpRequester.getInstance().get(urlStr, qr.context, 15000);
            byte[] b = result.body;

            TrafficTileResponseInPB resp = new TrafficTileResponseInPB();
            resp.status = new ServiceStatus();
            
            if(b != null && b.length > 0)
            {
                resp.tileBytes = b;
            }
            else
            {
                resp.status.applyResponse(result);
            }
            
            return resp.tileBytes;
    	} 
    	catch (Throwable e) 
    	{
                throw new MapException(e);
    	}
        finally
        {
            logTrace(getClass(), LogPriority.debug, "finish trafficTileRequest request to cloud, and cost time is " + (System.currentTimeMillis() - s));
        }
    }
    
    /**
     * A new formatter per call avoids sharing the non-thread-safe SimpleDateFormat; it formats in
     * UTC to match the literal 'Z'.
     */
    private static String formatCurrentTime()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(System.currentTimeMillis()));
    }
    
    /**
     * Synchronized, so concurrent first calls do one fetch: a waiting caller then sees config set
     * by the first and returns it. The URL reuses the vector tile prefix with /BigTileConfig
     * appended. An empty or missing body returns null without caching, so a later vectorTile call
     * requests it again; a parse failure becomes MapException.
     */
    private synchronized ServiceConfig loadBigTileConfig()
        throws MapException
    {
        long s = System.currentTimeMillis();
        try
        {
            logTrace(getClass(), LogPriority.debug, "start getBigTileConfig request to cloud.");
            if (config != null) 
            {
                logTrace(getClass(), LogPriority.debug, "getBigTileConfig from cache.");
                return config;
            }
            
            StringBuilder url = new StringBuilder(MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.vectorTile.url"));
            
            String mapSource = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.dataSet");
            if (mapSource != null && !mapSource.isEmpty())
            {
              url.append("/").append(mapSource);
            }
            
            String region = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.region");
            if (region != null && !region.isEmpty())
            {
              url.append("/").append(region);
            }
            
            String version = MapCacheManager.getInstance().serviceUrls.getProperty("service.map.cloud.map.version", "current");
            if (version != null && !version.isEmpty())
            {
              url.append("/").append(version);
            }
            
            // big tile config
            url.append("/BigTileConfig");
            String urlStr = url.toString();
            logTrace(getClass(), LogPriority.debug, "getBigTileConfig url: " + urlStr);
            
            // Uses the requester's single-argument overload, without context or timeout arguments.
            HttpResult result = HttpRequester.getInstance().get(urlStr);
            byte[] b = result.body;
            
            if(b != null && b.length > 0)
            {
                config = ServiceConfig.parse(b);
                logTrace(getClass(), LogPriority.debug, "bigTileConfig: " + config.toString());
                return config;
            }
            else
            {
                return null;
            }
        }
        catch (Throwable e)
        {
            throw new MapException(e);
        }
        finally
        {
            logTrace(getClass(), LogPriority.debug, "finish getBigTileConfig request to cloud, and cost time is " + (System.currentTimeMillis() - s));
        }
    }
}
