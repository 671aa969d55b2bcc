package com.fenvovel.scout.module.map.resource;

import android.support.v4.util.LruCache;

// holds up to 3 MB of traffic tile data
final class TrafficResourceCache extends LruCache
{
	final MapResourceCache cache;

	TrafficResourceCache(MapResourceCache cache)
	{
		// 3145728 bytes is 3 * 1024 * 1024, weighed by sizeOf.
		super(3145728);
		this.cache = cache;
	}

	@Override
	protected final int sizeOf(Object key, Object value)
	{
		// Each entry weighs its data length, so a null data array would throw here.
		return ((CachedResource) value).data.length;
	}
}
