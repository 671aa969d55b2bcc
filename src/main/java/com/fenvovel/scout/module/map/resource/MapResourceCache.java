/*
 * Eagerly built singleton that holds the three string-keyed caches used by the file, HTTP and
 * traffic jobs.
 */
package com.fenvovel.scout.module.map.resource;

import android.support.v4.util.LruCache;

public final class MapResourceCache
{
	private static MapResourceCache instance;
	LruCache<String, CachedResource> fileCache;
	LruCache<String, CachedResource> httpCache;
	LruCache<String, CachedResource> trafficCache;

	static
	{
		instance = new MapResourceCache();
	}

	private MapResourceCache()
	{
		this.trafficCache = new TrafficResourceCache(this);
		// LruCache's default sizeOf counts one per entry, so this cache keeps 40 resources
		// regardless of their size.
		this.fileCache = new LruCache<String, CachedResource>(40);
		this.httpCache = new HttpResourceCache(this);
	}

	public static MapResourceCache getInstance()
	{
		return instance;
	}
}
