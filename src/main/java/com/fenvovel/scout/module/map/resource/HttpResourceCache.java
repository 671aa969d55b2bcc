package com.fenvovel.scout.module.map.resource;

import android.support.v4.util.LruCache;

// holds up to 3 MB of downloaded resource data
final class HttpResourceCache extends LruCache
{
	final MapResourceCache cache;

	HttpResourceCache(MapResourceCache cache)
	{
		super(3145728);
		this.cache = cache;
	}

	@Override
	protected final int sizeOf(Object key, Object value)
	{
		// Each entry weighs its data length; a null data array would throw here.
		return ((CachedResource) value).data.length;
	}
}
