/*
 * Process-wide singleton that owns three TileCache instances, for vector tiles, building blocks
 * and routes. initialize must run before the caches are used; its first call creates them and
 * opens each under its own folder name, and later calls do nothing.
 */
package com.fenvovel.map;

import android.app.Application;

public final class MapCacheManager
{
  private static MapCacheManager instance = new MapCacheManager();
  
  private boolean initialized;
  
  TileCache vectorTileCache;
  
  TileCache buildingBlockCache;
  
  TileCache routeCache; 
  
  public ServiceUrls serviceUrls;

  /** Alias of serviceUrls; copyAliasesToFields copies it there. */
  public ServiceUrls config;

  public final void copyAliasesToFields() { serviceUrls = config; }

  private MapCacheManager() {
  }

  public static MapCacheManager getInstance() {
    return instance;
  }

  public synchronized void initialize(Application application) 
  {
    // The flag check happens under the method's lock, so two threads that call at once still
    // create and open the caches only once.
    if (!initialized) {
      initialized = true;

      vectorTileCache = new TileCache();
      buildingBlockCache = new TileCache();
      routeCache = new TileCache();

      vectorTileCache.open(application, "MapServiceVectorTileCache");
      buildingBlockCache.open(application, "MapServiceBuildingBlockCache");
      routeCache.open(application, "MapServiceRouteCache");
    }
  }
}
