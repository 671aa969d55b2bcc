/*
 * Downloads a resource over HTTP through HttpRequester and keeps the body in the shared 3 MB HTTP
 * cache under the job's request key. A repeated key is then served without a network call.
 */
package com.fenvovel.scout.module.map.resource;

import java.io.IOException;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.http.HttpRequester;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.engine.ResourceRequestJob;

final class MapHttpResourceRequestJob extends ResourceRequestJob
{
	public MapHttpResourceRequestJob(String resourceAddress, int tileSize)
	{
		super(resourceAddress, tileSize);
	}

	@Override
	public final byte[] requestData()
	{
		byte[] data;
		try
		{
			CachedResource mapResourceCache = MapResourceCache.getInstance().httpCache.get(getRequestKey());
			// Entries have no expiry here; only LRU eviction by byte size drops them.
			if (mapResourceCache == null)
			{
				data = HttpRequester.getInstance().get(this.uri).body;
				MapResourceCache.getInstance().httpCache.put(getRequestKey(), new CachedResource(data,System.currentTimeMillis()));
			}
			else
			{
				data = mapResourceCache.data;
			}
			return data;
		}catch(RuntimeException e)
		{
			Logger.log(LogPriority.warn, getClass(), 
					"MapHttpResourceRequestJob open failed. uri: "+ this.uri, e);
		    // A failed request yields null and nothing is cached.
		    return null;
		}
		
	}
}
