/*
 * Two-level byte-array cache: an in-memory LRU sits in front of a DiskLruCache folder under the
 * app cache directory. open must run before put, get or clear, because it creates the memory
 * layer. If the disk cache fails to open, only memory is used. Both put and get normalize keys the
 * same way, so callers can pass URL-like strings.
 */
package com.fenvovel.map;

import android.app.Application;
import android.util.LruCache;

import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.foundation.log.Logger;
import com.fenvovel.foundation.http.HttpRequester;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class TileCache 
{
	private DiskLruCache diskCache;
	private LruCache<String, byte[]> memoryCache;
	private int versionCode;

	public void open(Application app, String cacheFolderName)
	{
		File cacheFolder = new File(app.getCacheDir().getAbsolutePath() + "/" + cacheFolderName);		
		if (!cacheFolder.exists()) {
			boolean ret = cacheFolder.mkdir();
			Logger.logTrace(TileCache.class, LogPriority.debug, ret+"");
		}
		
		// The app version code is passed to DiskLruCache as its app version, so a version change
		// discards earlier disk entries. If the lookup fails, 0 is used.
		versionCode = 0;
		try 
		{
			versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		} 
		catch (Exception e) 
		{
			Logger.logTraceError(TileCache.class, LogPriority.warn, "open", e);
		}
		
		try
		{
			// There is one value per key (index 0), and the disk size is capped at 20 MiB.
			diskCache = DiskLruCache.open(cacheFolder, versionCode, 1, 20 * 1024 * 1024);
		}
		catch (Exception e) 
		{
			Logger.logTraceError(TileCache.class, LogPriority.warn, "open", e);
		}
		
		memoryCache = new MemoryCache(this);
	}

	public synchronized void put(String key, byte[] bytes)
	{
		key = normalizeKey(key);
		// A null value or a key already in memory is skipped, so a repeat put never rewrites the
		// disk entry.
		if (bytes == null || memoryCache.get(key) != null) {
			return;
		}

		memoryCache.put(key, bytes);
		if (diskCache == null || diskCache.isClosed())
			return;

		Editor editor = null;
		OutputStream output = null;
		try {
			// edit returns null while another edit of the same key is in progress. The write is
			// then skipped, but the value stays in memory.
			editor = diskCache.edit(key);
			if (editor == null) {
				return;
			}

			output = editor.newOutputStream(0);
			output.write(bytes);
		} 
		catch (Exception e)
		{
			Logger.logTraceError(TileCache.class, LogPriority.warn, "put", e);			
		}
		finally
		{
			if (output != null) {
				try
				{
					output.close();
				}
				catch (IOException e) {
					Logger.logTraceError(TileCache.class, LogPriority.warn, "put", e);			

				}
			}
			
			if (editor != null) {
				try
				{
					editor.commit();
				}
				catch (IOException e) {					
					Logger.logTraceError(TileCache.class, LogPriority.warn, "put", e);			
				}
			}
		}
	}

	public byte[] get(String key)
	{
		key = normalizeKey(key);
		byte[] bytes = memoryCache.get(key);
		// A memory hit returns without touching disk. With no open disk cache, a miss returns
		// null.
		if (bytes != null || diskCache == null || diskCache.isClosed()) {
			return bytes;
		}

		Snapshot snapshot = null;
		InputStream inputStream = null;
		try
		{
			snapshot = diskCache.get(key);
			if (snapshot == null) 
				return null;			
			
			inputStream = snapshot.getInputStream(0);
			if (inputStream != null) {
				bytes = HttpRequester.readStream(inputStream);
				if (bytes != null) {
					// Disk hits are copied into memory, so the next get for the key is served from
					// memory.
					memoryCache.put(key, bytes);
				}
			}
		} 
		catch (Exception e) 
		{
			Logger.logTraceError(TileCache.class, LogPriority.warn, "get", e);			
		}
		finally 
		{
			if (inputStream != null) {
				try
				{
					inputStream.close();
				}
				catch (IOException e) {
					Logger.logTraceError(TileCache.class, LogPriority.warn, "get", e);
				}
			}
			
			if (snapshot != null) {
				snapshot.close();
			}
		}

		return bytes;
	}

	public void clear()
	{
		memoryCache.evictAll();
		if (diskCache != null) {
			try
			{
				diskCache.delete();
				// delete closes the cache and removes its files. A new cache is then opened on the
				// same directory with the same version and size limit, so later puts still reach
				// disk.
				diskCache = DiskLruCache.open(diskCache.getDirectory(), versionCode, 1, diskCache.getMaxSize());
			}
			catch (Exception e) 
			{
				Logger.logTraceError(TileCache.class, LogPriority.warn, "clear", e);				
			}
		}
	}

	private static String normalizeKey(String key)
	{
		return key.toLowerCase().replaceAll(":", "_").replaceAll("/", "_");
	}
}
