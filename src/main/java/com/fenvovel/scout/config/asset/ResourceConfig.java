/*
 * Builds and caches a map resource request whose resource id comes from the RESOURCE entry of the
 * current environment's local host list. The cache field acts as the reset switch: getResource
 * rebuilds when cache is null and then points cache back at the built request.
 */
package com.fenvovel.scout.config.asset;

import com.fenvovel.app.resource.MapResourceRequest;
import com.fenvovel.app.resource.ResourceGroup;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceConfig {

	public MapResourceRequest resource;
	/** Copy of resource; once it is null, getResource builds resource anew. */
	public MapResourceRequest cache;

	private static ResourceConfig instance = new ResourceConfig();

	public static ResourceConfig getInstance() {
		return instance;
	}

	private ResourceConfig() {

	}

	/**
	 * The whole build runs under the instance lock, so concurrent callers get the same request
	 * object.
	 */
	public final synchronized MapResourceRequest getResource() {
		if (cache == null)
			resource = null;
		if (resource == null) {
			// If the host list has no RESOURCE key, the JSON error is logged and the id stays "",
			// so the request is still built, just with an empty id.
			String rui = "";
			try {
				String environment = EnvironmentConfig.getInstance().environment;
				JSONObject jo = EnvironmentConfig.getInstance().loadLocalHostList(environment);
				rui = jo.getString("RESOURCE");
			} catch (final JSONException e) {
				Logger.log(LogPriority.error, getClass(),
						"get application id failed.", e);
			}

			// default osm v32 map resource group
			final ResourceGroup g = new ResourceGroup();
			g.provider = "osm";
			g.version = "v32";
			g.resourceId = rui;

			resource = new MapResourceRequest();
			resource.resourceId = rui;
			resource.group = g;
			// All six fields refer to the same single group object, so changing one changes them
			// all.
			resource.requestOptions = resource.defaultSource = resource.server = resource.endpoint = resource.resourceType = resource.networkStateUpdater = g;
		}
		cache = resource;
		return resource;
	}
}
