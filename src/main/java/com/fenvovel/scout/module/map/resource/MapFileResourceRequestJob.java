/*
 * Loads a map-engine resource file by path, answering from the shared file cache unless the path
 * contains ".mod". It reads from external storage's mapengine folder when the
 * "mapResourcePathEnabled" secret is exactly "true" and the file exists. Model files come from the
 * app storage path, with a bundled arrow model as fallback, and everything else comes from the
 * app's assets. Each successful read is cached under the request key; any IOException is logged
 * and yields null.
 */
package com.fenvovel.scout.module.map.resource;

import android.app.Application;
import android.os.Environment;

import com.fenvovel.core.log.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.map.engine.ResourceRequestJob;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.config.lib.MapEngineConfig;
import com.fenvovel.scout.data.store.SecretSettingsCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class MapFileResourceRequestJob extends ResourceRequestJob
{
	public MapFileResourceRequestJob(String resourceAddress, int tileSize)
	{
		super(resourceAddress, tileSize);
	}

	@Override
	public final byte[] requestData()
	{
		InputStream inputStream = null;

		try
		{
			CachedResource mapResourceCache = MapResourceCache.getInstance().fileCache.get(getRequestKey());
			// model files are always read again
			if (mapResourceCache != null && !this.uri.contains(".mod"))
			{
				return mapResourceCache.data;
			}
			Application applicationContext = ContextManager.getInstance().getAppInfo().application;
			// The asset folder comes from this engine property and defaults to lib/mapengine; it
			// is used for plain assets and for the arrow fallback.
			String resourcePath = MapEngineConfig.getInstance().getEngine().getProperty(
					"mapengine.resource.path", "lib/mapengine");
			String openPath = this.uri;
			boolean useSdCard = false;
			String isMapResourceOnSD = Boolean.toString(true);
			// A missing secret never equals "true", so the SD-card path stays off.
			if (isMapResourceOnSD.equals(SecretSettingsCache.getInstance().getSecret(
					"mapResourcePathEnabled")))
			{
				File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/mapengine/"
						+ openPath);
				if (file.exists() && file.isFile())
				{
					useSdCard = true;
				}
				else
				{
					Logger.logMessage(LogPriority.warn, getClass(), "SDCard Enabled, but open file failed. uri: "
							+ openPath);
				}
			}
			if (useSdCard)
			{
				openPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mapengine/"
						+ this.uri;
				inputStream = new FileInputStream(openPath);
			}
			else
			{
				if (!this.uri.contains(".mod"))
				{
					inputStream = applicationContext.getAssets().open(resourcePath + "/" + this.uri);
				}
				else
				{
					try
					{
						// Model files are looked up under the app's storage path rather than in
						// assets.
						openPath = ContextManager.getInstance().getStoragePath() + "/" + this.uri;
						inputStream = new FileInputStream(openPath);
						// empty models and arrow models fall back to the bundled arrow model
						if (new File(openPath).length() == 0 || this.uri.contains("arrow"))
						{
							inputStream = applicationContext.getAssets().open(resourcePath
									+ "/models/arrow.mod");
							new StringBuilder("MapFileResourceRequestJob default carIcon path: ").append(
									resourcePath).append("/models/arrow.mod");
						}
					}
					catch (IOException e)
					{
						// A model that cannot be opened, for example because it does not exist,
						// also falls back to the bundled arrow model.
						inputStream = applicationContext.getAssets()
								.open(resourcePath + "/models/arrow.mod");
					}
				}
			}
			// The array is sized by available() and filled by a single read call.
			byte[] data = new byte[inputStream.available()];
			inputStream.read(data);
			// Model files are stored too, even though the lookup above skips the cache for .mod
			// paths.
			MapResourceCache.getInstance().fileCache.put(getRequestKey(),
					new CachedResource(data, System.currentTimeMillis()));
			return data;
		}
		catch (IOException ioException)
		{
			Logger.log(LogPriority.warn, getClass(), "open failed. uri: " + this.uri, ioException);
			return null;
		}
		finally 
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException closeException)
				{
					Logger.log(LogPriority.warn, getClass(), "close failed. uri: " + this.uri, closeException);
				}
			}
		}
	}
}
