/*
 * Base for map services: a final start step resets the shared caches held by MapCacheManager, and
 * two static helpers send trace messages tagged with the calling class's name to the maps log
 * domain.
 */
package com.fenvovel.map;

import com.fenvovel.foundation.log.LogDomain;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.LogType;
import com.fenvovel.foundation.log.LoggerHolder;

abstract class MapServiceBase
    implements MapService
{
    // clears the route cache and the vector tile cache
    @Override
    public final void start()
    {
        // Each cache is cleared only if present, so start works when a cache is not configured.
        if (MapCacheManager.getInstance().routeCache != null)
        {
            MapCacheManager.getInstance().routeCache.clear();
        }
        if (MapCacheManager.getInstance().vectorTileCache != null)
        {
            MapCacheManager.getInstance().vectorTileCache.clear();
        }
    }
    
    static void logTrace(Class<?> logger, LogPriority level, String msg)
    {
        LoggerHolder.logger.log(LogDomain.maps, LogType.trace, level, null, logger.getName(), msg);
    }
    
    static void logTraceError(Class<?> logger, LogPriority level, String msg, Throwable e)
    {
        LoggerHolder.logger.log(LogDomain.maps, LogType.trace, level, logger.getName(), msg, e);
    }
}
